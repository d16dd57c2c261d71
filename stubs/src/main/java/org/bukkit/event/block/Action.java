/* Stand-in for the Bukkit server API, not the real server: only the members ItemTags calls. */
package org.bukkit.event.block;

/** How a player interacts: with the left or right button, at the air or at a block. */
public enum Action {
	LEFT_CLICK_AIR, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
