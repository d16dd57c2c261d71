/*
 * Builds and holds the plugin's four menu inventories and the items shown in them, reading every
 * title, name and lore through TagApi's colored config lookups. The inventories and titles are
 * public fields; ItemTagCommand, for example, opens mainMenu directly. Each inventory is made with
 * a null holder, so the instances and titles are what distinguish them. Items are laid out once in
 * the constructor. fillMainMenu can rebuild the main menu afterwards, and the private fill helpers
 * repeat the editor layouts.
 */
package me.HTML.ItemTags.api;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class MenuManager {
	public final TagApi api;

	public Inventory mainMenu;
	public Inventory messageEditor;
	public Inventory tagEditor;
	public Inventory guiEditor;

	private final ItemStack backItem;
	private final ItemStack messagesEditorItem;
	private final ItemStack guiEditorItem;
	private final ItemStack tagEditorItem;

	public String guiTitle;
	public String messageEditorTitle;
	public String tagEditorTitle;
	public String guiEditorTitle;

	public MenuManager(TagApi api) {
		this.api = api;
		// Titles are read first because createInventory below takes them. They are fixed for each
		// inventory's lifetime.
		this.guiTitle = api.getColoredString("gui.title");
		this.messageEditorTitle = api.getColoredString("gui.message-editor-title");
		this.tagEditorTitle = api.getColoredString("gui.tag-editor-title");
		this.guiEditorTitle = api.getColoredString("gui.gui-editor-title");
		// The main menu is one row of 9 slots; each editor is two rows of 18. Bukkit requires a
		// multiple of 9.
		this.mainMenu = Bukkit.createInventory(null, 9, this.guiTitle);
		this.messageEditor = Bukkit.createInventory(null, 18,
				this.messageEditorTitle);
		this.tagEditor = Bukkit.createInventory(null, 18, this.tagEditorTitle);
		this.guiEditor = Bukkit.createInventory(null, 18, this.guiEditorTitle);
		// One back item instance is built and placed in slot 0 of all four menus.
		this.backItem = buildItem(
				Material.BARRIER,
				api.getColoredString("gui.items.back.name"),
				api.getColoredList("gui.items.back.lore"));
		this.messagesEditorItem = buildItem(
				Material.EMPTY_MAP,
				api.getColoredString("gui.items.messages-editor.name"),
				api.getColoredList("gui.items.messages-editor.lore"));
		this.guiEditorItem = buildItem(
				Material.NAME_TAG,
				api.getColoredString("gui.items.gui-editor.name"),
				api.getColoredList("gui.items.gui-editor.lore"));
		this.tagEditorItem = buildItem(
				Material.DIAMOND,
				api.getColoredString("gui.items.tag-editor.name"),
				api.getColoredList("gui.items.tag-editor.lore"));

		this.mainMenu.setItem(0, this.backItem);
		this.messageEditor.setItem(0, this.backItem);
		this.tagEditor.setItem(0, this.backItem);
		this.guiEditor.setItem(0, this.backItem);

		// This also sets slot 0 of the main menu again, then fills slots 2, 4, 6 and 8.
		fillMainMenu();

		Inventory editor = this.messageEditor;

		// Message editor layout: slots 1 to 8, 10, 16 and 17 hold general messages; slots 11 to 15
		// hold give-command ones; slot 9 stays empty. These are paths for the display items,
		// separate from the message paths in MessageKey.
		String msgBase = "items.msg.";

		editor.setItem(1, createKeyedItem(msgBase
				+ "already-editing.name", msgBase + "already-editing.lore"));
		editor.setItem(2, createKeyedItem(msgBase + "cancel.name",
				msgBase + "cancel.lore"));
		editor.setItem(3, createKeyedItem(msgBase
				+ "change-success.name", msgBase + "change-success.lore"));
		editor.setItem(4, createKeyedItem(msgBase
				+ "config-change-success.name", msgBase
				+ "config-change-success.lore"));
		editor.setItem(5, createKeyedItem(msgBase + "is-item.name",
				msgBase + "is-item.lore"));
		editor.setItem(6, createKeyedItem(msgBase + "spawn-tag.name",
				msgBase + "spawn-tag.lore"));
		editor.setItem(7, createKeyedItem(msgBase + "no-perm.name",
				msgBase + "no-perm.lore"));
		editor.setItem(8, createKeyedItem(msgBase + "not-player.name",
				msgBase + "not-player.lore"));
		editor.setItem(
				10,
				createKeyedItem(msgBase + "not-holding-item.name",
						msgBase + "not-holding-item.lore"));
		editor.setItem(16, createKeyedItem(msgBase
				+ "blocked-item.name", msgBase + "blocked-item.lore"));
		editor.setItem(17, createKeyedItem(msgBase
				+ "blocked-name.name", msgBase + "blocked-name.lore"));

		String cmdBase = msgBase + "give-command.";

		editor.setItem(
				11,
				createKeyedItem(cmdBase + "not-enough-args.name",
						cmdBase + "not-enough-args.lore"));
		editor.setItem(12, createKeyedItem(cmdBase + "recieved.name",
				cmdBase + "recieved.lore"));
		editor.setItem(13, createKeyedItem(cmdBase + "sent.name",
				cmdBase + "sent.lore"));
		editor.setItem(14,
				createKeyedItem(cmdBase + "no-player.name", cmdBase
						+ "no-player.lore"));
		editor.setItem(15,
				createKeyedItem(cmdBase + "not-a-number.name",
						cmdBase + "not-a-number.lore"));

		// The GUI and tag editors each hold one item, in slot 4, the centre of the first row.
		this.guiEditor.setItem(4, createKeyedItem("items.gui.title.name",
				"items.gui.title.lore"));

		this.tagEditor.setItem(4, createKeyedItem("items.tag.name.name",
				"items.tag.name.lore"));
	}

	public final void openMainMenu(Player p) {
		p.openInventory(mainMenu);
	}

	/**
	 * nameKey is the config path of the display name and loreKey the path of the lore list. The
	 * result is always a book.
	 */
	private final ItemStack createKeyedItem(String nameKey, String loreKey) {
		String displayName = this.api.getColoredString(nameKey);
		List<String> lore = this.api.getColoredList(loreKey);
		return this.buildItem(Material.BOOK, displayName, lore);
	}

	/**
	 * Unlike createKeyedItem, it takes the name and lore themselves rather than config paths.
	 */
	private final ItemStack createItem(String name, List<String> lore) {
		return this.buildItem(Material.BOOK, name, lore);
	}

	/**
	 * Builds an item of the given material. It translates & color codes in the name and passes the
	 * lore through api.colorizeLines.
	 */
	private final ItemStack buildItem(Material mat, String name, List<String> lore) {
		ItemStack item = new ItemStack(mat);
		// Every material passed here in this class is a real item, never AIR, so a meta object is
		// available.
		ItemMeta meta = item.getItemMeta();

		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
		meta.setLore(this.api.colorizeLines(lore));
		// getItemMeta hands back a copy, so the edits only reach the item once it is written back
		// here.
		item.setItemMeta(meta);

		return item;
	}

	/**
	 * Main menu layout: the back item in slot 0, then prefix in slot 2,
	 * messages in 4, tag editor in 6 and GUI editor in 8. Only the prefix item is rebuilt from
	 * config on each call. The other four reuse the instances built in the constructor.
	 */
	public final void fillMainMenu() {
		this.mainMenu.setItem(0, this.backItem);
		this.mainMenu
				.setItem(
						2,
						buildItem(
								Material.TRIPWIRE_HOOK,
								this.api.getColoredString("items.prefix.name"),
								this.api.getColoredList("items.prefix.lore")));

		this.mainMenu.setItem(4, this.messagesEditorItem);
		this.mainMenu.setItem(6, this.tagEditorItem);
		this.mainMenu.setItem(8, this.guiEditorItem);
	}

	/**
	 * Repeats the constructor's whole layout, rebuilding every keyed item from the current config.
	 * The inventories, their titles and the four fixed items built in the constructor are not
	 * rebuilt, so a changed title or back item would not show here.
	 */
	private final void fillAllMenus() {
		this.mainMenu.setItem(0, this.backItem);
		this.messageEditor.setItem(0, this.backItem);
		this.tagEditor.setItem(0, this.backItem);
		this.guiEditor.setItem(0, this.backItem);

		fillMainMenu();

		Inventory editor = this.messageEditor;

		String msgBase = "items.msg.";

		editor.setItem(1, createKeyedItem(msgBase
				+ "already-editing.name", msgBase + "already-editing.lore"));
		editor.setItem(2, createKeyedItem(msgBase + "cancel.name",
				msgBase + "cancel.lore"));
		editor.setItem(3, createKeyedItem(msgBase
				+ "change-success.name", msgBase + "change-success.lore"));
		editor.setItem(4, createKeyedItem(msgBase
				+ "config-change-success.name", msgBase
				+ "config-change-success.lore"));
		editor.setItem(5, createKeyedItem(msgBase + "is-item.name",
				msgBase + "is-item.lore"));
		editor.setItem(6, createKeyedItem(msgBase + "spawn-tag.name",
				msgBase + "spawn-tag.lore"));
		editor.setItem(7, createKeyedItem(msgBase + "no-perm.name",
				msgBase + "no-perm.lore"));
		editor.setItem(8, createKeyedItem(msgBase + "not-player.name",
				msgBase + "not-player.lore"));
		editor.setItem(
				10,
				createKeyedItem(msgBase + "not-holding-item.name",
						msgBase + "not-holding-item.lore"));
		editor.setItem(16, createKeyedItem(msgBase
				+ "blocked-item.name", msgBase + "blocked-item.lore"));
		editor.setItem(17, createKeyedItem(msgBase
				+ "blocked-name.name", msgBase + "blocked-name.lore"));

		String cmdBase = msgBase + "give-command.";

		editor.setItem(
				11,
				createKeyedItem(cmdBase + "not-enough-args.name",
						cmdBase + "not-enough-args.lore"));
		editor.setItem(12, createKeyedItem(cmdBase + "recieved.name",
				cmdBase + "recieved.lore"));
		editor.setItem(13, createKeyedItem(cmdBase + "sent.name",
				cmdBase + "sent.lore"));
		editor.setItem(14,
				createKeyedItem(cmdBase + "no-player.name", cmdBase
						+ "no-player.lore"));
		editor.setItem(15,
				createKeyedItem(cmdBase + "not-a-number.name",
						cmdBase + "not-a-number.lore"));

		this.guiEditor.setItem(4, createKeyedItem("items.gui.title.name",
				"items.gui.title.lore"));

		this.tagEditor.setItem(4, createKeyedItem("items.tag.name.name",
				"items.tag.name.lore"));
	}

	/**
	 * Lays out the same message editor slots into any given inventory.
	 */
	private final void fillMessageMenu(Inventory inv) {
		String key = "items.msg.";

		inv.setItem(1, createKeyedItem(key + "already-editing.name", key
				+ "already-editing.lore"));
		inv.setItem(2,
				createKeyedItem(key + "cancel.name", key + "cancel.lore"));
		inv.setItem(3, createKeyedItem(key + "change-success.name", key
				+ "change-success.lore"));
		inv.setItem(4, createKeyedItem(key + "config-change-success.name", key
				+ "config-change-success.lore"));
		inv.setItem(5,
				createKeyedItem(key + "is-item.name", key + "is-item.lore"));
		inv.setItem(6, createKeyedItem(key + "spawn-tag.name", key
				+ "spawn-tag.lore"));
		inv.setItem(7,
				createKeyedItem(key + "no-perm.name", key + "no-perm.lore"));
		inv.setItem(8, createKeyedItem(key + "not-player.name", key
				+ "not-player.lore"));
		inv.setItem(10, createKeyedItem(key + "not-holding-item.name", key
				+ "not-holding-item.lore"));
		inv.setItem(16, createKeyedItem(key + "blocked-item.name", key
				+ "blocked-item.lore"));
		inv.setItem(17, createKeyedItem(key + "blocked-name.name", key
				+ "blocked-name.lore"));

		// key is reassigned to the give-command prefix. The five items below depend on this and
		// must stay after it.
		key = key + "give-command.";

		inv.setItem(11, createKeyedItem(key + "not-enough-args.name", key
				+ "not-enough-args.lore"));
		inv.setItem(12,
				createKeyedItem(key + "recieved.name", key + "recieved.lore"));
		inv.setItem(13, createKeyedItem(key + "sent.name", key + "sent.lore"));
		inv.setItem(14, createKeyedItem(key + "no-player.name", key
				+ "no-player.lore"));
		inv.setItem(15, createKeyedItem(key + "not-a-number.name", key
				+ "not-a-number.lore"));
	}

	/**
	 * Sets slot 4, the GUI editor's single item, from items.gui.title.
	 */
	private final void fillGuiTitle(Inventory inv) {
		inv.setItem(4,
				createKeyedItem("items.gui.title.name", "items.gui.title.lore"));
	}

	/**
	 * Sets slot 4, the tag editor's single item, from items.tag.name.
	 */
	private final void fillTagTitle(Inventory inv) {
		inv.setItem(4,
				createKeyedItem("items.tag.name.name", "items.tag.name.lore"));
	}
}
