/*
 * Takes the next chat line from a player who is editing, hides it from chat and applies it on the
 * main thread according to the player's status in TagApi. A rename status changes the held item's
 * name and ends the edit without touching config. A prefix, menu title or tag name status also
 * updates the live value, and every status other than rename stores the text under its config key.
 * Typing "changecancel" or "esc" aborts the edit instead.
 */
package me.HTML.ItemTags.listeners;

import me.HTML.ItemTags.ItemTag;
import me.HTML.ItemTags.MessageKey;
import me.HTML.ItemTags.api.MenuManager;
import me.HTML.ItemTags.api.TagApi;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class ChatListener implements Listener {

    private final TagApi api;
    private final MenuManager guiApi;

    public ChatListener(TagApi tagapi, MenuManager guiapi) {
        this.guiApi = guiapi;
        this.api = tagapi;
    }

    @EventHandler
    private void onChat(AsyncPlayerChatEvent e) {

        Player p = e.getPlayer();
        String msg = e.getMessage();

        if(!api.isEditing(p)) { return; }

        // Cancelling keeps the typed text out of public chat, whatever happens to it below.
        e.setCancelled(true);

        // The chat event runs off the main thread, so the edit is applied on the next server tick,
        // where the inventories and the shared tag item are safe to use.
        Bukkit.getScheduler().runTask(api.plugin, () -> {

            // Editing may have ended since this line was typed, when an earlier line was applied.
            if(!api.isEditing(p)) { return; }

            if(msg.equalsIgnoreCase("changecancel") || msg.equalsIgnoreCase("esc")) { api.cancelEditing(p); return; }

            if(api.getStatus(p) == MessageKey.ITEM_NAME) { //if item

                ItemStack itemStack = p.getItemInHand();

                if(itemStack != null && itemStack.getType() != Material.AIR) {

                    if(api.isBlockedItem(itemStack.getType())) {
                        p.sendMessage(ItemTag.prefix + api.getMessage("blocked-item"));
                        return;
                    }

                    if(api.containsBlockedWord(msg)) {
                        p.sendMessage(ItemTag.prefix + api.getMessage("blocked-name"));
                        return;
                    }

                    // The shared tag item has amount 1 and ItemStack.equals compares amount, so a
                    // held stack of 5 tags is compared as 1 and then set back to 5 on both paths.
                    int originalAmount = itemStack.getAmount();
                    itemStack.setAmount(1);

                    if(itemStack.equals(api.tagItem)) {

                        itemStack.setAmount(originalAmount);
                        p.sendMessage(ItemTag.prefix + api.getMessage("is-item"));
                        return;

                    } else { itemStack.setAmount(originalAmount); }

                    ItemMeta meta = itemStack.getItemMeta();

                    meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', msg));
                    itemStack.setItemMeta(meta);

                    p.setItemInHand(itemStack);

                    p.sendMessage(ItemTag.prefix + api.getMessage("change-success").replace("{item}", itemStack.getType().toString()).replace("{new_name}", ChatColor.translateAlternateColorCodes('&', msg)));

                    api.endEditing(p);
                    return;

                } else {

                    p.sendMessage(ItemTag.prefix + api.getMessage("not-holding-item"));
                    return;

                }

            } else if(api.getStatus(p) == MessageKey.PREFIX) { // If Prefix

                // Appends a colour reset and a space so the prefix's colours don't run into the
                // message: "&aTags" becomes "§aTags§r ".
                ItemTag.prefix = ChatColor.translateAlternateColorCodes('&', msg + "&r ");

            } else if(api.getStatus(p) == MessageKey.GUI_TITLE) { // If GUI title

                // Rebuilds the 9-slot main menu with the new title and refills it, then stores the
                // title that GuiListener compares clicks against.
                guiApi.mainMenu = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', msg));
                guiApi.fillMainMenu();
                guiApi.guiTitle = ChatColor.translateAlternateColorCodes('&', msg);

            } 

            // Renames the shared tag item in memory, which InteractListener and the rename check
            // compare held items against.
            if(api.getStatus(p) == MessageKey.TAG_NAME) { // If tag

                ItemMeta m = api.tagItem.getItemMeta();

                m.setDisplayName(ChatColor.translateAlternateColorCodes('&', msg));

                api.tagItem.setItemMeta(m);

            }

            // Stores the raw text, & codes included, under the status's config key, and
            // getColoredString colours it when it is read back.
            api.setConfigValue(api.getStatus(p).getKey(), msg);
            p.sendMessage(ItemTag.prefix + api.getMessage("config-change-success"));
            api.endEditing(p);

        });

    }

}
