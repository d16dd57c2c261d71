/* Stand-in for the Bukkit server API, not the real server: only the members ItemTags calls. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** An online player; what the player would see is printed to standard output. */
public class Player implements CommandSender {
	private final String name;
	private final UUID uniqueId;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private InventoryView view;

	/** The permission "*" grants every permission. */
	public Player(String name, Collection<String> permissions) {
		this.name = name;
		this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
		this.permissions = new HashSet<>(permissions);
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains("*") || permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	/** The open menu over the player's inventory, or null when none is open. */
	public InventoryView getOpenInventory() {
		return view;
	}

	public InventoryView openInventory(Inventory top) {
		view = new InventoryView(top, inventory);
		System.out.println(name + " opens \"" + top.getTitle() + "\"");
		for (int slot = 0; slot < top.getSize(); slot++) {
			if (top.getItem(slot) != null) {
				System.out.println("  slot " + slot + ": " + top.getItem(slot));
			}
		}
		return view;
	}

	public void closeInventory() {
		if (view != null) {
			System.out.println(name + " closes \"" + view.getTopInventory().getTitle() + "\"");
			view = null;
		}
	}
}
