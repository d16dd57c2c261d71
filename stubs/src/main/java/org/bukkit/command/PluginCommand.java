/* Stand-in for the Bukkit server API, not the real server: only the members ItemTags calls. */
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/** A command from plugin.yml; it runs its executor only while the owning plugin is enabled. */
public final class PluginCommand extends Command {
	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(Plugin owner) {
		this.owner = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!owner.isEnabled()) {
			sender.sendMessage("Cannot run /" + label + ": its plugin is disabled.");
			return true;
		}
		return executor.onCommand(sender, this, label, args);
	}
}
