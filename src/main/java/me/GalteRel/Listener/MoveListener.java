/*
 * Checks each player move against the shared region list in Main and decides who may stay in a
 * region. Players already recorded in a region's in_region list pass untouched. Holders of the
 * region.magickey permission and players in perm_access are admitted freely. Anyone else spends a
 * temporary or permanent key item or is sent back by playerTeleport. Leaving a region only removes
 * the player from in_region.
 */
package me.GalteRel.Listener;

import java.util.Iterator;

import me.RegionAPI.Region;
import me.GalteRel.RegionKey.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class MoveListener implements Listener {

	@EventHandler
	public void onMove (PlayerMoveEvent e) {
		Player player = e.getPlayer();
		// Every branch for a region the player stands in, or has just left, returns, so later
		// regions in the list are not checked on that move event.
		for(Region reg : Main.regions) {
			if(reg.inRegion(player.getLocation())){
				if(player.hasPermission("region.magickey")) {
					if(reg.in_region.contains(player)) {
						return;
					}else {
						reg.in_region.add(player);
						player.sendMessage("§a[RegionKey] You have entered a region.");
						player.sendMessage("§a[RegionKey] Name: §6" + reg.name.replace("_", " ") + "§c ID: §6" + reg.id);
						return;
					}
				}
				if(reg.in_region.contains(player)) {
					return;
				}else {
					if(reg.perm_access.contains(player)) {
						reg.in_region.add(player);
						player.sendMessage("§c[RegionKey] You have entered a region.");
						player.sendMessage("§c[RegionKey] Name: §6" + reg.name.replace("_", " ") + "§c ID: §6" + reg.id);
						return;
					}else {
						// The temporary key is checked first, so a player holding both kinds
						// spends the temporary one; it adds only in_region, which is cleared on
						// leaving.
						if(player.getInventory().containsAtLeast(reg.getKey(true), 1)) {
							player.getInventory().removeItem(reg.getKey(true));
							reg.in_region.add(player);
							player.sendMessage("§a[RegionKey] You can temporarily enter the region now.");
							return;
						}else {
							if(player.getInventory().containsAtLeast(reg.getKey(false), 1)) {
								player.getInventory().removeItem(reg.getKey(false));
								reg.perm_access.add(player);
								reg.in_region.add(player);
								player.sendMessage("§a[RegionKey] You can permanent enter the region now.");
								return;
							}else {
								player.sendMessage("§c[RegionKey] You need a key for this region.");
								player.sendMessage("§c[RegionKey] Name: §6" + reg.name.replace("_", " ") + "§c ID: §6" + reg.id);
								// The player is not added to in_region, so every further move
								// inside the region repeats this check and teleport.
								reg.playerTeleport(player);
								return;
							}
						}
					}
				}
			}
			else {
				// perm_access is left untouched here, so permanent access survives leaving.
				if(reg.in_region.contains(player)) {
					reg.in_region.remove(player);
					e.getPlayer().sendMessage("§a[RegionKey] You left the region.");
					return;
				}
			}
		}
	}
}
