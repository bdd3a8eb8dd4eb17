// Stand-in for the Bukkit server API: the base of a plug-in, with its data folder plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin
{
	private PluginDescriptionFile description;
	private FileConfiguration config;

	/** Called by the server before onEnable: reads the data folder's config.yml over the jar's own. */
	public void init(PluginDescriptionFile description, File dataFolder) throws IOException
	{
		this.description = description;
		config = new FileConfiguration(new File(dataFolder, "config.yml"), getClass().getClassLoader().getResourceAsStream("config.yml"));
	}

	public PluginDescriptionFile getDescription() { return description; }
	public Server getServer() { return Bukkit.getServer(); }
	public FileConfiguration getConfig() { return config; }

	public void saveConfig()
	{
		try
		{
			config.save();
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {}
	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}
}
