/*
 * Drives the config menus: "click N" raises a click at raw slot N of the open view, and chat lines
 * answer edit prompts. The host prints when a menu opens or closes, and prints "cancelled" when
 * the plugin cancels an event. Saved edits are checked in the reply, in
 * plugins/ItemTags/config.yml under the test folder, and in their effect on later commands, menus
 * and items.
 */
package me.HTML.ItemTags;

import static java.util.Map.entry;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class MenuTest extends HostHarness {
	/**
	 * The chat line that answers a prompt is cancelled, so it is never shown as chat, before the
	 * confirmation comes.
	 */
	static final String SAVED = "cancelled\n[Steve] [ItemTags] Saved.\n";
	static final String RETITLE = "Steve chat &cMy Menu";

	@Test
	void mainMenuBackClosesAndPrefixStartsEditing() {
		play("join Steve *", "Steve /itemtag config");
		assertEquals("Steve closes \"ItemTags Editor\"\ncancelled\n", play("Steve click 0"));
		play("Steve /itemtag config");
		assertEquals("Steve closes \"ItemTags Editor\"\n[Steve] [ItemTags] Type the new text in chat, or esc to "
				+ "cancel. Now: [ItemTags]\ncancelled\n", play("Steve click 2"));
	}

	@ParameterizedTest
	@CsvSource({ "4, Message Editor", "6, Tag Editor", "8, GUI Editor" })
	void mainMenuItemsOpenTheirEditorsWhoseBackReturns(int slot, String title) {
		play("join Steve *", "Steve /itemtag config");
		assertTrue(play("Steve click " + slot).contains("Steve opens \"" + title + "\""));
		assertTrue(play("Steve click 0").contains("Steve opens \"ItemTags Editor\""));
	}

	@Test
	void eachMessageBookEditsItsOwnMessage() {
		// Maps each Message Editor slot to the current text its book shows, placeholders still
		// unfilled; slot 9 is not checked.
		Map<Integer, String> books = Map.ofEntries(entry(1, "You are already editing something."),
				entry(2, "Editing cancelled."), entry(3, "Your {item} is now named {new_name}."),
				entry(4, "Saved."), entry(5, "A name tag cannot rename itself."), entry(6, "You got a name tag."),
				entry(7, "You do not have permission."), entry(8, "Only players can do that."),
				entry(10, "Hold the item you want to rename."), entry(11, "Use /itemtag give <player> <amount>."),
				entry(12, "You got {amount} name tags from {sender}."), entry(13, "Gave {amount} name tags to {reciever}."),
				entry(14, "That player is not online."), entry(15, "The amount must be a number."),
				entry(16, "That item cannot be renamed."), entry(17, "That name is not allowed."));
		play("join Steve *");
		books.forEach((slot, message) -> {
			play("Steve /itemtag config", "Steve click 4");
			assertTrue(play("Steve click " + slot).contains(" Now: " + message + "\n"), "book " + slot);
			// Esc ends each edit, since a pending edit would make the next /itemtag config refuse.
			play("Steve chat esc");
		});
	}

	@ParameterizedTest
	@CsvSource({ "6, Name Tag", "8, ItemTags Editor" })
	void tagAndGuiEditorBooksStartEditing(int editor, String current) {
		play("join Steve *", "Steve /itemtag config", "Steve click " + editor);
		assertTrue(play("Steve click 4").contains(" Now: " + current + "\n"));
	}

	@Test
	void prefixEditIsSavedAndUsedAtOnce() throws IOException {
		play("join Steve *", "Steve /itemtag config", "Steve click 2");
		// The &a code becomes colour and is stripped from the output, so the new prefix shows in
		// this very reply, while the file keeps the & form.
		assertEquals("cancelled\n[Steve] [Tags] Saved.\n", play("Steve chat &a[Tags]"));
		assertTrue(config().contains("prefix: '&a[Tags]'"));
	}

	@Test
	void tagNameEditIsSavedAndRenamesTheTag() throws IOException {
		play("join Steve *", "Steve /itemtag config", "Steve click 6", "Steve click 4");
		assertEquals(SAVED, play("Steve chat &dMagic Tag"));
		assertTrue(config().contains("name: '&dMagic Tag'"));
		play("Steve /itemtag get");
		// The tag name is stored with & codes, but the item gets § codes.
		assertEquals("§dMagic Tag", player("Steve").getItemInHand().getItemMeta().getDisplayName());
	}

	@Test
	void titleEditIsSavedAndRetitlesTheMainMenuWithItsBackItem() throws IOException {
		play("join Steve *", "Steve /itemtag config", "Steve click 8", "Steve click 4");
		assertEquals(SAVED, play(RETITLE));
		assertTrue(config().contains("title: '&cMy Menu'"));
		assertTrue(play("Steve /itemtag config").startsWith("Steve opens \"My Menu\"\n  slot 0: BARRIER x1 \"Back\"\n"));
	}

	@Test
	void messageEditIsSavedAndUsedAtOnce() throws IOException {
		play("join Steve *", "Steve /itemtag config", "Steve click 4", "Steve click 6");
		assertEquals(SAVED, play("Steve chat &bHere you go!"));
		assertTrue(config().contains("spawn-tag: '&bHere you go!'"));
		assertEquals("[Steve] [ItemTags] Here you go!\n", play("Steve /itemtag get"));
	}

	@Test
	void clicksInMenusAreCancelledButNotPlainClicksInThePlayersInventory() {
		play("join Steve *", "Steve /itemtag config");
		// Slot 1 is in the menu and is cancelled. Slot 20 lies past the menu, in Steve's own
		// inventory, where a plain click passes but a shift-click, which would move the stack into
		// the menu, is cancelled.
		assertEquals("cancelled\n", play("Steve click 1"));
		assertEquals("", play("Steve click 20"));
		assertEquals("cancelled\n", play("Steve shiftclick 20"));
	}

	@Test
	void clicksAndDragsInAColouredMenuAreCancelled() {
		// The menu is retitled and reopened first so its title carries a colour code; clicks and
		// drags must still be recognised as being in the menu.
		play("join Steve *", "Steve /itemtag config", "Steve click 8", "Steve click 4", RETITLE, "Steve /itemtag config");
		assertEquals("cancelled\n", play("Steve drag 3"));
		assertEquals("cancelled\n", play("Steve click 1"));
	}
}
