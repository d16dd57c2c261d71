/* Stand-in for the Bukkit server API, not the real server: only the members ItemTags calls. */
package org.bukkit.command;

public abstract class Command {
}
