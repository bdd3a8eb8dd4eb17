// Stand-in for the Bukkit server API: one flat world, solid ground below y 64 and air from 64 up.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Block;

public class World
{
	/** Every block that was set, by its x, y, z. */
	public final Map<List<Integer>, Material> blocks = new LinkedHashMap<>();

	public Block getBlockAt(Location l)
	{
		return new Block(this, List.of((int) Math.floor(l.getX()), (int) Math.floor(l.getY()), (int) Math.floor(l.getZ())));
	}
}
