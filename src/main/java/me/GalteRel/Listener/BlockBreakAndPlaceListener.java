/*
 * Cancels a player's block break or place when the block lies in any region of Main.regions whose
 * in_region list lacks that player, and sends that player a message; both handlers share
 * isProtected.
 */
package me.GalteRel.Listener;

import me.RegionAPI.Region;
import me.GalteRel.RegionKey.Main;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockBreakAndPlaceListener implements Listener {

	@EventHandler
	public void onBreak (BlockBreakEvent e) {
		if(isProtected(e.getBlock(), e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlace (BlockPlaceEvent e) {
		if(isProtected(e.getBlock(), e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	// Only players that a region has let in may change its blocks.
	private boolean isProtected(Block b, Player player) {
		// The loop stops at the first such region, so overlapping regions still give only one
		// message per event.
		for(Region reg : Main.regions) {
			if(reg.inRegion(b.getLocation()) && !reg.in_region.contains(player)) {
				player.sendMessage("§c[RegionKey] You can't change blocks in this region.");
				return true;
			}
		}
		return false;
	}
}
