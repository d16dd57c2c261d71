/* Stand-in for the Bukkit server API, not the real server: only the members ItemTags calls. */
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS
}
