// Stand-in for the Bukkit server API: each colour prints as its section-sign code.
package org.bukkit;

public enum ChatColor
{
	DARK_BLUE, DARK_GREEN, DARK_RED, GOLD, BLUE, GREEN, RED, YELLOW;

	@Override
	public String toString()
	{
		return "\u00a7" + "12469ace".charAt(ordinal());
	}
}
