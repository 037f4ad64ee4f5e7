// Stands in for the Bukkit server's static entry point: it hands on to the one running Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players;
	}

	public static World getWorld(String name) {
		return server.world.getName().equals(name) ? server.world : server.nether.getName().equals(name) ? server.nether : null;
	}

	public static Player getPlayer(String name) {
		for(Player player : server.players) {
			if(player.getName().equals(name)) {
				return player;
			}
		}
		return null;
	}
}
