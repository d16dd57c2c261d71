/* Stand-in for the Bukkit server API, not the real server: only the members ItemTags calls. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event {
	private final Player player;
	private final ItemStack item;
	private final Action action;

	/** item is the stack in the hand, or null for an empty hand. */
	public PlayerInteractEvent(Player player, ItemStack item, Action action) {
		this.player = player;
		this.item = item;
		this.action = action;
	}

	public Player getPlayer() {
		return player;
	}

	public ItemStack getItem() {
		return item;
	}

	public Action getAction() {
		return action;
	}
}
