package me.daldetor.EatEverything;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

public class EatEverything extends JavaPlugin 
{

	// Variables
	public final Logger logger = Logger.getLogger("Minecraft");
	public static EatEverything plugin;
	HashMap<Player, Boolean> poopActive = new HashMap<Player, Boolean>();
	HashMap<Player, Location> poopLocation = new HashMap<Player, Location>();
	HashMap<Player, Integer> poopsRemaining = new HashMap<Player, Integer>();
	HashMap<Player, Integer> poopId = new HashMap<Player, Integer>();
	
	// On plugin disable, output a message
	public void onDisable() 
	{
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info("[" + pdfFile.getName() + "]" + " Has Been Disabled.");
		this.saveConfig();
	}

	// On plugin enable, output a message
	public void onEnable() 
	{
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info("[" + pdfFile.getName() + "]" + " Version " + pdfFile.getVersion() + " Has Been Enabled.");
		// Create config file
		getConfig().options().copyDefaults(true);
		this.saveConfig();
		
		// Start Poopblock runnable
	    BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
	    // Runs on the main thread every 10 ticks, so the block changes happen synchronously with
	    // the world.
	    scheduler.scheduleSyncRepeatingTask(this, new Runnable(){
	        @Override
	        public void run(){
	    		for(Player p : getServer().getOnlinePlayers())
				{
	    			// The containsKey test comes first because get on a missing key returns null,
	    			// and unboxing it would throw. A block drops only after the player has moved 2
	    			// or more blocks from the last drop point, in its world.
	    			if(poopActive.containsKey(p) && poopActive.get(p) && poopLocation.get(p).getWorld().equals(p.getWorld()) && (poopLocation.get(p).distance(p.getLocation()) >= 2.0d))
	    			{       			    			
	    				Material poopMaterial = Material.getMaterial(poopId.get(p));
	    				String poopMessage = getConfig().getString("settings.poopmessage");
	    				String poopDoneMessage = getConfig().getString("settings.poopdone");
	    				Location loc = poopLocation.get(p);
	    				
	    				// Get the next poop location
	    				for(int i = 20; i > 0; i--)
	    				{
		    				// Walks down at most 20 blocks from the stored point. On the first
		    				// block that is not air and not water, it steps one up and
		    				// sets i to 0 to end the loop. If all 20 steps find nothing, the block
		    				// lands 20 below the start. Floor keeps the block column, so an x of
		    				// -3.7 becomes -4.
		    				if (loc.getBlock().getType() != Material.AIR && loc.getBlock().getType() != Material.WATER && loc.getBlock().getType() != Material.STATIONARY_WATER)
		    				{
			    				// there is a block here, place one high
		    					float x = (float)loc.getX();
		    					float y = (float)loc.getY();
		    					float z = (float)loc.getZ();
		    					loc = new Location(p.getWorld(), x, y+1, z);
		    					i = 0;
		    				}   
		    				else
		    				{
		    					int x = (int)Math.floor(loc.getX());
		    					int y = (int)Math.floor(loc.getY());
		    					int z = (int)Math.floor(loc.getZ());
		    					loc = new Location(p.getWorld(), x, y-1, z);
		    				}
		    				
	    				}
	    				p.getWorld().getBlockAt(loc).setType(poopMaterial);
	    				// The next distance is measured from where the player stands now, not from
	    				// the placed block.
	    				poopLocation.put(p, p.getLocation());
	    				// Remove a poop       
	    				poopsRemaining.put(p, poopsRemaining.get(p)-1);
	    				poopMessage = poopMessage.replaceAll("<P>", poopsRemaining.get(p).toString());
	    				// With poopmessagemultiple 5, a count of 10 or 5 sends the message and 0
	    				// sends the done message, since the first test requires more than 0. A
	    				// multiple of 0 makes the int % throw ArithmeticException.
	    				if (poopsRemaining.get(p) % getConfig().getInt("settings.poopmessagemultiple") == 0 && poopsRemaining.get(p) > 0)
	    					p.sendMessage(poopMessage);
	    				else if (poopsRemaining.get(p) == 0)
	    					p.sendMessage(poopDoneMessage);
	    				
	    				// Using <= also stops a run started with 0 or fewer poops, whose count has
	    				// just gone negative.
	    				if (poopsRemaining.get(p) <= 0)
	    					poopActive.put(p, false);
	    			}   
				}
	        }
	    }, 10L, 10L); //10 tick delay before run() is called and every 10 ticks after that
	}

	// On command
	@SuppressWarnings("unchecked")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) 
	{
		if (sender instanceof Player)
		{
			Player player = (Player) sender;
			
			// Labels are tested separately, so both aliases of eatinfo reach the second branch.
			if (commandLabel.equalsIgnoreCase("eat"))
			{
				if (player.hasPermission("eat.eat") || player.hasPermission("eat.*"))
				{
					// The Material enum name is both the top-level config key and the permission
					// suffix "eat.<NAME>".
					String item = player.getItemInHand().getType().toString();
					if (getConfig().contains(item))
					{
						// Item can be eaten
						if (player.hasPermission("eat." + item) || player.hasPermission("eat.*"))
						{
							// Player can eat item
							// Send message
							if (getConfig().contains(item + ".message"))
							{
								String message = getConfig().getString(item + ".message");
								message = message.replaceAll("<I>", item.toLowerCase());
								player.sendMessage(ChatColor.BLUE + message);
							}
							else
							{
								String message = getConfig().getString("settings.message");
								message = message.replaceAll("<I>", item.toLowerCase());
								player.sendMessage(ChatColor.BLUE + message);
							}
							// Update health
							if (getConfig().contains(item + ".health"))
							{
								int change = getConfig().getInt(item+".health");
								// The result never goes above 20 or below 0. With change 4 and
								// health 18, 18 < 16 fails, so health is set to 20. With change -6
								// and health 4, the result is max(0, -2) = 0.
								if (player.getHealth() < 20 - change)
									player.setHealth(Math.max(0.0, player.getHealth() + change));
								else
									player.setHealth(20.0);
							}
							
							// Update hunger
							if (getConfig().contains(item + ".hunger"))
							{
								int change = getConfig().getInt(item+".hunger");
								// Only the upper bound of 20 is applied to food.
								if (player.getFoodLevel() < 20 - change)
									player.setFoodLevel(player.getFoodLevel() + change);
								else
									player.setFoodLevel(20);
							}
							
							// Does it poopblock
							if (getConfig().contains(item + ".poopblock"))
							{
								// Eating again overwrites any run in progress, resetting the count
								// and the drop point.
								poopsRemaining.put(player, getConfig().getInt(item+".poopblock.poops"));
								poopActive.put(player, true);
								poopLocation.put(player, player.getLocation());
								poopId.put(player, getConfig().getInt(item+".poopblock.poop"));
							}
							else
							{
								// Logged for every item without a poopblock section
								PluginDescriptionFile pdfFile = this.getDescription();
								logger.info("[" + pdfFile.getName() + "]" + item + " Has no hunger change!");
							}
							// Apply potion effects
							if (getConfig().contains(item + ".effects"))
							{
								List<String> effects = (List<String>) getConfig().getList(item+".effects");
								for (String e : effects)
								{
									// time is in seconds and is turned into ticks: 5 s becomes 100
									// ticks. Every listed effect uses the same time and level.
									int time = getConfig().getInt(item+".time");
									int level = getConfig().getInt(item+".level");
									PotionEffectType potionType = PotionEffectType.getByName(e);
									player.addPotionEffect(new PotionEffect(potionType, time*20, level));
								}
							}
							// Remove item from inventory
							if (player.getItemInHand().getAmount() == 1)
							{
								// Remove items
								player.getInventory().setItemInHand(new ItemStack(Material.AIR));
							}
							else
							{
								// remove 1
								player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
							}						
						}
						else
						{
							// Player cannot eat item
							player.sendMessage(ChatColor.RED + "You do not have permission to eat " + item + "!");
						}
					}
					else
					{
						// Item cannot be eaten
						player.sendMessage(ChatColor.DARK_RED + item + ChatColor.RED + " cannot be eaten!");
					}
					
				}
				else
				{
					player.sendMessage(ChatColor.RED + "You do not have permission for this!");
				}
				return true;
			}
			if (commandLabel.equalsIgnoreCase("eatinfo") || commandLabel.equalsIgnoreCase("ei"))
			{
				if (player.hasPermission("eat.eatinfo") || player.hasPermission("eat.*"))
				{
					String item = player.getItemInHand().getType().toString();
					
					if (getConfig().contains(item))
					{
						// Item can be eaten
						player.sendMessage(ChatColor.YELLOW + "===========" + ChatColor.GOLD + item + ChatColor.YELLOW + "===========");
						if (getConfig().contains(item + ".health"))
						{
							int change = getConfig().getInt(item+".health");
							if (change >= 0)
								player.sendMessage(ChatColor.GREEN +"Gives you " + ChatColor.DARK_GREEN + change/2 + ChatColor.GREEN + " hearts.");
							else
								player.sendMessage(ChatColor.RED +"Takes away " + ChatColor.DARK_RED + change/-2 + ChatColor.RED + " hearts.");
						}
						
						if (getConfig().contains(item + ".hunger"))
						{
							int change = getConfig().getInt(item+".hunger");
							if (change >= 0)
								player.sendMessage(ChatColor.GREEN +"Gives you " + ChatColor.DARK_GREEN + change/2 + ChatColor.GREEN + " food.");
							else
								player.sendMessage(ChatColor.RED +"Takes away " + ChatColor.DARK_RED + change/-2 + ChatColor.RED + " food.");
						}
						
						// List potion effects
						if (getConfig().contains(item + ".effects"))
						{
							player.sendMessage(ChatColor.DARK_BLUE + "Effects:");
							List<String> effects = (List<String>) getConfig().getList(item+".effects");
							for (String e : effects)
								player.sendMessage("- " + ChatColor.BLUE + e);
							player.sendMessage(ChatColor.YELLOW + "Lasts: " + ChatColor.GOLD + getConfig().getInt(item+".time") + " Seconds");
							player.sendMessage(ChatColor.YELLOW + "Level: " + ChatColor.GOLD + getConfig().getInt(item+".level"));
						}
					}
					else
					{
						// Item cannot be eaten
						player.sendMessage(ChatColor.DARK_RED + item + ChatColor.RED + " cannot be eaten!");
					}
				}
				else
				{
					player.sendMessage(ChatColor.RED + "You do not have permission for this!");
				}
				return true;
			}
		}
		// Not handled: returning false makes Bukkit also send the command's usage text.
		return false;
	}

	
}
