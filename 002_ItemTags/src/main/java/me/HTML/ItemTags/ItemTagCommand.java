/*
 * Handles /itemtag for players only: it turns away consoles and players without itemtag.base, then
 * dispatches on the first argument to get, config or give, with any other or missing argument
 * showing the help text. Each branch returns true, so Bukkit never prints the command's usage
 * line. Messages come from the TagApi held by the MenuManager, and all except the help text are
 * sent after ItemTag.prefix.
 */
package me.HTML.ItemTags;

import me.HTML.ItemTags.api.MenuManager;
import me.HTML.ItemTags.api.TagApi;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class ItemTagCommand implements CommandExecutor {
	private final MenuManager menus;

	public ItemTagCommand(MenuManager menus) {
		this.menus = menus;
	}

	@Override
	public final boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		// Reuses the menus' instance, so the command and the menus read the same TagApi state.
		TagApi api = menus.api;

		if (!(sender instanceof Player)) {
			sender.sendMessage(ItemTag.prefix + api.getMessage("not-player"));
			return true;
		}

		Player p = (Player) sender;

		if (!p.hasPermission("itemtag.base")) {
			p.sendMessage(ItemTag.prefix + api.getMessage("no-perm"));
			return true;
		}

		if (args.length <= 0) {

			p.sendMessage(api.getMessage("base-help"));

			return true;
		}

		if (args[0].equalsIgnoreCase("get")) {

			if (p.hasPermission("itemtag.get")) {
				p.sendMessage(ItemTag.prefix + api.getMessage("spawn-tag"));
				// Hands out the shared api.tagItem stack, so whatever amount it holds at this
				// moment is what the player gets.
				p.getInventory().addItem(api.tagItem);
			} else {
				p.sendMessage(ItemTag.prefix + api.getMessage("no-perm"));
			}

			return true;
		} else if (args[0].equalsIgnoreCase("config")) {

			if (p.hasPermission("itemtag.editor")) {
				// Only one editor session is allowed per player; a second /itemtag config while
				// editing gets already-editing instead.
				if (!api.isEditing(p)) {
					p.openInventory(menus.mainMenu);
				} else {
					p.sendMessage(ItemTag.prefix
							+ api.getMessage("already-editing"));
				}
			} else {
				p.sendMessage(ItemTag.prefix + api.getMessage("no-perm"));
			}

			return true;
		} else if (args[0].equalsIgnoreCase("give")) {

			// Only the exact form give <player> <amount> is accepted; two or four arguments both
			// get not-enough-args.
			if (args.length == 3) {

				if (p.hasPermission("itemtag.give")) {
					Player reciever;
					// Exact lookup, so the receiver must be online and the name must match in
					// full.
					if ((reciever = Bukkit.getPlayerExact(args[1])) == null) {
						p.sendMessage(ItemTag.prefix
								+ api.getMessage("give-command.no-player"));
						return true;
					}

					int amount;

					try {
						amount = Integer.parseInt(args[2]);
					} catch (NumberFormatException e) {
						p.sendMessage(ItemTag.prefix
								+ api.getMessage("give-command.not-a-number"));
						return true;
					}

					// A zero or negative amount would take tags from the receiver's stack.
					if (amount < 1) {
						p.sendMessage(ItemTag.prefix
								+ api.getMessage("give-command.not-a-number"));
						return true;
					}

					// api.tagItem is the shared stack itself, so its amount is changed in place.
					// For give Alex 5, it is set to 5, added to Alex's inventory, then set back to
					// 1. The reset must come after addItem, or later get and give calls would hand
					// out 5.
					ItemStack tag = api.tagItem;
					tag.setAmount(amount);

					reciever.getInventory().addItem(tag);
					tag.setAmount(1);

					p.sendMessage(ItemTag.prefix
							+ api.getMessage("give-command.items-given").replace(
									"{amount}", String.valueOf(amount)).replace("{reciever}", reciever.getName()));
					reciever.sendMessage(ItemTag.prefix
							+ api.getMessage("give-command.items-recieved").replace(
									"{amount}", String.valueOf(amount)).replace("{sender}", p.getName()));

				} else {
					p.sendMessage(ItemTag.prefix + api.getMessage("no-perm"));
					return true;
				}

			} else {
				p.sendMessage(ItemTag.prefix
						+ api.getMessage("give-command.not-enough-args"));
			}

			return true;
		}

		// An unknown first argument falls through to the same help text as an empty command.
		p.sendMessage(api.getMessage("base-help"));

		return true;
	}
}
