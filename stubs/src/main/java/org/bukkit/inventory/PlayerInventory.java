/* Stand-in for the Bukkit server API, not the real server: only the members ItemTags calls. */
package org.bukkit.inventory;

import org.bukkit.Material;

/** 36 slots; the hand is slot 0. */
public class PlayerInventory extends Inventory {
	private static final int HAND = 0;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	/** Stores a copy, stacked onto a like stack, else in the first free slot. */
	public void addItem(ItemStack item) {
		int free = -1;
		for (int slot = 0; slot < getSize(); slot++) {
			ItemStack stack = getItem(slot);
			if (stack == null || stack.getType() == Material.AIR) {
				free = free < 0 ? slot : free;
			} else if (stack.isSimilar(item)) {
				stack.setAmount(stack.getAmount() + item.getAmount());
				return;
			}
		}
		if (free >= 0) {
			setItem(free, item.clone());
		}
	}

	/** An empty hand, or one set to air, reads as a stack of air of amount 0. */
	public ItemStack getItemInHand() {
		ItemStack stack = getItem(HAND);
		return stack == null || stack.getType() == Material.AIR ? new ItemStack(Material.AIR, 0) : stack;
	}

	public void setItemInHand(ItemStack item) {
		setItem(HAND, item);
	}
}
