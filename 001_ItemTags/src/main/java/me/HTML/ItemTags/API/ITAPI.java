/*
 * Holds the plugin's config access and per-player edit state. The constructor writes the default
 * config if none exists, then builds the single tag item and loads the blocked IDs and words.
 * Strings read later go through the colour-code translation in getConfigString or colorizeAll. A
 * player's edit mode lives in a concurrent map keyed by UUID: setStatus enters it only when none
 * is set, and cancelEditing or removeEditor clear it.
 */
package me.HTML.ItemTags.API;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.HTML.ItemTags.ItemTag;
import me.HTML.ItemTags.Status;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class ITAPI {
	
	// Also used by Chat to apply edits on the main thread.
	public final Plugin plugin;
	
	// Read from the chat thread too.
	private final Map<UUID, Status> statuses;
	
	public final ItemStack tagItem;
	
	public List<Integer> blockedIds;
	private List<String> blockedWords;
	
	public ITAPI(Plugin plugin) {
		
		plugin.getDataFolder().mkdirs();
		// The config must exist on disk before the getConfig reads that follow.
		plugin.saveDefaultConfig();
		
		this.plugin = plugin;
		this.statuses = new ConcurrentHashMap<UUID, Status>();
		
		this.tagItem = new ItemStack(Material.NAME_TAG);
		final ItemMeta meta = tagItem.getItemMeta();
		
		meta.setDisplayName(getConfigString("tag.name"));
		meta.setLore(colorizeAll(getConfigStringList("tag.lore")));
		
		tagItem.setItemMeta(meta);
		
		// The enchantment gives the stack its glint while HIDE_ENCHANTS keeps the enchantment line
		// out of the tooltip.
		if (this.plugin.getConfig().getBoolean("tag.glow")) {
			
			final ItemMeta m = tagItem.getItemMeta();
			
			m.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			
			tagItem.setItemMeta(m);
			
			tagItem.addUnsafeEnchantment(Enchantment.WATER_WORKER, 70);
			
		}
		
		this.blockedIds = plugin.getConfig().getIntegerList("blocked-IDs");
		this.blockedWords = plugin.getConfig().getStringList("blocked-words");
	}

	/**
	 * Case-insensitive substring test: with blocked word foo, "MyFOObar" matches; an empty list
	 * never matches.
	 */
	public final boolean containsBlockedWord(String s) {
		for (String str : blockedWords) if (s.toLowerCase().contains(str.toLowerCase())) return true;
		return false;
	}
	
	public final boolean isBlockedItem(Material mat) {
		return blockedIds.contains(mat.getId());
	}
	
	private final void applyGlow() {
		final ItemMeta meta = tagItem.getItemMeta();
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		
		tagItem.setItemMeta(meta);
		tagItem.addUnsafeEnchantment(Enchantment.WATER_WORKER, 70);
	}
	
	/**
	 * Returns the shared stack itself, not a copy, so a caller changing it, such as its amount,
	 * changes it for all later callers.
	 */
	public final ItemStack getTagItem() {
		return tagItem;
	}
	
	public final Status getStatus(Player p) {
		return statuses.get(p.getUniqueId());
	}
	
	public final boolean isEditing(Player p) {
		return statuses.containsKey(p.getUniqueId());
	}
	
	/**
	 * The status is read before removal, so a player in ITEM_NAME mode gets a tag item added to
	 * their inventory.
	 */
	public final void cancelEditing(Player p) {
		if (getStatus(p) == Status.ITEM_NAME) p.getInventory().addItem(tagItem);
			
		p.sendMessage(ItemTag.prefix + getMessage("cancel"));
		statuses.remove(p.getUniqueId());
	}
	
	public final void removeEditor(Player p) {
		if (isEditing(p)) statuses.remove(p.getUniqueId());
	}
	
	/**
	 * A second call while already editing is ignored. Statuses with a config path get
	 * config-change-help with {message} replaced by that path's current value; others get
	 * general-help without the prefix.
	 */
	public final void setStatus(Player p, Status s) {
		if (!isEditing(p)) {
			statuses.put(p.getUniqueId(), s);
			
			if (s.getConfigPath() != null) p.sendMessage(ChatColor.translateAlternateColorCodes('&', ItemTag.prefix + ChatColor.translateAlternateColorCodes('&', getMessage("config-change-help").replace("{message}", getConfigString(s.getConfigPath())))));
			else p.sendMessage(getMessage("general-help"));
		}
		
	}
	
	public static String colorize(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}
	
	/**
	 * Rewrites each element of the given list in place and returns that same list.
	 */
	public final List<String> colorizeAll(List<String> l) {
		for (int i = 0; i < l.size(); i++) l.set(i, ChatColor.translateAlternateColorCodes('&', l.get(i)));
		return l;
	}
	
	public final void setConfigValue(final String loc, final String s) {
		plugin.getConfig().set(loc, s);
		plugin.saveConfig();
	}
	
	private boolean getConfigBoolean(final String loc) {
		return plugin.getConfig().getBoolean(loc);
	}
	
	public final String getMessage(final String loc) {
		return getConfigString("messages." + loc);
	}
	
	public final String getConfigString(final String loc) {
		return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(loc));
	}
	
	public final List<String> getConfigStringList(final String loc) {
		return colorizeAll(plugin.getConfig().getStringList(loc));
	}
	
}
