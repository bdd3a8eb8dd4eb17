// Stand-in for the Bukkit server API: duration in ticks, amplifier as the level.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier)
{
}
