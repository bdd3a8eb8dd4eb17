// Stand-in for the Bukkit server API: the effect types that config.yml names.
package org.bukkit.potion;

public enum PotionEffectType
{
	SPEED, JUMP, CONFUSION;

	public static PotionEffectType getByName(String name)
	{
		for (PotionEffectType t : values())
			if (t.name().equalsIgnoreCase(name))
				return t;
		return null;
	}
}
