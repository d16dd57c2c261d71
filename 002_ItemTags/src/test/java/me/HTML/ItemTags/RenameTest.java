/*
 * Covers renaming with a name tag. A right-click while holding tags uses one and opens a chat
 * edit. The next chat line then renames the held item, or is refused while the edit stays open,
 * or, as esc, cancels the edit.
 */
package me.HTML.ItemTags;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class RenameTest extends HostHarness {
	static final String CANCEL = "cancelled\n[Steve] [ItemTags] Editing cancelled.\n";

	@Test
	void rightClickUsesOneTagAndStartsRenaming() {
		play("join Steve *", "Steve /itemtag give Steve 2");
		// Unlike the other replies, this prompt carries no prefix.
		assertEquals("[Steve] Type the new name of the item in your hand in chat, or esc to cancel.\n",
				play("Steve rightclick"));
		assertEquals(1, player("Steve").getItemInHand().getAmount());
	}

	@Test
	void rightClickWhileEditingIsRefusedAndUsesNoTag() {
		play("join Steve *", "Steve /itemtag give Steve 2", "Steve rightclick");
		assertEquals("[Steve] [ItemTags] You are already editing something.\n", play("Steve rightclick"));
		assertEquals(1, player("Steve").getItemInHand().getAmount());
	}

	@Test
	void chatRenamesTheHeldItemAndEndsRenaming() {
		play("join Steve *", "Steve /itemtag get", "Steve rightclick", "Steve hold DIAMOND_SWORD");
		assertEquals("cancelled\n[Steve] [ItemTags] Your DIAMOND_SWORD is now named Excalibur.\n",
				play("Steve chat &bExcalibur"));
		assertEquals("§bExcalibur", player("Steve").getItemInHand().getItemMeta().getDisplayName());
		// A later chat line reaches ordinary chat, printed by the host, showing that the edit has
		// ended.
		assertEquals("<Steve> hi\n", play("Steve chat hi"));
	}

	/**
	 * The rows are an empty hand, an item the plugin will not rename, a name the plugin rejects,
	 * and the tag itself, held again through get.
	 */
	@ParameterizedTest
	@CsvSource({ "Steve hold AIR, Sword, Hold the item you want to rename.",
			"Steve hold BEDROCK, Rock, That item cannot be renamed.",
			"Steve hold DIAMOND_SWORD, My BadWord, That name is not allowed.",
			"Steve /itemtag get, Tag, A name tag cannot rename itself." })
	void refusedRenameKeepsRenaming(String hold, String name, String message) {
		play("join Steve *", "Steve /itemtag get", "Steve rightclick", hold);
		assertEquals("cancelled\n[Steve] [ItemTags] " + message + "\n", play("Steve chat " + name));
		assertTrue(play("Steve hold STONE", "Steve chat Pebble").contains("Your STONE is now named Pebble."));
	}

	@Test
	void cancelEndsRenamingAndGivesTheTagBack() {
		play("join Steve *", "Steve /itemtag get", "Steve rightclick");
		assertEquals(CANCEL, play("Steve chat esc"));
		// The tag used by the right-click is back in the hand.
		assertTrue(play("Steve inv").startsWith("Steve hand: NAME_TAG x1 \"Name Tag\"\n"));
		assertEquals("<Steve> hi\n", play("Steve chat hi"));
	}

	@Test
	void cancelOfAConfigEditGivesNoTag() {
		play("join Steve *", "Steve /itemtag config", "Steve click 2");
		assertEquals(CANCEL, play("Steve chat ChangeCancel"));
		// An edit started from the menu used no tag, so cancelling hands none back and the hand
		// stays empty.
		assertEquals("Steve hand: AIR x0\n", play("Steve inv"));
	}
}
