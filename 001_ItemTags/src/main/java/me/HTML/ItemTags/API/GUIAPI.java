/*
 * Builds the plugin's config menus: a 9-slot main chest and three 18-slot editor chests whose
 * titles, item names and lore are all read from the config through the given ITAPI. The
 * constructor creates the inventories from the titles, builds the shared items, then fills the
 * slots. Each item is made by buildItem, and the message editor holds one book per message key.
 */
package me.HTML.ItemTags.API;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUIAPI {
	
	public final ITAPI itemApi;
	
	public Inventory mainInventory;
	
	public Inventory messageEditorInventory;
	public Inventory tagEditorInventory;
	public Inventory guiEditorInventory;
	
	private final ItemStack backItem;
	
	private final ItemStack messagesEditorItem;
	private final ItemStack guiEditorItem;
	private final ItemStack tagEditorItem;
	
	public String guiTitle;
	public String messageEditorTitle;
	public String tagEditorTitle;
	public String guiEditorTitle;
	
	public GUIAPI(ITAPI itemApi) {
		
		this.itemApi = itemApi;
		
		this.guiTitle = itemApi.getConfigString("gui.title");
		this.messageEditorTitle = itemApi.getConfigString("gui.message-editor-title");
		this.tagEditorTitle = itemApi.getConfigString("gui.tag-editor-title");
		this.guiEditorTitle = itemApi.getConfigString("gui.gui-editor-title");
		
		// No holder; 9 and 18 slots are one and two chest rows, so every slot used below stays
		// within 0–8 or 0–17.
		this.mainInventory = Bukkit.createInventory(null, 9, guiTitle);
		this.messageEditorInventory = Bukkit.createInventory(null, 18, messageEditorTitle);
		this.tagEditorInventory = Bukkit.createInventory(null, 18, tagEditorTitle);
		this.guiEditorInventory = Bukkit.createInventory(null, 18, guiEditorTitle);
		
		this.backItem = buildItem(Material.BARRIER, itemApi.getConfigString("gui.items.back.name"), itemApi.getConfigStringList("gui.items.back.lore"));
		
		this.messagesEditorItem = buildItem(Material.EMPTY_MAP, itemApi.getConfigString("gui.items.messages-editor.name"), itemApi.getConfigStringList("gui.items.messages-editor.lore"));
		this.guiEditorItem = buildItem(Material.NAME_TAG, itemApi.getConfigString("gui.items.gui-editor.name"), itemApi.getConfigStringList("gui.items.gui-editor.lore"));
		this.tagEditorItem = buildItem(Material.DIAMOND, itemApi.getConfigString("gui.items.tag-editor.name"), itemApi.getConfigStringList("gui.items.tag-editor.lore"));
		
		// Must run last, as it places backItem and the editor items assigned just above.
		populateInventories();
		
	}
	
	public final void openMainGui(Player p) {
		p.openInventory(mainInventory);
	}
	
	private final ItemStack buildBookFromKeys(String nameLoc, String loreLoc) {
		return buildBook(itemApi.getConfigString(nameLoc), itemApi.getConfigStringList(loreLoc));
	}
	
	private final ItemStack buildBook(String name, List<String> lore) {
		return buildItem(Material.BOOK, name, lore);
	}
	
	/**
	 * The name goes through ITAPI.colorize and the lore through colorizeAll; the meta must be
	 * written back with setItemMeta because getItemMeta returns a copy.
	 */
	private final ItemStack buildItem(Material mat, String name, List<String> lore) {
		final ItemStack item = new ItemStack(mat);
		final ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(ITAPI.colorize(name));
		meta.setLore(itemApi.colorizeAll(lore));
		
		item.setItemMeta(meta);
		
		return item;
	}
	
	/**
	 * Slot 2's prefix item is rebuilt from the config on each call, so a later call picks up
	 * config changes; slots 4, 6 and 8 reuse stacks built once in the constructor.
	 */
	public final void populateMainInventory() {
		
		this.mainInventory.setItem(2, buildItem(Material.TRIPWIRE_HOOK, itemApi.getConfigString("items.prefix.name"), itemApi.getConfigStringList("items.prefix.lore")));
		
		this.mainInventory.setItem(4, messagesEditorItem);
		this.mainInventory.setItem(6, tagEditorItem);
		this.mainInventory.setItem(8, guiEditorItem);
		
	}
	
	/**
	 * The back item takes slot 0 everywhere first; the per-menu fills use only slots 1 and up, so
	 * nothing overwrites it.
	 */
	private final void populateInventories() {
		this.mainInventory.setItem(0, backItem);
		this.messageEditorInventory.setItem(0, backItem);
		this.tagEditorInventory.setItem(0, backItem);
		this.guiEditorInventory.setItem(0, backItem);
		
		populateMainInventory();
		
		populateMessageItems(messageEditorInventory);
		
		populateGuiTitleItem(guiEditorInventory);
		populateTagTitleItem(tagEditorInventory);
	}
	
	/**
	 * One book per key under items.msg., named and lored from the key's .name and .lore entries,
	 * e.g. slot 2 reads items.msg.cancel.name and items.msg.cancel.lore; slots 11–15 hold the
	 * give-command keys and slot 9 stays empty.
	 */
	private final void populateMessageItems(Inventory i) {
		final String s = "items.msg.";
		
		i.setItem(1, buildBookFromKeys(s + "already-editing.name", s + "already-editing.lore"));
		i.setItem(2, buildBookFromKeys(s + "cancel.name", s + "cancel.lore"));
		i.setItem(3, buildBookFromKeys(s + "change-success.name", s + "change-success.lore"));
		i.setItem(4, buildBookFromKeys(s + "config-change-success.name", s + "config-change-success.lore"));
		i.setItem(5, buildBookFromKeys(s + "is-item.name", s + "is-item.lore"));
		i.setItem(6, buildBookFromKeys(s + "spawn-tag.name", s + "spawn-tag.lore"));
		i.setItem(7, buildBookFromKeys(s + "no-perm.name", s + "no-perm.lore"));
		i.setItem(8, buildBookFromKeys(s + "not-player.name", s + "not-player.lore"));
		i.setItem(10, buildBookFromKeys(s + "not-holding-item.name", s + "not-holding-item.lore"));
		i.setItem(16, buildBookFromKeys(s + "blocked-item.name", s + "blocked-item.lore"));
		i.setItem(17, buildBookFromKeys(s + "blocked-name.name", s + "blocked-name.lore"));
		
		final String gc = s + "give-command.";
		
		i.setItem(11, buildBookFromKeys(gc + "not-enough-args.name", gc + "not-enough-args.lore"));
		i.setItem(12, buildBookFromKeys(gc + "recieved.name", gc + "recieved.lore"));
		i.setItem(13, buildBookFromKeys(gc + "sent.name", gc + "sent.lore"));
		i.setItem(14, buildBookFromKeys(gc + "no-player.name", gc + "no-player.lore"));
		i.setItem(15, buildBookFromKeys(gc + "not-a-number.name", gc + "not-a-number.lore"));
	}
	
	/**
	 * The GUI and tag editors each get a single book in slot 4.
	 */
	private final void populateGuiTitleItem(Inventory i) {
		i.setItem(4, buildBookFromKeys("items.gui.title.name", "items.gui.title.lore"));
	}
	
	private final void populateTagTitleItem(Inventory i) {
		i.setItem(4, buildBookFromKeys("items.tag.name.name", "items.tag.name.lore"));
	}
	
}
