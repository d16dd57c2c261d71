/*
 * Turns clicks in the plugin's four menus into actions: moving between menus, or closing the menu
 * and starting a chat edit through TagApi.setStatus so that ChatListener receives the next line. A
 * click is matched to a menu by the title of the clicked inventory, compared case-insensitively
 * with the titles held in MenuManager. The click is then cancelled so no item moves, and the raw
 * slot picks the action. Drags over any of these menus are cancelled as well, with colour codes
 * ignored in that comparison.
 */
package me.HTML.ItemTags.listeners;

import me.HTML.ItemTags.MessageKey;
import me.HTML.ItemTags.api.MenuManager;
import me.HTML.ItemTags.api.TagApi;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;

public final class GuiListener implements Listener {

    private final MenuManager guiApi;
    private final TagApi api;

    public GuiListener(MenuManager guiapi, TagApi tagapi) {
        guiApi = guiapi;
        api = tagapi;
    }

    @EventHandler
    private void onClick(InventoryClickEvent e) {

        Inventory inv = e.getClickedInventory();
        if(inv == null) return;
        // A shift-click in the player's own inventory moves the item into the open menu, so it is
        // judged by that menu.
        if(e.isShiftClick()) inv = e.getView().getTopInventory();
        // Inventories without a title are not menus, and returning here keeps the equalsIgnoreCase
        // calls below from running on null.
        if(inv.getTitle() == null) return;

        Player p = (Player)e.getWhoClicked();

        // Raw slots count from 0 in the top inventory, which is where the menu buttons sit.
        int slot = e.getRawSlot();

        // The comparison uses the current guiTitle, which ChatListener replaces when the title is
        // edited, so a renamed main menu is still recognised.
        if(inv.getTitle().equalsIgnoreCase(guiApi.guiTitle)) {

            e.setCancelled(true);
            handleMainMenu(slot, p);

        } else if(inv.getTitle().equalsIgnoreCase(guiApi.messageEditorTitle)) {

            e.setCancelled(true);
            handleEditMenu(slot, p);

        } else if(inv.getTitle().equalsIgnoreCase(guiApi.tagEditorTitle)) {

            e.setCancelled(true);
            handleTagMenu(slot, p);

        } else if(inv.getTitle().equalsIgnoreCase(guiApi.guiEditorTitle)) {

            e.setCancelled(true);
            handleTitleMenu(slot, p);

        }

    }

    private final void handleMainMenu(int rawSlot, Player p) {

        // Main menu layout: 0 closes, 2 edits the prefix by chat, 4, 6 and 8 open the message,
        // tag and title editors.
        switch(rawSlot) {
        case 0:
            p.closeInventory();
            break;
        case 2:
            p.closeInventory();
            changeStatus(p, MessageKey.PREFIX);
            break;
        case 4:
            p.closeInventory();
            p.openInventory(guiApi.messageEditor);
            break;
        case 6:
            p.closeInventory();
            p.openInventory(guiApi.tagEditor);
            break;
        case 8:
            p.closeInventory();
            p.openInventory(guiApi.guiEditor);
            break;
        }

    }

    /**
     * Slot 9 is left out of both the close check and the switch below, so clicking it does nothing
     * beyond the cancelled click.
     */
    private final void handleEditMenu(int rawSlot, Player p) {

        // Closes the menu for slots 0–8 and 10–17 so the player can type the new text in chat.
        if((rawSlot > 9 && rawSlot < 18) || (rawSlot >= 0 && rawSlot < 9)) {
            p.closeInventory();
        }

        // Slots 1–8 and 10–17 each pick one message or give-command text to edit; the menu was
        // closed above, so the player types the replacement in chat.
        switch(rawSlot) {
        case 0:
            p.closeInventory();
            p.openInventory(guiApi.mainMenu);
            break;
        case 1:
            changeStatus(p, MessageKey.MSG_ALREADY_EDITING);
            break;
        case 2:
            changeStatus(p, MessageKey.MSG_CANCEL);
            break;
        case 3:
            changeStatus(p, MessageKey.MSG_CHANGE_SUCCESS);
            break;
        case 4:
            changeStatus(p, MessageKey.MSG_CONFIG_CHANGE_SUCC);
            break;
        case 5:
            changeStatus(p, MessageKey.MSG_IS_ITEM);
            break;
        case 6:
            changeStatus(p, MessageKey.MSG_SPAWN_TAG);
            break;
        case 7:
            changeStatus(p, MessageKey.MSG_NO_PERM);
            break;
        case 8:
            changeStatus(p, MessageKey.MSG_NOT_PLAYER);
            break;
        case 10:
            changeStatus(p, MessageKey.MSG_NOT_HOLDING_ITEM);
            break;
        case 11:
            changeStatus(p, MessageKey.GIVE_CMD_NOT_ENOUGH_ARGS);
            break;
        case 12:
            changeStatus(p, MessageKey.GIVE_CMD_RECIEVED);
            break;
        case 13:
            changeStatus(p, MessageKey.GIVE_CMD_SENT);
            break;
        case 14:
            changeStatus(p, MessageKey.GIVE_CMD_NO_PLAYER);
            break;
        case 15:
            changeStatus(p, MessageKey.GIVE_CMD_NOT_A_NUMBER);
            break;
        case 16:
            changeStatus(p, MessageKey.MSG_BLOCKED_ITEM);
            break;
        case 17:
            changeStatus(p, MessageKey.MSG_BLOCKED_NAME);
            break;
        }

    }

    /**
     * setStatus ignores the request while the player already has an edit pending, so the first
     * chosen edit stays active.
     */
    private final void changeStatus(Player p, MessageKey status) {
        api.setStatus(p, status);
    }

    /**
     * Tag editor: slot 0 returns to the main menu and slot 4 starts editing the tag item's name;
     * other slots do nothing.
     */
    private final void handleTagMenu(int rawSlot, Player p) {

        switch(rawSlot) {
        case 0:
            p.closeInventory();
            p.openInventory(guiApi.mainMenu);
            break;
        case 4:
            p.closeInventory();
            changeStatus(p, MessageKey.TAG_NAME);
            break;
        }

    }

    /**
     * Uses the same layout as the tag editor, with slot 4 starting an edit of the main menu title.
     */
    private final void handleTitleMenu(int rawSlot, Player p) {

        switch(rawSlot) {
        case 0:
            p.closeInventory();
            p.openInventory(guiApi.mainMenu);
            break;
        case 4:
            p.closeInventory();
            changeStatus(p, MessageKey.GUI_TITLE);
            break;
        }

    }

    @EventHandler
    private void onDrag(InventoryDragEvent e) {

        String title = e.getView().getTopInventory().getTitle();

        if(isGuiTitle(title, guiApi.guiTitle, guiApi.messageEditorTitle, guiApi.tagEditorTitle, guiApi.guiEditorTitle)) {
            e.setCancelled(true);
        }

    }

    /**
     * Strips colour from both sides before comparing, so "§6Item Tags" matches a menu titled "item
     * tags" because both reduce to the same text apart from case.
     */
    private static boolean isGuiTitle(String title, String... menuTitles) {

        for(String t : menuTitles) {

            // Both titles are stripped of colour before the case-insensitive compare.
            t = ChatColor.stripColor(t);

            if(t.equalsIgnoreCase(ChatColor.stripColor(title))) return true;

        }

        return false;

    }

}
