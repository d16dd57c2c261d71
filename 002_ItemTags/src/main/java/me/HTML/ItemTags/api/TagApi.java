/*
 * Builds the configurable name-tag item and tracks, by player UUID, which value each player is
 * editing by chat. It also holds the blocked material IDs and words, and helpers that read
 * colour-coded text from the plugin config. The listeners share one instance: setStatus starts an
 * edit only when none is active, the chat handler reads the status and applies the typed text, and
 * endEditing or cancelEditing clear it. The tag item is a single shared stack whose amount other
 * listeners change and compare against.
 */
package me.HTML.ItemTags.api;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.HTML.ItemTags.ItemTag;
import me.HTML.ItemTags.MessageKey;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public final class TagApi {
    
    // The plugin, used for config access and by ChatListener to run edits on the main thread.
    public final Plugin plugin;
    // Player's status map, read from the chat thread too.
    private final Map<UUID, MessageKey> playerStatus;

    // The name tag item.
    public final ItemStack tagItem;

    public List<Integer> blockedIds;
    private List<String> blockedWords;
    
    /**
     * Creates the data folder and writes the default config before any value is read, so the
     * lookups below find the bundled defaults on first start. Glow is applied after the name and
     * lore are set, because applyGlow reads the meta again and writes it back.
     */
    public TagApi(Plugin plugin) {

        plugin.getDataFolder().mkdirs();
        plugin.saveDefaultConfig();

        this.plugin = plugin;

        playerStatus = new ConcurrentHashMap<UUID, MessageKey>();

        // Build the tag item.
        tagItem = new ItemStack(Material.NAME_TAG);
        ItemMeta meta = tagItem.getItemMeta();
        meta.setDisplayName(getColoredString("tag.name"));
        meta.setLore(colorizeLines(getColoredList("tag.lore")));
        tagItem.setItemMeta(meta);

        // This is for "glow"
        if(plugin.getConfig().getBoolean("tag.glow")) {
            applyGlow();
        }

        blockedIds = plugin.getConfig().getIntegerList("blocked-IDs");
        blockedWords = plugin.getConfig().getStringList("blocked-words");

    }

    /**
     * Does a case-insensitive substring match: with a blocked word "bad", the name "&cBADGE" is
     * rejected because "&cbadge" contains "bad".
     */
    public final boolean containsBlockedWord(String str) {

        for(String s : blockedWords) {
            if(str.toLowerCase().contains(s.toLowerCase())) { return true; }
        }

        return false;

    }

    /**
     * Matches the material's numeric ID against the blocked-IDs list loaded from config.
     */
    public final boolean isBlockedItem(Material mat) {

        return blockedIds.contains(mat.getId());

    }

    private final void applyGlow() {
        ItemMeta meta = tagItem.getItemMeta();
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        tagItem.setItemMeta(meta);
        tagItem.addUnsafeEnchantment(Enchantment.WATER_WORKER, 70); // Hidden enchantment, only there for the glow effect.
    }

    public final ItemStack getTagItem() {
        return tagItem;
    }

    public final MessageKey getStatus(Player p) {
        return playerStatus.get(p.getUniqueId());
    }
    public final boolean isEditing(Player p) {
        return playerStatus.containsKey(p.getUniqueId());
    }

    /**
     * Gives the tag back when the edit was a rename, because InteractListener took one from the
     * player's hand when that edit began; other edits only get the cancel message.
     */
    public final void cancelEditing(Player p) {
        if(getStatus(p) == MessageKey.ITEM_NAME) {
            p.getInventory().addItem(tagItem);
        }
        p.sendMessage(ItemTag.prefix + getMessage("cancel"));
        playerStatus.remove(p.getUniqueId());
    }

    public final void endEditing(Player p) {
        if(isEditing(p)) {
            playerStatus.remove(p.getUniqueId());
        }
    }

    /**
     * Does nothing while another edit is pending, so the first status wins. A status with a config
     * key gets help text showing that key's current value, and one without a key gets the general
     * help.
     */
    public final void setStatus(Player p, MessageKey status) {

        if(isEditing(p)) return;

        playerStatus.put(p.getUniqueId(), status);
        
        if(status.getKey() != null) {
            p.sendMessage(colorize(ItemTag.prefix + colorize(getMessage("config-change-help").replace("{message}", getColoredString(status.getKey())))));
        } else {
            p.sendMessage(getMessage("general-help"));
        }
    }

    public static String colorize(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    /**
     * Rewrites the given list in place and returns that same list.
     */
    public final List<String> colorizeLines(List<String> lines) {

        for(int i = 0; i < lines.size(); i++) {

            lines.set(i, colorize(lines.get(i)));

        }

        return lines;

    }

    public final void setConfigValue(String key, String value) {
        plugin.getConfig().set(key, value);
        plugin.saveConfig();
    }

    private boolean getConfigBoolean(String key) {
        return plugin.getConfig().getBoolean(key);
    }

    public final String getMessage(String key) {
        return getColoredString("messages." + key);
    }

    public final String getColoredString(String key) {
        return colorize(plugin.getConfig().getString(key));
    }

    public final List<String> getColoredList(String key) {
        return colorizeLines(plugin.getConfig().getStringList(key));
    }

}
