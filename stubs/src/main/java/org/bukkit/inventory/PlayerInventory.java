// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory
{
	private ItemStack inHand = new ItemStack(Material.AIR);

	public ItemStack getItemInHand() { return inHand; }
	public void setItemInHand(ItemStack item) { inHand = item; }
}
