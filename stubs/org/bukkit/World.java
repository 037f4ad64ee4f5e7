// Stands in for the Bukkit server's world: its blocks, AIR until set, and particles printed.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new Block(new Location(this, x, y, z)));
	}

	/**
	 * Only prints, and the offsets are ignored, where Bukkit's world shows the particle to nearby
	 * players.
	 */
	public void spawnParticle(Particle particle, Location loc, int count, double offsetX, double offsetY, double offsetZ) {
		System.out.println("particle " + particle + " x" + count + " at " + loc.getX() + " " + loc.getY() + " " + loc.getZ());
	}
}
