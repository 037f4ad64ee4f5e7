/*
 * Models a box-shaped area between two corner locations, identified by a short id and a name, with
 * a list of players holding permanent access. It can be rebuilt from and written to a
 * semicolon-separated string, tests whether a location lies inside, lists all blocks or the outer
 * walls, pushes a player out to a nearby free spot, and builds key items carrying its name and id
 * in their lore. Corner order does not matter, because every bounds calculation takes the min and
 * max per axis.
 */
package me.RegionAPI;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Region {

	// Settings
	private Location loc_one = new Location(Bukkit.getWorld("world"), 0, 0, 0);
	private Location loc_two = new Location(Bukkit.getWorld("world"), 0, 0, 0);
	/**
	 * Filled from player names when loading, and written back as names by saveString.
	 */
	public ArrayList<Player> perm_access = new ArrayList<Player>();
	public ArrayList<Player> in_region = new ArrayList<Player>();
	public String name;
	public short id;
	
	// Constructors
	public Region(Location location_one, Location location_two, short id, String name) {
		loc_one = location_one;
		loc_two = location_two;
		this.id = id;
		this.name = name;
	}
	
	/**
	 * Expects x1;y1;z1;x2;y2;z2;name;id;world followed by optional player names, e.g.
	 * 10;64;-5;20;70;5;Spawn_Area;3;world; splits into nine fields because String.split drops
	 * trailing empty strings. Both corners take the world at index 8, and Bukkit.getWorld returns
	 * null for a world name that is not loaded.
	 */
	public Region(String s) {
		String[] temp = s.split(";");
		loc_one.setX(Double.parseDouble(temp[0]));
		loc_one.setY(Double.parseDouble(temp[1]));
		loc_one.setZ(Double.parseDouble(temp[2]));
		loc_one.setWorld(Bukkit.getWorld(temp[8]));
		loc_two.setX(Double.parseDouble(temp[3]));
		loc_two.setY(Double.parseDouble(temp[4]));
		loc_two.setZ(Double.parseDouble(temp[5]));
		loc_two.setWorld(Bukkit.getWorld(temp[8]));
		this.name = temp[6];
		this.id = Short.parseShort(temp[7]);
		// Player names, if any, follow the world name starting at index 9. Players that are not
		// online are left out.
		if(temp.length >= 10) {
			for(int i = 9; i < temp.length; i++) {
				if(Bukkit.getPlayer(temp[i]) != null) {
					this.perm_access.add(Bukkit.getPlayer(temp[i]));
				}
			}
		}
	}
	
	// Methods
	public String saveString() {
		// Block coordinates are written, so fractional positions are rounded down to their block.
		// Only loc_one's world is stored, matching the constructor's use of one world for both
		// corners, and every field, including the last, ends with a semicolon.
		String temp = "";
		
		temp = temp + loc_one.getBlockX() + ";";
		temp = temp + loc_one.getBlockY() + ";";
		temp = temp + loc_one.getBlockZ() + ";";
		temp = temp + loc_two.getBlockX() + ";";
		temp = temp + loc_two.getBlockY() + ";";
		temp = temp + loc_two.getBlockZ() + ";";
		temp = temp + name + ";";
		temp = temp + id + ";";
		temp = temp + loc_one.getWorld().getName() + ";";
		
		if(perm_access == null) {
			return temp;
		} else {
			for(Player p: perm_access) {
				temp = temp + p.getName() + ";";
			}
		}
		
		return temp;
	}
	
	/**
	 * Matches when loc is in loc_one's world and each axis lies within min..max inclusive, so a
	 * corner's own block counts as inside.
	 */
	public boolean inRegion(Location loc) {
		int min_x = Math.min(loc_one.getBlockX(), loc_two.getBlockX());
		int min_y = Math.min(loc_one.getBlockY(), loc_two.getBlockY());
		int min_z = Math.min(loc_one.getBlockZ(), loc_two.getBlockZ());
		
		int max_x = Math.max(loc_one.getBlockX(), loc_two.getBlockX());
		int max_y = Math.max(loc_one.getBlockY(), loc_two.getBlockY());
		int max_z = Math.max(loc_one.getBlockZ(), loc_two.getBlockZ());
		
		int loc_x = loc.getBlockX();
		int loc_y = loc.getBlockY();
		int loc_z = loc.getBlockZ();
		
		// Worlds are compared with ==, so both locations must refer to the same World object.
		if(loc.getWorld() == loc_one.getWorld() && loc_x <= max_x && loc_x >= min_x && loc_y <= max_y && loc_y >= min_y && loc_z <= max_z && loc_z >= min_z) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Walks layer by layer from the lowest y, so corners (0,0,0) and (2,1,3) give 3*2*4 = 24
	 * blocks, one list entry per block in the box.
	 */
	public ArrayList<Block> getBlocks() {
		ArrayList<Block> blocks = new ArrayList<Block>();
		
		int min_x = Math.min(loc_one.getBlockX(), loc_two.getBlockX());
		int min_y = Math.min(loc_one.getBlockY(), loc_two.getBlockY());
		int min_z = Math.min(loc_one.getBlockZ(), loc_two.getBlockZ());
		
		int max_x = Math.max(loc_one.getBlockX(), loc_two.getBlockX());
		int max_y = Math.max(loc_one.getBlockY(), loc_two.getBlockY());
		int max_z = Math.max(loc_one.getBlockZ(), loc_two.getBlockZ());
		
		
		for(int y=min_y; y <= max_y; y++) {
			for(int x=min_x; x <= max_x; x++) {
				for(int z=min_z; z <= max_z; z++) {
					blocks.add(new Location(loc_one.getWorld(), x, y, z).getBlock());
				}
			}
		}
		
		return blocks;
	}
	
	/**
	 * Collects only the four vertical walls on every layer, so the top and bottom layers
	 * contribute just their outer ring. The corner columns are added twice per layer, once by each
	 * inner loop.
	 */
	public ArrayList<Block> getBorderBlocks() {
		ArrayList<Block> blocks = new ArrayList<Block>();
		
		int min_x = Math.min(loc_one.getBlockX(), loc_two.getBlockX());
		int min_y = Math.min(loc_one.getBlockY(), loc_two.getBlockY());
		int min_z = Math.min(loc_one.getBlockZ(), loc_two.getBlockZ());
		
		int max_x = Math.max(loc_one.getBlockX(), loc_two.getBlockX());
		int max_y = Math.max(loc_one.getBlockY(), loc_two.getBlockY());
		int max_z = Math.max(loc_one.getBlockZ(), loc_two.getBlockZ());
		
		
		for(int y=min_y; y <= max_y; y++) {
			for(int x=min_x; x <= max_x; x++) {
				blocks.add(new Location(loc_one.getWorld(), x, y, min_z).getBlock());
				blocks.add(new Location(loc_one.getWorld(), x, y, max_z).getBlock());
			}
			for(int z=min_z; z <= max_z; z++) {
				blocks.add(new Location(loc_one.getWorld(), min_x, y, z).getBlock());
				blocks.add(new Location(loc_one.getWorld(), max_x, y, z).getBlock());
			}
		}
		
		return blocks;
	}
	
	/**
	 * Moves the player one block toward the first neighbour outside the region, checking +x, -x,
	 * +z, -z in that order. If all four are inside, the player moves to the block just past the
	 * region's +x side.
	 */
	public void playerTeleport(Player player) {
		Location main_loc = player.getLocation();
		if(!(inRegion(new Location(main_loc.getWorld(), main_loc.getBlockX() + 1, main_loc.getBlockY(), main_loc.getBlockZ())))) {
			main_loc.setX(main_loc.getX() + 1);
		} else if(!(inRegion(new Location(main_loc.getWorld(), main_loc.getBlockX() - 1, main_loc.getBlockY(), main_loc.getBlockZ())))) {
			main_loc.setX(main_loc.getX() - 1);
		} else if(!(inRegion(new Location(main_loc.getWorld(), main_loc.getBlockX(), main_loc.getBlockY(), main_loc.getBlockZ() + 1)))) {
			main_loc.setZ(main_loc.getZ() + 1);
		} else if(!(inRegion(new Location(main_loc.getWorld(), main_loc.getBlockX(), main_loc.getBlockY(), main_loc.getBlockZ() - 1)))) {
			main_loc.setZ(main_loc.getZ() - 1);
		} else {
			// Moves the block x to max_x + 1 while keeping the fractional part, e.g. x 5.5 with
			// max_x 10 becomes 5.5 + 10 + 1 - 5 = 11.5.
			main_loc.setX(main_loc.getX() + Math.max(loc_one.getBlockX(), loc_two.getBlockX()) + 1 - main_loc.getBlockX());
		}
		
		// Climbs one block at a time until the block at the target is air, so the player is not
		// placed inside solid ground.
		while(main_loc.getBlock().getType() != Material.AIR) {
			main_loc.setY(main_loc.getY() + 1);
		}
		
		player.teleport(main_loc);
	}
	
	/**
	 * Always a single tripwire hook; both branches set the same display name and first three lore
	 * lines, and temp only swaps the last line between temporary and permanent access wording.
	 */
	public ItemStack getKey(boolean temp) {
		ItemStack is = new ItemStack(Material.TRIPWIRE_HOOK, 1);
		ItemMeta im = is.getItemMeta();
		List<String> lore = new ArrayList<String>();
		if(temp) {
			im.setDisplayName("Key for §l§6" + name.replace("_", " "));
			lore.add("This is a key.");
			lore.add("You can enter region " + name.replace("_", " "));
			lore.add("Region ID: " + id);
			lore.add("Gives temporary access to the region.");
			im.setLore(lore);
			is.setItemMeta(im);
		} else {
			im.setDisplayName("Key for §l§6" + name.replace("_", " "));
			lore.add("This is a key.");
			lore.add("You can enter region " + name.replace("_", " "));
			lore.add("Region ID: " + id);
			lore.add("Gives permanent access to the region.");
			im.setLore(lore);
			is.setItemMeta(im);
		}
		return is;
	}
	
}
