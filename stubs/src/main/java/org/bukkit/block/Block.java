// Stand-in for the Bukkit server API.
package org.bukkit.block;

import java.util.List;
import org.bukkit.Material;
import org.bukkit.World;

public record Block(World world, List<Integer> position)
{
	public Material getType()
	{
		// Unset positions give stone below y 64 and air above, unlike Bukkit, which reads the
		// world.
		return world.blocks.getOrDefault(position, position.get(1) < 64 ? Material.STONE : Material.AIR);
	}

	public void setType(Material type)
	{
		world.blocks.put(position, type);
	}
}
