/* Stand-in for the Bukkit server API, not the real server: only the members ItemTags calls. */
package org.bukkit;

/** The items ItemTags names and a few ordinary ones, each with its legacy numeric id. */
public enum Material {
	AIR(0), STONE(1), BEDROCK(7), TRIPWIRE_HOOK(131), BARRIER(166), DIAMOND(264), DIAMOND_SWORD(276),
	BOOK(340), EMPTY_MAP(395), NAME_TAG(421);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
