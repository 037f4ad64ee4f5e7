/*
 * Hands region key items to a player running /key: `/key create <id> perm|temp` gives one key, and
 * `/key create <id> <count> perm|temp` gives count keys. Both forms require the region.createkey
 * permission, look the id up in the shared Main.regions list, and let Region.getKey build each
 * item, with its boolean choosing temporary or permanent lore.
 */
package me.GalteRel.Commands;

import me.RegionAPI.Region;
import me.GalteRel.RegionKey.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KeyCommand implements CommandExecutor {
	
	Main main;
	
	public KeyCommand(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Non-players get no reply, since the keys go into a player inventory.
		if(!(sender instanceof Player)) {
			return true;
		}
		
		Player player = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("key")) {
			if(args.length == 3) {
				// Permission is checked before the subcommand, so a player without it gets the
				// denial message even when the first argument is not create.
				if(player.hasPermission("region.createkey")) {
					if(args[0].equalsIgnoreCase("create")) {
						for(Region reg: Main.regions) {
							if(args[2].equalsIgnoreCase("perm")) {
								// Short.parseShort throws NumberFormatException for a non-numeric
								// or out-of-range id; it runs only inside the loop, so an empty
								// region list never parses it.
								if(reg.id == Short.parseShort(args[1])) {
									player.getInventory().addItem(reg.getKey(false));
									player.sendMessage("§a[RegionKey] You got your key for the region with id: " + reg.id);
									return true;
								}
							} else if(args[2].equalsIgnoreCase("temp")) {
								if(reg.id == Short.parseShort(args[1])) {
									player.getInventory().addItem(reg.getKey(true));
									player.sendMessage("§a[RegionKey] You got your key for the region with id: " + reg.id);
									return true;
								}
							}
							
						}
						// Also reached when the last argument is neither perm nor temp, because no
						// branch inside the loop then matches.
						player.sendMessage("§c[RegionKey] There is no region with this id.");
						return true;
					}
				} else {
					player.sendMessage("§c[RegionKey] You don't have the permission for this command.");
				}
			} else if(args.length == 4) {
				if(player.hasPermission("region.createkey")) {
					if(args[0].equalsIgnoreCase("create")) {
						for(Region reg: Main.regions) {
							if(args[3].equalsIgnoreCase("perm")) {
								if(reg.id == Short.parseShort(args[1])) {
									// The count is parsed on every pass; a count of 0 adds nothing
									// but still reports success, e.g. /key create 3 0 temp says it
									// gave 0 keys.
									for(int i = 0; i < Integer.parseInt(args[2]); i++) {
										player.getInventory().addItem(reg.getKey(false));
									}
									player.sendMessage("§a[RegionKey] You got " + args[2] + " keys for the region with id: " + reg.id);
									return true;
								}
							} else if(args[3].equalsIgnoreCase("temp")) {
								if(reg.id == Short.parseShort(args[1])) {
									for(int i = 0; i < Integer.parseInt(args[2]); i++) {
										player.getInventory().addItem(reg.getKey(true));
									}
									player.sendMessage("§a[RegionKey] You got " + args[2] + " keys for the region with id: " + reg.id);
									return true;
								}
							}
							
						}
						player.sendMessage("§c[RegionKey] There is no region with this id.");
						return true;
					}
				} else {
					player.sendMessage("§c[RegionKey] You don't have the permission for this command.");
				}
			}
		}
		
		return true;
	}

}
