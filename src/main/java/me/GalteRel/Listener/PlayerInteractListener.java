/*
 * Records the block that a permitted player clicks as one of two region corners in that player's
 * array in Main.setPoints, then tells the player its block coordinates; other actions, and players
 * without region.createregion, are ignored.
 */
package me.GalteRel.Listener;

import me.GalteRel.RegionKey.Main;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteractListener implements Listener {

	@EventHandler
	public void onInteract (PlayerInteractEvent e) {
		Player player = e.getPlayer();
		if(!player.hasPermission("region.createregion")) {
			return;
		}
		// A left-click on a block sets the first corner, a right-click the second.
		int slot;
		if(e.getAction() == Action.LEFT_CLICK_BLOCK) {
			slot = 0;
		} else if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			slot = 1;
		} else {
			return;
		}
		// The array is made on the player's first click, so the other corner stays null until it
		// is clicked; clicking the same side again overwrites that corner.
		if(!Main.setPoints.containsKey(player)) {
			Main.setPoints.put(player, new Location[2]);
		}
		Location loc = e.getClickedBlock().getLocation();
		Main.setPoints.get(player)[slot] = loc;
		// slot + 1 shows the corner to the player as 1 or 2.
		player.sendMessage("§a[RegionKey] Point " + (slot + 1) + " set to " + loc.getBlockX() + ", " + loc.getBlockY() + ", " + loc.getBlockZ() + ".");
	}
}
