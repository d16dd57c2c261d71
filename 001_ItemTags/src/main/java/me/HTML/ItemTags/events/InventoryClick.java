/*
 * Drives the plugin's four chest menus, telling them apart by inventory title and cancelling
 * clicks and drags so their items can't be moved. In the main menu, slots open the message,
 * GUI-title and tag submenus, and slot 0 of each submenu returns to the main menu. The other
 * handled slots close the menu and record an editing status for the player with tagApi. Chat then
 * reads that status and applies the next line the player types. Clicks compare titles exactly,
 * ignoring case. Drags compare them with colour codes stripped.
 */
package me.HTML.ItemTags.events;

import me.HTML.ItemTags.API.GUIAPI;
import me.HTML.ItemTags.API.ITAPI;
import me.HTML.ItemTags.Status;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;

public class InventoryClick implements Listener {
	
	private final GUIAPI guiApi;
	private final ITAPI tagApi;
	
	public InventoryClick(GUIAPI guiApi, ITAPI tagApi) {
		this.guiApi = guiApi;
		this.tagApi = tagApi;
	}
	
	@EventHandler
	private void onInventoryClick(InventoryClickEvent ev) {
		
		// Null when the click lands outside the window.
		Inventory inv = ev.getClickedInventory();
		
		if (inv == null)
			return;
		
		// A shift-click in the player's own inventory moves the item into the open menu, so it is
		// judged by that menu.
		if (ev.isShiftClick())
			inv = ev.getView().getTopInventory();
		
		if (inv.getTitle() == null)
			return;
		
		Player p = (Player) ev.getWhoClicked();
		
		// A raw slot counts through the top inventory first. A shift-click in the player's own
		// inventory below a 9-slot menu gives 9 or more, so no case matches but the click is still
		// cancelled.
		int s = ev.getRawSlot();
		
		// The title is compared with the current guiTitle, which Chat replaces when the menu title
		// is edited.
		if (inv.getTitle().equalsIgnoreCase(guiApi.guiTitle)) {
			
			ev.setCancelled(true);

			switch (s) {
			case 0:
				p.closeInventory();
				break;
			case 2:
				p.closeInventory();
				// The menu is closed so the player can type the new prefix in chat.
				selectStatus(p, Status.PREFIX);
				break;
			case 4:
				p.closeInventory();
				p.openInventory(guiApi.messageEditorInventory);
				break;
			case 6:
				p.closeInventory();
				p.openInventory(guiApi.guiEditorInventory);
				break;
			case 8:
				p.closeInventory();
				p.openInventory(guiApi.tagEditorInventory);
				break;
			}
			
		} else if (inv.getTitle().equalsIgnoreCase(guiApi.messageEditorTitle)) {
			
			ev.setCancelled(true);
			
			// Slots 0–8 and 10–17 close the menu before their case runs.
			if ((s > 9 && s < 18) || (s >= 0 && s < 9))
				p.closeInventory();


			switch (s) {

			case 0:
				p.closeInventory();
				p.openInventory(guiApi.mainInventory);
				break;
			case 1:
				selectStatus(p, Status.MSG_ALREADY_EDITING);
				break;
			case 2:
				selectStatus(p, Status.MSG_CANCEL);
				break;
			case 3:
				selectStatus(p, Status.MSG_CHANGE_SUCCESS);
				break;
			case 4:
				selectStatus(p, Status.MSG_CONFIG_CHANGE_SUCC);
				break;
			case 5:
				selectStatus(p, Status.MSG_IS_ITEM);
				break;
			case 6:
				selectStatus(p, Status.MSG_NO_PERM);
				break;
			case 7:
				selectStatus(p, Status.MSG_NOT_HOLDING_ITEM);
				break;
			case 8:
				selectStatus(p, Status.MSG_NOT_PLAYER);
				break;
			case 10:
				selectStatus(p, Status.MSG_SPAWN_TAG);
				break;
			case 11:
				selectStatus(p, Status.GIVE_CMD_NOT_ENOUGH_ARGS);
				break;
			case 12:
				selectStatus(p, Status.GIVE_CMD_RECIEVED);
				break;
			case 13:
				selectStatus(p, Status.GIVE_CMD_SENT);
				break;
			case 14:
				selectStatus(p, Status.GIVE_CMD_NO_PLAYER);
				break;
			case 15:
				selectStatus(p, Status.GIVE_CMD_NOT_A_NUMBER);
				break;
			case 16:
				selectStatus(p, Status.MSG_BLOCKED_ITEM);
				break;
			case 17:
				selectStatus(p, Status.MSG_BLOCKED_NAME);
				break;
			}
			
		} else if (inv.getTitle().equalsIgnoreCase(guiApi.tagEditorTitle)) {
			
			ev.setCancelled(true);
			
			switch (s) {
			case 0:
				p.closeInventory();
				p.openInventory(guiApi.mainInventory);
				break;
			case 4:
				p.closeInventory();
				selectStatus(p, Status.TAG_NAME);
				break;
			}
			
		} else if (inv.getTitle().equalsIgnoreCase(guiApi.guiEditorTitle)) {
			
			ev.setCancelled(true);
			
			switch (s) {
			case 0:
				p.closeInventory();
				p.openInventory(guiApi.mainInventory);
				break;
			case 4:
				p.closeInventory();
				selectStatus(p, Status.GUI_TITLE);
				break;
			}
			
		}
		
	}
	
	/**
	 * Applies the same slot mapping as the main-menu branch of onInventoryClick.
	 */
	@SuppressWarnings("unused")
	private final void handleMainMenuClick(int s, Player p) {
		switch (s) {
		case 0:
			p.closeInventory();
			break;
		case 2:
			p.closeInventory();
			selectStatus(p, Status.PREFIX);
			break;
		case 4:
			p.closeInventory();
			p.openInventory(guiApi.messageEditorInventory);
			break;
		case 6:
			p.closeInventory();
			p.openInventory(guiApi.guiEditorInventory);
			break;
		case 8:
			p.closeInventory();
			p.openInventory(guiApi.tagEditorInventory);
			break;
		}
	}
	
	/**
	 * Applies the same slot mapping and closing rule as the message-menu branch of
	 * onInventoryClick.
	 */
	@SuppressWarnings("unused")
	private final void handleMessageMenuClick(int s, Player p) {
		
		if ((s > 9 && s < 18) || (s >= 0 && s < 9))
			p.closeInventory();


		switch (s) {

		case 0:
			p.closeInventory();
			p.openInventory(guiApi.mainInventory);
			break;
		case 1:
			selectStatus(p, Status.MSG_ALREADY_EDITING);
			break;
		case 2:
			selectStatus(p, Status.MSG_CANCEL);
			break;
		case 3:
			selectStatus(p, Status.MSG_CHANGE_SUCCESS);
			break;
		case 4:
			selectStatus(p, Status.MSG_CONFIG_CHANGE_SUCC);
			break;
		case 5:
			selectStatus(p, Status.MSG_IS_ITEM);
			break;
		case 6:
			selectStatus(p, Status.MSG_NO_PERM);
			break;
		case 7:
			selectStatus(p, Status.MSG_NOT_HOLDING_ITEM);
			break;
		case 8:
			selectStatus(p, Status.MSG_NOT_PLAYER);
			break;
		case 10:
			selectStatus(p, Status.MSG_SPAWN_TAG);
			break;
		case 11:
			selectStatus(p, Status.GIVE_CMD_NOT_ENOUGH_ARGS);
			break;
		case 12:
			selectStatus(p, Status.GIVE_CMD_RECIEVED);
			break;
		case 13:
			selectStatus(p, Status.GIVE_CMD_SENT);
			break;
		case 14:
			selectStatus(p, Status.GIVE_CMD_NO_PLAYER);
			break;
		case 15:
			selectStatus(p, Status.GIVE_CMD_NOT_A_NUMBER);
			break;
		case 16:
			selectStatus(p, Status.MSG_BLOCKED_ITEM);
			break;
		case 17:
			selectStatus(p, Status.MSG_BLOCKED_NAME);
			break;
		}
		
	}
	
	/**
	 * Records the setting the player will edit; Chat reads it back with getStatus on their next
	 * chat line.
	 */
	private final void selectStatus(Player p, Status s) {
		tagApi.setStatus(p, s);
	}
	
	/**
	 * Applies the same mapping as the tag-menu branch: slot 0 goes back, slot 4 edits the tag
	 * name.
	 */
	@SuppressWarnings("unused")
	private final void handleTagMenuClick(int s, Player p) {
		switch (s) {
		case 0:
			p.closeInventory();
			p.openInventory(guiApi.mainInventory);
			break;
		case 4:
			p.closeInventory();
			selectStatus(p, Status.TAG_NAME);
			break;
		}
	}
	
	/**
	 * Applies the same mapping as the GUI-title branch: slot 0 goes back, slot 4 edits the main
	 * menu title.
	 */
	@SuppressWarnings("unused")
	private final void handleTitleMenuClick(int s, Player p) {
		switch (s) {
		case 0:
			p.closeInventory();
			p.openInventory(guiApi.mainInventory);
			break;
		case 4:
			p.closeInventory();
			selectStatus(p, Status.GUI_TITLE);
			break;
		}
	}
	
	@EventHandler
	private void onInventoryDrag(InventoryDragEvent ev) {
		
		// A drag is cancelled whenever one of the menus is on top, even if it only covers the
		// player's own slots.
		boolean matches = matchesTitle(ev.getView().getTopInventory().getTitle(), guiApi.guiTitle, guiApi.messageEditorTitle, guiApi.tagEditorTitle, guiApi.guiEditorTitle);
		
		if (matches)
			ev.setCancelled(true);
		
	}
	
	// Compares titles with colour codes stripped
	private static boolean matchesTitle(String title, String... keys) {
		// With colour codes stripped, for example, a red and a green "Tags" title match, and so do
		// "tags" and "TAGS".
		for (String key : keys)
			if (ChatColor.stripColor(key).equalsIgnoreCase(ChatColor.stripColor(title))) return true;
		return false;
	}
	
}
