/*
 * Turns a chat line from a player who is in an editing session into an edit, and cancels the line
 * so other players never see it. The work is scheduled onto the server thread, which reads the
 * player's status from tagApi. ITEM_NAME renames the item in the player's hand. Any other status
 * writes the text to the config, and for the prefix, the menu title or the tag name it also
 * updates the live value. A session ends through removeEditor after a successful edit or through a
 * cancel word; a rejected edit leaves it open.
 */
package me.HTML.ItemTags.events;

import me.HTML.ItemTags.API.GUIAPI;
import me.HTML.ItemTags.API.ITAPI;
import me.HTML.ItemTags.ItemTag;
import me.HTML.ItemTags.Status;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Chat implements Listener {
	
	/**
	 * Holds the per-player editing sessions, the shared tag item, blocked ids and words, messages
	 * and config access.
	 */
	private final ITAPI tagApi;
	/**
	 * Holds the main menu, which is rebuilt here when its title is edited.
	 */
	private final GUIAPI guiApi;
	
	public Chat(ITAPI tagApi, GUIAPI guiApi) {
		this.guiApi = guiApi;
		this.tagApi = tagApi;
	}
	
	@EventHandler
	private void onChat(AsyncPlayerChatEvent ev) {
		
		Player p = ev.getPlayer();
		String msg = ev.getMessage();
		
		if (tagApi.isEditing(p) == false)
			return;
		
		// This runs before the task is scheduled, so the typed line is withheld from chat whatever
		// the edit's outcome.
		ev.setCancelled(true);
		
		// The chat event runs off the main thread, so the edit is applied on the next server tick,
		// where inventories, the shared tag item and the menus are safe to change.
		Bukkit.getScheduler().runTask(tagApi.plugin, () -> {
			
			// Editing may have ended since this line was typed, when an earlier line was applied.
			if (tagApi.isEditing(p) == false)
				return;
		
			// Either cancel word ends the current editing session
			if (msg.equalsIgnoreCase("changecancel") || msg.equalsIgnoreCase("esc")) {
				tagApi.cancelEditing(p);
				return;
			}
		
			if (tagApi.getStatus(p) == Status.ITEM_NAME) {
			
				ItemStack item = p.getItemInHand();
			
				if (item == null || item.getType() == Material.AIR) {
					p.sendMessage(ItemTag.prefix + tagApi.getMessage("not-holding-item"));
					return;
				}	
			
				// Each rejection below returns without removeEditor, so the player stays in the
				// session and can type another name or a cancel word.
				if (tagApi.blockedIds.contains(item.getType().getId())) {
					p.sendMessage(ItemTag.prefix + tagApi.getMessage("blocked-item"));
					return;
				}
			
				if (tagApi.containsBlockedWord(msg)) {
					p.sendMessage(ItemTag.prefix + tagApi.getMessage("blocked-name"));
					return;
				}
			
				// Compare as a single item so stacks of tags are recognised too
				int amount = item.getAmount();
				// For example, a held stack of 5 tags is set to 1 so it equals tagItem, which
				// RightClick keeps at amount 1. The stack is then restored to 5 and rejected.
				item.setAmount(1);
			
				if (item.equals(tagApi.tagItem)) {
					item.setAmount(amount);
					p.sendMessage(ItemTag.prefix + tagApi.getMessage("is-item"));
					return;
				}
			
				item.setAmount(amount);
			
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ITAPI.colorize(msg));
				item.setItemMeta(meta);
				// Writes the renamed stack back into the hand.
				p.setItemInHand(item);
			
				p.sendMessage(ItemTag.prefix + tagApi.getMessage("change-success").replace("{item}", item.getType().toString()).replace("{new_name}", ITAPI.colorize(msg)));
			
			
				// The session ends only here, after a successful rename.
				tagApi.removeEditor(p);
			
			} else {
			
				Status s = tagApi.getStatus(p);
			
				if (s == Status.PREFIX) {
					// Adds "&r " to the end before colouring, so chat text that follows the prefix
					// is set apart by a space.
					ItemTag.prefix = ITAPI.colorize(msg + "&r ");
				}
			
				if (s == Status.GUI_TITLE) {
					// A Bukkit inventory's title is fixed when it is created, so a new menu is
					// built. guiTitle is updated so InventoryClick recognises clicks in it.
					guiApi.mainInventory = Bukkit.createInventory(null, 9, ITAPI.colorize(msg));
					guiApi.populateMainInventory();
					guiApi.guiTitle = ITAPI.colorize(msg);
				}
			
				if (s == Status.TAG_NAME) {
					// Changing the shared tag item's name means tag items already handed out with
					// the old name no longer equal it in RightClick.
					ItemMeta meta = tagApi.tagItem.getItemMeta();
					meta.setDisplayName(ITAPI.colorize(msg));
					tagApi.tagItem.setItemMeta(meta);
				}
			
				// Stores the raw text with its & codes unconverted, under the path of whichever
				// status is set, including message statuses.
				tagApi.setConfigValue(s.getConfigPath(), msg);
			
				p.sendMessage(ItemTag.prefix + tagApi.getMessage("config-change-success"));
				tagApi.removeEditor(p);
			
			}
			
		});
		
	}
	
	/**
	 * Applies a non-item edit the same way as the else branch in onChat.
	 */
	private final void applyConfigChange(Player p, String msg, Status s) {
		if (s == Status.PREFIX) {
			ItemTag.prefix = ITAPI.colorize(msg + "&r ");
		}
		
		if (s == Status.GUI_TITLE) {
			guiApi.mainInventory = Bukkit.createInventory(null, 9, ITAPI.colorize(msg));
			guiApi.populateMainInventory();
			guiApi.guiTitle = ITAPI.colorize(msg);
		}
		
		if (s == Status.TAG_NAME) {
			ItemMeta meta = tagApi.tagItem.getItemMeta();
			meta.setDisplayName(ITAPI.colorize(msg));
			tagApi.tagItem.setItemMeta(meta);
		}
		
		tagApi.setConfigValue(s.getConfigPath(), msg);
		
		p.sendMessage(ItemTag.prefix + tagApi.getMessage("config-change-success"));
		tagApi.removeEditor(p);
	}
	
	/**
	 * Renames the held item with the same checks and order as the ITEM_NAME branch in onChat.
	 */
	private final void renameItem(Player p, ItemStack item, String msg) {
		if (item == null || item.getType() == Material.AIR) {
			p.sendMessage(ItemTag.prefix + tagApi.getMessage("not-holding-item"));
			return;
		}	
		
		if (tagApi.blockedIds.contains(item.getType().getId())) {
			p.sendMessage(ItemTag.prefix + tagApi.getMessage("blocked-item"));
			return;
		}
		
		if (tagApi.containsBlockedWord(msg)) {
			p.sendMessage(ItemTag.prefix + tagApi.getMessage("blocked-name"));
			return;
		}
		
		int amount = item.getAmount();
		item.setAmount(1);
		
		if (item.equals(tagApi.tagItem)) {
			item.setAmount(amount);
			p.sendMessage(ItemTag.prefix + tagApi.getMessage("is-item"));
			return;
		}
		
		item.setAmount(amount);
		
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ITAPI.colorize(msg));
		item.setItemMeta(meta);
		p.setItemInHand(item);
		
		p.sendMessage(ItemTag.prefix + tagApi.getMessage("change-success").replace("{item}", item.getType().toString()).replace("{new_name}", ITAPI.colorize(msg)));
		
		
		tagApi.removeEditor(p);
	}
	
}
