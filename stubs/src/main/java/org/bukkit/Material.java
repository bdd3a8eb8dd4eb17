// Stand-in for the Bukkit server API: materials with their old numeric ids.
package org.bukkit;

public enum Material
{
	AIR(0), STONE(1), DIRT(3), WATER(8), STATIONARY_WATER(9), SAND(12);

	private final int id;

	Material(int id)
	{
		this.id = id;
	}

	public static Material getMaterial(int id)
	{
		for (Material m : values())
			if (m.id == id)
				return m;
		return null;
	}
}
