/*
 * Drives the /itemtag command through the harness, which gives each test a fresh host. Players
 * join with listed permissions ("*" grants all), typed lines are played, and the printed chat,
 * colour codes stripped, is compared with the expected text. Some tests then read the items
 * straight from the joined player to check what the command handed out.
 */
package me.HTML.ItemTags;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class CommandTest extends HostHarness {
	static final String BASE_HELP = "[Steve] /itemtag get, /itemtag give <player> <amount>, /itemtag config\n";

	@Test
	void noOrUnknownArgumentShowsTheBaseHelp() {
		// A bare /itemtag and an unknown subcommand each print the same help line, hence two
		// copies.
		assertEquals(BASE_HELP + BASE_HELP, play("join Steve itemtag.base", "Steve /itemtag", "Steve /itemtag what"));
	}

	@Test
	void consoleIsToldItIsNotAPlayer() {
		assertEquals("[console] [ItemTags] Only players can do that.\n", play("console /itemtag get"));
	}

	@ParameterizedTest
	@CsvSource({ "'', get", "itemtag.base, get", "itemtag.base, config", "itemtag.base, give Alex 2" })
	void eachPermissionIsChecked(String permission, String args) {
		assertEquals("[Bob] [ItemTags] You do not have permission.\n",
				play("join Alex", "join Bob " + permission, "Bob /itemtag " + args));
	}

	@Test
	void getHandsOutOneTagFromConfig() {
		assertEquals("[Steve] [ItemTags] You got a name tag.\n", play("join Steve *", "Steve /itemtag get"));
		assertTrue(play("Steve inv").startsWith("Steve hand: NAME_TAG x1 \"Name Tag\"\n"));
		ItemMeta meta = player("Steve").getItemInHand().getItemMeta();
		// The lore keeps its § codes, because only the played output is colour-stripped, not the
		// item meta.
		assertEquals(List.of("§7Right-click, then type the new name", "§7of the item in your hand in chat."), meta.getLore());
		assertTrue(meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS));
		assertTrue(player("Steve").getItemInHand().getEnchantments().containsKey(Enchantment.WATER_WORKER));
	}

	@Test
	void giveHandsTagsToAnOnlinePlayerAndGetStillGivesOne() {
		assertEquals("[Steve] [ItemTags] Gave 5 name tags to Alex.\n[Alex] [ItemTags] You got 5 name tags from Steve.\n",
				play("join Steve *", "join Alex", "Steve /itemtag give Alex 5"));
		assertEquals(5, player("Alex").getItemInHand().getAmount());
		play("Steve /itemtag get");
		// Get yields a single tag, whatever amount the earlier give used.
		assertEquals(1, player("Steve").getItemInHand().getAmount());
	}

	@ParameterizedTest
	@CsvSource({ "give Alex, Use /itemtag give <player> <amount>.", "give Nobody 2, That player is not online.",
			"give Alex lots, The amount must be a number." })
	void giveRefusesWrongInput(String args, String message) {
		assertEquals("[Steve] [ItemTags] " + message + "\n", play("join Steve *", "join Alex", "Steve /itemtag " + args));
		// Alex's first inventory slot stays empty, showing that nothing was handed out for any
		// refused row.
		assertNull(player("Alex").getInventory().getItem(0));
	}

	@Test
	void configOpensTheMainMenu() {
		assertTrue(play("join Steve itemtag.base itemtag.editor", "Steve /itemtag config").startsWith(
				"Steve opens \"ItemTags Editor\"\n  slot 0: BARRIER x1 \"Back\"\n  slot 2: TRIPWIRE_HOOK x1 \"Prefix\"\n"));
	}

	@Test
	void configWhileEditingIsRefused() {
		play("join Steve *", "Steve /itemtag get", "Steve rightclick");
		// The right-click above left Steve in a rename edit, which blocks opening the menu.
		assertEquals("[Steve] [ItemTags] You are already editing something.\n", play("Steve /itemtag config"));
	}
}
