/*
 * Starts a rename when a player right-clicks while holding the plugin's name tag. One tag is taken
 * from the stack and the player's status becomes ITEM_NAME, so ChatListener applies their next
 * chat line to whatever item is then in hand.
 */
package me.HTML.ItemTags.listeners;

import me.HTML.ItemTags.ItemTag;
import me.HTML.ItemTags.MessageKey;
import me.HTML.ItemTags.api.TagApi;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public final class InteractListener implements Listener {

    private final TagApi api;

    public InteractListener(TagApi tagapi) {
        this.api = tagapi;
    }

    @EventHandler
    private void onInteract(PlayerInteractEvent e) {

        // Only a right-click uses a tag.
        if(e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) { return; }

        ItemStack held = e.getItem();
        ItemStack tag = api.tagItem;
        Player p = e.getPlayer();

        // Copies the held amount onto the shared tag because equals includes amount, so a stack of
        // any size can match; a held stack of 3 makes the tag 3, and after the match the hand
        // holds 2.
        if(held != null) {
            tag.setAmount(held.getAmount());
        }

        if(held != null && held.equals(tag)) {

            if(!api.isEditing(p)) {

                api.setStatus(p, MessageKey.ITEM_NAME);

                if(held.getAmount() > 1) {
                    held.setAmount(held.getAmount() - 1);
                    p.setItemInHand(held);
                } else {
                    p.setItemInHand(new ItemStack(Material.AIR));
                }

            } else {

                p.sendMessage(ItemTag.prefix + api.getMessage("already-editing"));

            }

        }

        // Runs on every right-click and puts the shared tag item back to amount 1, which
        // ChatListener's comparison relies on.
        tag.setAmount(1);

    }

}
