// Stand-in for the Bukkit server API: a command of plugin.yml.
package org.bukkit.command;

public record Command(String name, String usage)
{
}
