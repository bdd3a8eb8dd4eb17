// Stand-in for the Bukkit server API: runs tasks on the server's ticks.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	/** Each task with the tick it runs next and its period. */
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long tick;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
	{
		tasks.put(task, new long[] {tick + delay, period});
		return tasks.size();
	}

	public void tick()
	{
		tick++;
		tasks.forEach((task, due) -> {
			if (due[0] == tick)
			{
				due[0] += due[1];
				task.run();
			}
		});
	}
}
