// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Keeps only world and x, y, z, without the yaw and pitch of Bukkit's Location.
 */
public class Location
{
	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public Block getBlock() { return world.getBlockAt(this); }

	public double distance(Location o)
	{
		if (world != o.world)
			throw new IllegalArgumentException("Cannot measure distance between worlds");
		return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}
}
