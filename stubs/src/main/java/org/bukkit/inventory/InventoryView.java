/* Stand-in for the Bukkit server API, not the real server: only the members ItemTags calls. */
package org.bukkit.inventory;

/** A menu (the top inventory) open over the player's own inventory (the bottom one). */
public class InventoryView {
	private final Inventory top;
	private final Inventory bottom;

	public InventoryView(Inventory top, Inventory bottom) {
		this.top = top;
		this.bottom = bottom;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public Inventory getBottomInventory() {
		return bottom;
	}
}
