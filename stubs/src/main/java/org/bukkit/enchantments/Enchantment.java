/* Stand-in for the Bukkit server API, not the real server: only the members ItemTags calls. */
package org.bukkit.enchantments;

public final class Enchantment {
	public static final Enchantment WATER_WORKER = new Enchantment();

	private Enchantment() {
	}
}
