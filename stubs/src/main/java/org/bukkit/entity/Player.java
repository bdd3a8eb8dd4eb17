// Stand-in for the Bukkit server API: the online player; its messages print on standard output.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender
{
	public final Set<String> permissions = new HashSet<>();
	private final List<PotionEffect> effects = new ArrayList<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private double health = 20;
	private int food = 20;

	public Player(Location location) { this.location = location; }
	public void sendMessage(String message) { System.out.println(message); }
	public boolean hasPermission(String name) { return permissions.contains(name); }
	public Location getLocation() { return location; }
	public void teleport(Location to) { location = to; }
	public World getWorld() { return location.getWorld(); }
	public double getHealth() { return health; }
	/**
	 * Takes any value, whereas Bukkit throws IllegalArgumentException for health below 0 or above
	 * the maximum.
	 */
	public void setHealth(double health) { this.health = health; }
	public int getFoodLevel() { return food; }
	public void setFoodLevel(int food) { this.food = food; }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItemInHand(); }
	public List<PotionEffect> getActivePotionEffects() { return effects; }
	public void addPotionEffect(PotionEffect effect) { effects.add(effect); }
}
