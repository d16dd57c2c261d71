/* Stand-in for the Bukkit server API, not the real server: only the members ItemTags calls. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event {
	private final InventoryView view;
	private final Player whoClicked;
	private final int rawSlot;
	private final boolean shiftClick;

	/** Raw slots count the top inventory first, then the player's own. */
	public InventoryClickEvent(InventoryView view, Player whoClicked, int rawSlot, boolean shiftClick) {
		this.view = view;
		this.whoClicked = whoClicked;
		this.rawSlot = rawSlot;
		this.shiftClick = shiftClick;
	}

	public InventoryView getView() {
		return view;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	/** A shift-click moves the stack to the other inventory of the view. */
	public boolean isShiftClick() {
		return shiftClick;
	}

	public Inventory getClickedInventory() {
		return rawSlot < view.getTopInventory().getSize() ? view.getTopInventory() : view.getBottomInventory();
	}
}
