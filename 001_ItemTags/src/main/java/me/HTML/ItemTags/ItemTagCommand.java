package me.HTML.ItemTags;

import me.HTML.ItemTags.API.GUIAPI;
import me.HTML.ItemTags.API.ITAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Handles /itemtag get, config and give. Every path returns true, so Bukkit never shows its own
 * usage text.
 */
public class ItemTagCommand implements CommandExecutor {
	
	private final GUIAPI guiApi;
	
	public ItemTagCommand(GUIAPI guiApi) {
		this.guiApi = guiApi;
	}

	@Override
	public final boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		final ITAPI tagApi = guiApi.itemApi;

		Player p;
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(ItemTag.prefix + tagApi.getMessage("not-player"));
			return true;
		}
		else p = (Player) sender;
		
		// The player needs /itemtag permission to use the base command
		if (!p.hasPermission("itemtag.base")) {
			p.sendMessage(ItemTag.prefix + tagApi.getMessage("no-perm"));
			return true;
		}
		
		else { // The player has permission to use the base command, so process the args
			
			// No arguments and unknown subcommands both get the help message, which has no prefix.
			if (args.length <= 0) {
				p.sendMessage(tagApi.getMessage("base-help"));
				return true;
			}

			///////////////////////////////////////////////////////////////////
			else if (args[0].equalsIgnoreCase("get")) { // If they enter /itemtag get

				if (p.hasPermission("itemtag.get")) { // If they have permission to get the tag item, give them a copy
					p.sendMessage(ItemTag.prefix + tagApi.getMessage("spawn-tag"));
					// Any part that does not fit a full inventory is neither dropped nor reported.
					p.getInventory().addItem(tagApi.getTagItem());
				}
				
				else p.sendMessage(ItemTag.prefix + tagApi.getMessage("no-perm")); // They can't get the tag item; send them a no permissions message
				
				return true; // Finish processing the command
				
			} ///////////////////////////////////////////////////////////////////
			else if (args[0].equalsIgnoreCase("config")) { // If they enter /itemtag config

				if (p.hasPermission("itemtag.editor")) { // If they have permission to open the config editor
					
					// A player who already has an edit status cannot open the editor a second
					// time.
					if (tagApi.isEditing(p)) p.sendMessage(ItemTag.prefix + tagApi.getMessage("already-editing"));
					else p.openInventory(guiApi.mainInventory);
					
				} else p.sendMessage(ItemTag.prefix + tagApi.getMessage("no-perm")); // They can't use the editor so send them a no permissions message
				
			    return true; // Finish processing the command
			    
			} ///////////////////////////////////////////////////////////////////
			else if (args[0].equalsIgnoreCase("give")) {
				
				// The command must be exactly "give <player> <amount>". Any other count only gets
				// the not-enough-args message.
				if (args.length == 3) {
					
					if (p.hasPermission("itemtag.give")) {
						
						Player reciever = Bukkit.getPlayerExact(args[1]);
						
						if (reciever != null) {
							
							int amount;
							// Only text that is not a whole number is rejected here.
							try { amount = Integer.parseInt(args[2]); }
							catch (NumberFormatException e) { p.sendMessage(ItemTag.prefix + tagApi.getMessage("give-command.not-a-number")); return true; }
							// A zero or negative amount would take tags from the receiver's stack.
							if (amount < 1) { p.sendMessage(ItemTag.prefix + tagApi.getMessage("give-command.not-a-number")); return true; }
							
							// This is the one shared stack held by ITAPI, not a new one.
							final ItemStack tagItem = tagApi.getTagItem();
							
							tagItem.setAmount(amount);
							reciever.getInventory().addItem(tagItem);
							// This resets the shared stack to 1. Without it, later /itemtag get
							// calls and cancelled edits would hand out the last given amount.
							tagItem.setAmount(1);
							
							// The sender message fills {amount} and {reciever}; the receiver
							// message fills {amount} and {sender}.
							p.sendMessage(
									ItemTag.prefix + tagApi.getMessage("give-command.items-given").replace("{amount}", String.valueOf(amount)).replace("{reciever}", reciever.getName())
								);
							
							reciever.sendMessage(
									ItemTag.prefix + tagApi.getMessage("give-command.items-recieved").replace("{amount}", String.valueOf(amount)).replace("{sender}", p.getName())
								);
							
						} else {
							
							p.sendMessage(ItemTag.prefix + tagApi.getMessage("give-command.no-player"));
							
						}
						
					} else p.sendMessage(ItemTag.prefix + tagApi.getMessage("no-perm"));
					
				} else p.sendMessage(ItemTag.prefix + tagApi.getMessage("give-command.not-enough-args"));
				
				return true;
				
			} ///////////////////////////////////////////////////////////////////
			else { // A command was used that isn't supported
				
				p.sendMessage(tagApi.getMessage("base-help"));
				
				return true; // Finish processing the command
				
			}
			
		}
			
	}

}
