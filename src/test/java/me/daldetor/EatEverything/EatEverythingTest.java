/*
 * Drives the compiled plug-in through the stub Server as a console would, then checks messages,
 * player state and blocks. Each test calls start first, so permissions are granted before the
 * plug-in enables, and each test gets its own temporary plugins folder. run captures what console
 * lines print, since player messages and server replies both go to System.out.
 */
package me.daldetor.EatEverything;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EatEverythingTest
{
	@TempDir
	File dir;
	Server server;

	// Loads the plug-in's classes as the console loads its jar.
	void start(String... permissions) throws Exception
	{
		server = new Server();
		server.player.permissions.addAll(List.of(permissions));
		server.load(new File("target/classes"), dir);
	}

	// Runs console lines; returns what they printed, with & for the colour sign.
	String run(String... lines)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out));
		for (String line : lines)
			server.run(line);
		System.setOut(console);
		return out.toString().replace('\u00a7', '&');
	}

	File config()
	{
		return new File(dir, "EatEverything/config.yml");
	}

	@Test
	void enableWritesDefaultsKeepingChanges() throws Exception
	{
		config().getParentFile().mkdirs();
		// Only one changed key is written, so the assertion needs enable to keep it and save it
		// beside the jar's default poops: 10.
		Files.writeString(config().toPath(), "settings:\n  poopmessagemultiple: 3\n");
		start();
		String saved = Files.readString(config().toPath());
		assertTrue(saved.contains("poopmessagemultiple: 3") && saved.contains("poops: 10"), saved);
	}

	@Test
	void eatTakesOneItem() throws Exception
	{
		start("eat.eat", "eat.DIRT");
		server.player.setFoodLevel(10);
		// With two dirt in hand, one /eat leaves one, takes health from 20 to 16 and raises food
		// from 10 to 12; the next /eat empties the hand.
		assertEquals("&9You ate dirt. Yuck!\n", run("hold DIRT 2", "/eat"));
		assertEquals(16, server.player.getHealth());
		assertEquals(12, server.player.getFoodLevel());
		assertEquals("[PotionEffect[type=CONFUSION, duration=200, amplifier=1]]", server.player.getActivePotionEffects().toString());
		assertEquals(1, server.player.getItemInHand().getAmount());
		run("/eat");
		assertEquals(Material.AIR, server.player.getItemInHand().getType());
	}

	@Test
	void eatKeepsHealthWithin0To20AndFoodAtMost20() throws Exception
	{
		start("eat.*");
		server.player.setHealth(18);
		server.player.setFoodLevel(19);
		// Sand adds 4 health and 3 food, so 18 and 19 would reach 22 and must stop at 20; dirt
		// takes 4, so health 2 must stop at 0, not -2.
		assertEquals("&9You ate sand!\n", run("hold SAND 1", "/eat"));
		assertEquals(20, server.player.getHealth());
		assertEquals(20, server.player.getFoodLevel());
		server.player.setHealth(2);
		run("hold DIRT 1", "/eat");
		assertEquals(0, server.player.getHealth());
	}

	@Test
	void eatinfoAndEi() throws Exception
	{
		start("eat.eatinfo");
		assertEquals("""
				&e===========&6SAND&e===========
				&aGives you &22&a hearts.
				&aGives you &23&a food.
				&1Effects:
				- &9SPEED
				- &9JUMP
				&eLasts: &65 Seconds
				&eLevel: &62
				""", run("hold SAND 1", "/eatinfo"));
		assertTrue(run("hold DIRT 1", "/ei").startsWith("&e===========&6DIRT&e===========\n&cTakes away &42&c hearts."));
	}

	@Test
	void refusals() throws Exception
	{
		start();
		// Without eat.eat and eat.eatinfo both commands refuse; with them but without eat.DIRT,
		// the refusal names the held material.
		assertEquals("&cYou do not have permission for this!\n".repeat(2), run("hold DIRT 1", "/eat", "/ei"));
		server.player.permissions.addAll(List.of("eat.eat", "eat.eatinfo"));
		assertEquals("&cYou do not have permission to eat DIRT!\n", run("/eat"));
		assertEquals("&4STONE&c cannot be eaten!\n".repeat(2), run("hold STONE 1", "/eat", "/ei"));
	}

	@Test
	void trailDropsBlocksAsThePlayerWalks() throws Exception
	{
		start("eat.*");
		// The player moves one block after eating and then into the other world, and no dirt may
		// appear in the main world before the walk below.
		run("tp -3.7 64 0.5", "set -4 63 0 WATER", "set -4 62 0 STATIONARY_WATER", "hold SAND 1", "/eat", "tp -2.7 64 0.5", "wait 10", "tp 9 64 0.5 other", "wait 10");
		assertFalse(server.world.blocks.containsValue(Material.DIRT));
		String out = "";
		for (int x = 0; x < 30; x += 2)
			out += run("tp " + x + " 64 0.5", "wait 10");
		// Steps of 2 blocks with 10 ticks each must print one countdown and one final message, and
		// the column at -4 must end with dirt where STATIONARY_WATER was set.
		assertEquals("5 blocks left to drop.\nYou have dropped your last block.\n", out);
		assertEquals(11, server.world.blocks.size());
		assertEquals(Material.DIRT, server.world.blocks.get(List.of(-4, 62, 0)));
	}

	@Test
	void disableSavesTheConfig() throws Exception
	{
		start();
		config().delete();
		server.plugin.onDisable();
		assertTrue(config().exists());
	}
}
