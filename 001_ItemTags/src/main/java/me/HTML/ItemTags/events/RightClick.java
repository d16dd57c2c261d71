/*
 * Right-clicking with a tag item uses up one tag and puts the player into ITEM_NAME editing, so
 * Chat renames their held item with their next chat line. A player who is already editing gets a
 * message and keeps the tag.
 */
package me.HTML.ItemTags.events;

import me.HTML.ItemTags.API.ITAPI;
import me.HTML.ItemTags.ItemTag;
import me.HTML.ItemTags.Status;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class RightClick implements Listener {
	
	private final ITAPI tagApi;
	
	public RightClick(ITAPI tagApi) {
		this.tagApi = tagApi;
	}

	@EventHandler
	private void onRightClick(PlayerInteractEvent ev) {
		
		// Only a right-click uses a tag.
		if (ev.getAction() != Action.RIGHT_CLICK_AIR && ev.getAction() != Action.RIGHT_CLICK_BLOCK)
			return;
		
		ItemStack item = ev.getItem();
		// check is the shared tag item itself, not a copy, so its amount changes are seen
		// everywhere.
		ItemStack check = tagApi.tagItem;
		Player p = ev.getPlayer();
		
		// Match the tag's amount to the held stack so equals() ignores the stack size
		if (item != null)
			check.setAmount(item.getAmount());
		
		if (item == null || item.equals(check) == false) {
			// Each exit sets the shared amount back to 1, which Chat's comparison relies on.
			check.setAmount(1);
			return;
		}
		
		if (tagApi.isEditing(p)) {
			p.sendMessage(ItemTag.prefix + tagApi.getMessage("already-editing"));
			check.setAmount(1);
			return;
		}
		
		tagApi.setStatus(p, Status.ITEM_NAME);
		
		// For example, a stack of 3 becomes 2; a single tag is replaced with air.
		if (item.getAmount() > 1) {
			item.setAmount(item.getAmount() - 1);
			p.setItemInHand(item);
		} else {
			p.setItemInHand(new ItemStack(Material.AIR));
		}
		
		check.setAmount(1);
		
	} 
	
}
