/*
 * Plugin entry point that holds static state shared with the listeners and commands. onEnable
 * registers the listeners and the two command executors. It then rebuilds each Region from the
 * strings stored in Regions.yml and starts a repeating task that marks region borders with
 * particles. onDisable writes every region's saveString back to the same file under its id, and
 * this save and load pair is the only way regions persist across restarts.
 */
package me.GalteRel.RegionKey;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import me.RegionAPI.Region;
import me.GalteRel.Commands.KeyCommand;
import me.GalteRel.Commands.RegionCommand;
import me.GalteRel.Listener.BlockBreakAndPlaceListener;
import me.GalteRel.Listener.MoveListener;
import me.GalteRel.Listener.PlayerInteractListener;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Read by MoveListener and the border task, filled in onEnable and written out in onDisable.
	 */
	public static ArrayList<Region> regions = new ArrayList<Region>();
	public static HashMap<Player, Location[]> setPoints = new HashMap<>();
	public static HashMap<Region, ArrayList<Player>> allowed_Player = new HashMap<>();
	
	@Override
	public void onEnable() {
		Bukkit.getServer().getPluginManager().registerEvents(new MoveListener(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerInteractListener(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockBreakAndPlaceListener(), this);
		getCommand("key").setExecutor(new KeyCommand(this));
		getCommand("regionkey").setExecutor(new RegionCommand(this));
		
		File f = new File("plugins/RegionKey/Regions.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(f);
		// Top-level keys are the region ids written by onDisable; each value is the string
		// Region's constructor parses.
		for(String s : config.getKeys(false)) {
			regions.add(new Region(config.getString(s)));
		}
		
		// Runs every 5 ticks after an initial 5-tick delay.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				for(Region reg : regions) {
					for(Block b : reg.getBorderBlocks()) {
						for(Player player : Bukkit.getOnlinePlayers()) {
							Location loc = b.getLocation();
							// loc is the block directly below the border block, so particles
							// appear only over air standing on something solid.
							loc.subtract(new Vector(0,1,0));
							// Worlds are compared first because Location.distance throws for
							// locations in different worlds; the particle spawns once per nearby
							// player.
							if(b.getLocation().getWorld() == player.getLocation().getWorld() && b.getLocation().distance(player.getLocation()) <= 5 && loc.getBlock().getType() != Material.AIR) {
								if(b.getType() == Material.AIR) {
									// Adding 0.5 on x and z centers the particles on the block.
									b.getLocation().getWorld().spawnParticle(Particle.FALLING_DUST, b.getLocation().add(new Vector(0.5, 0, 0.5)), 2, 0.2, 0.1, 0.2);
								}
							}
						}
					}
				}
			}
		}, 5, 5);
	}
	
	@Override
	public void onDisable() {
		File f = new File("plugins/RegionKey/Regions.yml");
		// Deleting first makes the loaded config empty, so ids of removed regions are not kept.
		f.delete();
		YamlConfiguration config = YamlConfiguration.loadConfiguration(f);
		for(Region reg : regions) {
			// Regions sharing an id overwrite each other here, since the id is the key.
			config.set(String.valueOf(reg.id), reg.saveString());
		}
		try {
			config.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
