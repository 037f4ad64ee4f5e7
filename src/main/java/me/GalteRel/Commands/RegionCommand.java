/*
 * Handles /regionkey list, delete and create against the shared Main.regions list. create reads
 * the two corners stored per player in Main.setPoints, so both points must be set beforehand; it
 * rejects a duplicate id or name and otherwise appends a new Region. delete removes the first
 * region with the given id, and list prints every region's name and id on one line. Non-player
 * senders and unmatched arguments end silently with true.
 */
package me.GalteRel.Commands;

import me.RegionAPI.Region;
import me.GalteRel.RegionKey.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RegionCommand implements CommandExecutor {

	Main main;
	
	public RegionCommand(Main main) {
		this.main = main;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!(sender instanceof Player)) {
			return true;
		}
		Player player = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("regionkey")) {
			
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("list")) {
					StringBuilder sb = new StringBuilder();
					for(Region reg: Main.regions) {
						// Underscores in stored names show as spaces, e.g. Spawn_Area with id 3
						// lists as Spawn Area [ID: 3].
						sb.append("§6" + reg.name.replace("_", " ") + "§r§o[ID: " + reg.id + "]§r" + ", ");
					}
					// Drop the trailing separator; nothing to list when there are no regions
					if(sb.length() >= 2) {
						player.sendMessage(sb.toString().substring(0, sb.toString().length() - 2));
					}
					return true;
				}
			} else if(args.length == 2) {
				if(args[0].equalsIgnoreCase("delete")) {
					if(player.hasPermission("region.deleteregion")) {
						for(Region reg: Main.regions) {
							// Returning right after the removal means the for-each never advances
							// over the changed list.
							if(reg.id == Short.parseShort(args[1])) {
								Main.regions.remove(reg);
								player.sendMessage("§a[RegionKey] Region §6" + reg.name + "§r§a with ID §6" + reg.id + "§r§a has been deleted.");
								return true;
							}
						}
						player.sendMessage("§c[RegionKey] There is no region with this id.");
					} else {
						player.sendMessage("§c[RegionKey] You don't have the permission for this command.");
					}
					return true;
				}
				
			} else if(args.length == 3) {
				if(args[0].equalsIgnoreCase("create")) {
					if(player.hasPermission("region.createregion")) {
						if(!(Main.setPoints.containsKey(player))) { 
							player.sendMessage("§c[RegionKey] You must define two points first.");
							return true;
						}
						
						// Holding a map entry is not enough: both corner slots, 0 and 1, must be
						// non-null.
						if(Main.setPoints.get(player)[0] == null || Main.setPoints.get(player)[1] == null) {
							player.sendMessage("§c[RegionKey] You must define two points first.");
							return true;
						}
						
						// With no regions yet nothing can clash, so the region is added without
						// the duplicate checks.
						if(Main.regions.size() == 0) {
							Main.regions.add(new Region(Main.setPoints.get(player)[0], Main.setPoints.get(player)[1], Short.parseShort(args[1]), args[2]));
							player.sendMessage("§a[RegionKey] Region §6" + args[2] + "§r§a with ID §6" + args[1] + "§r§a has been created.");
							return true;
						}
						
						for(Region reg: Main.regions) {
							// Each region is tested for id first, then name; the name test is
							// case-sensitive, so Spawn and spawn can both exist while the
							// subcommand words ignore case.
							if(reg.id == Short.parseShort(args[1])) {
								player.sendMessage("§c[RegionKey] You have to choose another ID for this region.");
								return true;
							}
							
							if(reg.name.equals(args[2])) {
								player.sendMessage("§c[RegionKey] You have to choose another NAME for this region.");
								return true;
							}
						}
						
						// The reply goes out before the add, but the only step left that could
						// throw is parseShort, which already succeeded in the loop above.
						player.sendMessage("§a[RegionKey] Region §6" + args[2] + "§r§a with ID §6" + args[1] + "§r§a has been created.");
						Main.regions.add(new Region(Main.setPoints.get(player)[0], Main.setPoints.get(player)[1], Short.parseShort(args[1]), args[2]));
					} else {
						player.sendMessage("§c[RegionKey] You don't have the permission for this command.");
					}
					return true;
				}
			}
		}
		
		return true;
	}

}
