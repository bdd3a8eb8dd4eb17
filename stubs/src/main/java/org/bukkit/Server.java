// Stand-in for the Bukkit server: its console loads a plug-in jar and runs it with one player in two worlds.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
	public final World world = new World(), other = new World();
	public final Player player = new Player(new Location(world, 0.5, 64, 0.5));
	private final BukkitScheduler scheduler = new BukkitScheduler();
	public JavaPlugin plugin;

	public Server()
	{
		Bukkit.server = this;
	}

	public BukkitScheduler getScheduler() { return scheduler; }
	public List<Player> getOnlinePlayers() { return List.of(player); }

	/** Loads and enables the plug-in in a jar or classes folder, its data folder under plugins. */
	public void load(File jar, File plugins) throws Exception
	{
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(plugins, description.getName()));
		plugin.onEnable();
	}

	/** Runs one console line; false for stop. */
	public boolean run(String line)
	{
		String[] a = line.trim().split("\\s+");
		String label = a[0].startsWith("/") ? a[0].substring(1) : null;
		for (Map.Entry<String, Map<String, Object>> c : plugin.getDescription().getCommands().entrySet())
		{
			// Only the name and aliases are matched, and a permission set in plugin.yml is not
			// checked, whereas Bukkit refuses the sender before onCommand runs.
			if (c.getKey().equals(label) || c.getValue().get("aliases") instanceof List<?> l && l.contains(label))
			{
				Command command = new Command(c.getKey(), (String) c.getValue().get("usage"));
				if (!plugin.onCommand(player, command, label, Arrays.copyOfRange(a, 1, a.length)))
					System.out.println(command.usage().replace("<command>", label));
				return true;
			}
		}
		switch (a[0])
		{
			case "stop" -> { return false; }
			case "hold" -> player.getInventory().setItemInHand(new ItemStack(Material.valueOf(a[1]), Integer.parseInt(a[2])));
			case "tp" -> player.teleport(at(a));
			case "set" -> world.getBlockAt(at(a)).setType(Material.valueOf(a[4]));
			case "wait" -> {
				for (int i = Integer.parseInt(a[1]); i > 0; i--)
					scheduler.tick();
			}
			case "status" -> {
				Location l = player.getLocation();
				System.out.println(l.getX() + " " + l.getY() + " " + l.getZ() + ", health " + player.getHealth() + ", food "
						+ player.getFoodLevel() + ", holding " + player.getItemInHand().getType() + " x" + player.getItemInHand().getAmount());
				player.getActivePotionEffects().forEach(System.out::println);
				world.blocks.forEach((at, type) -> {
					if (type != Material.AIR)
						System.out.println("block " + at + " " + type);
				});
			}
			default -> System.out.println("Unknown command");
		}
		return true;
	}

	private Location at(String[] a)
	{
		return new Location(a[a.length - 1].equals("other") ? other : world, Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
	}

	/** Arguments: the plug-in jar, then the permissions granted to the player. */
	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		server.player.permissions.addAll(List.of(args).subList(1, args.length));
		server.load(new File(args[0]), new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine() && server.run(in.nextLine()))
			;
		server.plugin.onDisable();
	}
}
