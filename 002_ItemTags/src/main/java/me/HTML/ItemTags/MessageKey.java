/*
 * Maps each constant to a config path that getKey returns. Most paths sit under messages., with
 * the give-command ones one level deeper. PREFIX, TAG_NAME and GUI_TITLE are top-level paths.
 * ITEM_NAME holds no path at all.
 */
package me.HTML.ItemTags;

public enum MessageKey {
	PREFIX("prefix"),

	GIVE_CMD_NOT_ENOUGH_ARGS("messages.give-command.not-enough-args"),
	GIVE_CMD_RECIEVED("messages.give-command.items-recieved"),
	GIVE_CMD_SENT("messages.give-command.items-given"),
	GIVE_CMD_NO_PLAYER("messages.give-command.no-player"),
	GIVE_CMD_NOT_A_NUMBER("messages.give-command.not-a-number"),

	MSG_BLOCKED_NAME("messages.blocked-name"),
	MSG_BLOCKED_ITEM("messages.blocked-item"),
	MSG_ALREADY_EDITING("messages.already-editing"),
	MSG_CANCEL("messages.cancel"),
	MSG_CHANGE_SUCCESS("messages.change-success"),
	MSG_CONFIG_CHANGE_SUCC("messages.config-change-success"),
	MSG_IS_ITEM("messages.is-item"),
	MSG_SPAWN_TAG("messages.spawn-tag"),
	MSG_NO_PERM("messages.no-perm"),
	MSG_NOT_PLAYER("messages.not-player"),
	MSG_NOT_HOLDING_ITEM("messages.not-holding-item"),

	TAG_NAME("tag.name"),
	GUI_TITLE("gui.title"),
	/**
	 * getKey returns null for this constant, so a caller that looks up its path gets no key.
	 */
	ITEM_NAME(null);

	private final String key;

	private MessageKey(String key) {
		this.key = key;
	}

	public final String getKey() {
		return this.key;
	}
}
