// Stands in for the Bukkit server: it holds the worlds "world" and "world_nether", the online players, the plugin
// manager and the scheduler. Its main is a console that starts the plugin that plugin.yml names and
// plays the lines of standard input (joins, commands, moves, clicks; see the README) until "stop".
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final World world = new World("world");
	final World nether = new World("world_nether");
	final List<Player> players = new ArrayList<>();
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public Server() {
		// Each new Server replaces the one that Bukkit's static methods reach; Bukkit's own
		// setServer throws once a server is set.
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		new Server().run(new Scanner(System.in));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/** Enables the plugin, plays each line until "stop" or the end of input, then disables it. */
	public void run(Scanner in) throws Exception {
		Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for(Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) name, new PluginCommand((String) name));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		String line;
		while(in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")) {
			try {
				play(line.split(" +"));
			} catch(RuntimeException e) {
				e.printStackTrace();
			}
		}
		plugin.onDisable();
	}

	private void play(String[] a) {
		Player player = Bukkit.getPlayer(a.length > 1 ? a[1] : "");
		switch(a[0]) {
		case "join":
			players.add(new Player(a[1], Arrays.asList(a).subList(2, a.length), new Location(world, 0.5, 64, 0.5)));
			break;
		case "move":
			player.teleport(new Location(a.length > 5 ? Bukkit.getWorld(a[5]) : world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])));
			// The move event comes after the teleport and has no from or to location; Bukkit fires
			// it before the move and lets a listener cancel it.
			pluginManager.callEvent(new PlayerMoveEvent(player));
			Location loc = player.getLocation();
			System.out.println(a[1] + " stands at " + loc.getX() + " " + loc.getY() + " " + loc.getZ());
			break;
		case "click":
			pluginManager.callEvent(new PlayerInteractEvent(player, a[2].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, block(a, 3)));
			break;
		case "break":
		case "place":
			BlockEvent event = a[0].equals("break") ? new BlockBreakEvent(block(a, 2), player) : new BlockPlaceEvent(block(a, 2), player);
			pluginManager.callEvent(event);
			if(!event.isCancelled()) {
				event.getBlock().setType(a[0].equals("break") ? Material.AIR : Material.valueOf(a[5]));
			}
			System.out.println(a[0] + (event.isCancelled() ? " cancelled" : " done"));
			break;
		case "block":
			block(a, 1).setType(Material.valueOf(a[4]));
			break;
		case "tick":
			for(int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
				scheduler.tick();
			}
			break;
		case "inv":
			for(ItemStack is : player.getInventory().getContents()) {
				System.out.println(is.getAmount() + " " + is.getType() + " " + is.getItemMeta().getDisplayName() + " " + is.getItemMeta().getLore());
			}
			break;
		default:
			player = Bukkit.getPlayer(a[0]);
			PluginCommand cmd = a.length > 1 && a[1].startsWith("/") ? commands.get(a[1].substring(1)) : null;
			if(cmd == null) {
				System.out.println("Unknown command: " + String.join(" ", a));
				break;
			}
			try {
				// The result of onCommand is ignored, whereas Bukkit sends the command's usage
				// message when it is false.
				cmd.getExecutor().onCommand(player, cmd, a[1].substring(1), Arrays.copyOfRange(a, 2, a.length));
			} catch(RuntimeException e) {
				player.sendMessage("An internal error occurred while attempting to perform this command");
				e.printStackTrace();
			}
		}
	}

	private Block block(String[] a, int i) {
		return world.getBlockAt(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
	}
}
