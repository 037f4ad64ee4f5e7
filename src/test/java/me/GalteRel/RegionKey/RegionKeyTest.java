/*
 * Tests the plugin end to end by playing console lines through the console Server, which loads
 * Main from plugin.yml, then checking the printed output, the saved Regions.yml and Main's static
 * collections. Each test writes the regions file it needs with save, plays lines with run and
 * reads the file back with saved. run swaps System.out for a buffer only for the length of one
 * run. reset clears Main's statics and the file before each test, because they outlive any one
 * Server.
 */
package me.GalteRel.RegionKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Scanner;

import me.RegionAPI.Region;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/** Plays console lines to the stand-in server, which starts Main from plugin.yml. */
public class RegionKeyTest {
	/**
	 * A relative path, so it resolves against the working directory; the plugin's saved regions
	 * are read back from here.
	 */
	static final File REGIONS = new File("plugins/RegionKey/Regions.yml");
	// x and z 10..12, y 64..65; players join outside it, at 0.5 64 0.5.
	static final String SPAWN = "Spawn: 10;64;10;12;65;12;Spawn;1;world;\n";

	@Before
	public void reset() {
		// A real server starts each time with a new Main class.
		Main.regions.clear();
		Main.setPoints.clear();
		// Deleting the file makes a test that calls no save start with no regions; on a missing
		// file, delete just returns false.
		REGIONS.delete();
	}

	static void save(String yml) throws Exception {
		// Files.write makes no parent folders, so they are created first.
		REGIONS.getParentFile().mkdirs();
		Files.write(REGIONS.toPath(), yml.getBytes(StandardCharsets.UTF_8));
	}

	static String saved() throws Exception {
		return new String(Files.readAllBytes(REGIONS.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * The lines are joined with newlines and played to their end, which runs onDisable just as a
	 * "stop" line would; output is decoded as UTF-8 because messages carry § colour codes.
	 */
	static String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			new Server().run(new Scanner(String.join("\n", lines)));
		} finally {
			// Restored in finally, so a run that throws does not leave later tests printing into
			// this buffer.
			System.setOut(out);
		}
		return buf.toString("UTF-8");
	}

	@Test
	public void startLoadsAndStopSavesRegions() throws Exception {
		save(SPAWN);
		// Corners 20 64 20 and 22 66 21 with ID 2; each saved value is the two corners' x, y and
		// z, then name, ID and world, each followed by a semicolon.
		run("join Alice region.createregion", "click Alice left 20 64 20", "click Alice right 22 66 21", "Alice /regionkey create 2 My.Home");
		assertTrue(saved().contains("10;64;10;12;65;12;Spawn;1;world;"));
		assertTrue(saved().contains("20;64;20;22;66;21;My.Home;2;world;"));
		assertTrue(run("join Alice", "Alice /regionkey list").contains("§6My.Home§r§o[ID: 2]§r"));
	}

	@Test
	public void cornersNeedThePermissionAndBothClicks() throws Exception {
		// Bob lacks region.createregion, so no line of his may appear; Alice sets only the first
		// corner, so create is refused and no region is made.
		String out = run("join Bob", "click Bob left 20 64 20", "click Bob right 22 66 21", "join Alice region.createregion", "click Alice left 20 64 20", "Alice /regionkey create 2 Home");
		assertFalse(out.contains("Bob:"));
		assertTrue(out.contains("Alice: §a[RegionKey] Point 1 set to 20, 64, 20."));
		assertTrue(out.contains("Alice: §c[RegionKey] You must define two points first."));
		// Only Alice has an entry, and it holds only one corner.
		assertEquals(1, Main.setPoints.size());
		assertTrue(Main.regions.isEmpty());
	}

	@Test
	public void listShowsNamesAndIds() throws Exception {
		save(SPAWN + "My_Home: 20;64;20;22;66;21;My_Home;2;world;\n");
		// An underscore in the saved name is listed as a space, and the regions come out in file
		// order.
		assertTrue(run("join Alice", "Alice /regionkey list").contains("Alice: §6Spawn§r§o[ID: 1]§r, §6My Home§r§o[ID: 2]§r\n"));
	}

	@Test
	public void createRefusesATakenIdOrName() throws Exception {
		save(SPAWN);
		// Spawn already holds both ID 1 and the name Spawn, so neither create adds a region.
		String out = run("join Alice region.createregion", "click Alice left 20 64 20", "click Alice right 22 66 21", "Alice /regionkey create 1 Home", "Alice /regionkey create 2 Spawn");
		assertTrue(out.contains("You have to choose another ID for this region."));
		assertTrue(out.contains("You have to choose another NAME for this region."));
		assertEquals(1, Main.regions.size());
	}

	@Test
	public void deleteNeedsThePermissionAndAKnownId() throws Exception {
		save(SPAWN);
		// Bob lacks region.deleteregion and ID 7 is unknown, so only the last command deletes; the
		// end of input then saves the file without Spawn.
		String out = run("join Bob", "Bob /regionkey delete 1", "join Alice region.deleteregion", "Alice /regionkey delete 7", "Alice /regionkey delete 1");
		assertTrue(out.contains("Bob: §c[RegionKey] You don't have the permission for this command."));
		assertTrue(out.contains("Alice: §c[RegionKey] There is no region with this id."));
		assertTrue(out.contains("Alice: §a[RegionKey] Region §6Spawn§r§a with ID §61§r§a has been deleted."));
		assertFalse(saved().contains("Spawn"));
	}

	@Test
	public void keyCreateInBothForms() throws Exception {
		save(SPAWN);
		// /key create takes an ID and a type, with an optional amount between them; the two keys
		// differ in lore, so inv prints them as separate stacks of 1 and 3.
		String out = run("join Bob", "Bob /key create 1 perm", "join Alice region.createkey", "Alice /key create 1 perm", "Alice /key create 1 3 temp", "Alice /key create 9 perm", "inv Alice");
		assertTrue(out.contains("Bob: §c[RegionKey] You don't have the permission for this command."));
		assertTrue(out.contains("Alice: §c[RegionKey] There is no region with this id."));
		assertTrue(out.contains("\n1 TRIPWIRE_HOOK Key for §l§6Spawn [This is a key., You can enter region Spawn, Region ID: 1, Gives permanent access to the region.]\n"));
		assertTrue(out.contains("\n3 TRIPWIRE_HOOK Key for §l§6Spawn [This is a key., You can enter region Spawn, Region ID: 1, Gives temporary access to the region.]\n"));
	}

	@Test
	public void withoutAKeyPushedBackAndMagicKeyEnters() throws Exception {
		save(SPAWN);
		// Bob steps in at x 10.5, inside the wall at x 10, and is set back to 9.5; Alice holds
		// region.magickey, so she stays at 10.5.
		String out = run("join Bob", "move Bob 10.5 64 11.5", "join Alice region.magickey", "move Alice 10.5 64 11.5", "move Bob 11.5 64 11.5", "join Eve", "move Eve 11.5 64 11.5 world_nether");
		assertTrue(out.contains("Bob: §c[RegionKey] You need a key for this region.\nBob: §c[RegionKey] Name: §6Spawn§c ID: §61\nBob stands at 9.5 64.0 11.5\n"));
		assertTrue(out.contains("Alice: §a[RegionKey] You have entered a region.\nAlice: §a[RegionKey] Name: §6Spawn§c ID: §61\nAlice stands at 10.5 64.0 11.5\n"));
		// From the middle of the region, out past its +x side; a player in another world is not in it.
		assertTrue(out.contains("Bob stands at 13.5 64.0 11.5\nEve stands at 11.5 64.0 11.5\n"));
	}

	@Test
	public void temporaryKeyIsUsedUpAndEndsOnLeaving() throws Exception {
		save(SPAWN);
		// The temp key leaves the inventory on entry, since inv prints nothing, and leaving ends
		// the access, so the next entry is refused.
		String out = run("join Bob region.createkey", "Bob /key create 1 temp", "move Bob 11 64 11", "inv Bob", "move Bob 5 64 5", "move Bob 11 64 11");
		assertTrue(out.contains("You can temporarily enter the region now.\nBob stands at 11.0 64.0 11.0\nBob: §a[RegionKey] You left the region.\nBob stands at 5.0 64.0 5.0\nBob: §c[RegionKey] You need a key for this region."));
	}

	@Test
	public void permanentKeyIsUsedUpAndStaysAfterLeaving() throws Exception {
		save(SPAWN);
		// The perm key is also used up, but Bob's name stays on the region and is saved after the
		// world, so his re-entry is allowed.
		String out = run("join Bob region.createkey", "Bob /key create 1 perm", "move Bob 11 64 11", "inv Bob", "move Bob 5 64 5", "move Bob 11 64 11", "stop");
		assertTrue(out.contains("You can permanent enter the region now.\nBob stands at 11.0 64.0 11.0\nBob: §a[RegionKey] You left the region.\nBob stands at 5.0 64.0 5.0\nBob: §c[RegionKey] You have entered a region.\nBob: §c[RegionKey] Name: §6Spawn§c ID: §61\nBob stands at 11.0 64.0 11.0\n"));
		assertTrue(saved().contains("10;64;10;12;65;12;Spawn;1;world;Bob;"));
	}

	@Test
	public void borderParticlesOnAirAboveSolidNearAPlayer() throws Exception {
		save(SPAWN);
		// Ticks 1 to 9 give no particle and tick 10 does, once Bob stands near the wall at x 10;
		// Eve stands inside the region's bounds but in the nether, so she brings none.
		String out = run("join Bob", "join Eve", "move Eve 10.5 64 11.5 world_nether", "block 10 63 10 STONE", "block 11 63 10 STONE", "block 11 64 10 STONE", "tick 5", "move Bob 8.5 64 11.5", "tick 4", "move Bob 8.5 64 11.5", "tick");
		// Split at Bob's two move lines: parts[0] is before the first move, parts[1] is between
		// the moves, and parts[2] follows the last tick.
		String[] parts = out.split("Bob stands at 8.5 64.0 11.5\n");
		assertFalse(parts[0].contains("particle"));
		assertFalse(parts[1].contains("particle"));
		// Both wall loops hold the corner block; the stone at 11 64 10 gets none, the air above it does.
		assertEquals("particle FALLING_DUST x2 at 10.5 64.0 10.5\nparticle FALLING_DUST x2 at 10.5 64.0 10.5\nparticle FALLING_DUST x2 at 11.5 65.0 10.5\n", parts[2]);
	}

	@Test
	public void onlyPlayersLetInChangeRegionBlocks() throws Exception {
		save(SPAWN);
		// Bob is refused twice before he has a key; after the temp key lets him in, breaking 12 64
		// 12, a corner of the region, goes through.
		String out = run("join Bob region.createkey", "break Bob 11 64 11", "place Bob 11 65 11 STONE", "Bob /key create 1 temp", "move Bob 11 64 11", "break Bob 12 64 12");
		assertTrue(out.contains("Bob: §c[RegionKey] You can't change blocks in this region.\nbreak cancelled\nBob: §c[RegionKey] You can't change blocks in this region.\nplace cancelled\n"));
		assertTrue(out.endsWith("break done\n"));
	}

	@Test
	public void getBlocksHoldsEachBlockOnce() {
		// Creating the Server only points Bukkit at it, so getWorld finds "world"; no plugin is
		// enabled.
		new Server();
		Region reg = new Region(new Location(Bukkit.getWorld("world"), 0, 0, 0), new Location(Bukkit.getWorld("world"), 2, 1, 3), (short) 1, "A");
		// From 0,0,0 to 2,1,3 the region spans 3 by 2 by 4 = 24 blocks; since the world hands out
		// one Block per place, a set of 24 shows that no block is listed twice.
		assertEquals(24, new HashSet<>(reg.getBlocks()).size());
		assertEquals(24, reg.getBlocks().size());
	}

	@Test
	public void savedPlayerNamesGivePermanentAccessWhenOnline() throws Exception {
		// Ghost is not online, so the name is dropped when the file is saved; the last check shows
		// that an online name in the string becomes that Player in perm_access.
		save("Spawn: 10;64;10;12;65;12;Spawn;1;world;Ghost;\n");
		run("join Alice");
		assertTrue(saved().contains("10;64;10;12;65;12;Spawn;1;world;"));
		assertEquals(Arrays.asList(Bukkit.getPlayer("Alice")), new Region("10;64;10;12;65;12;Spawn;1;world;Alice;").perm_access);
	}
}
