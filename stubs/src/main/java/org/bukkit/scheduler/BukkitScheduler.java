/* Stand-in for the Bukkit server API, not the real server: only the members ItemTags calls. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Tasks handed to runTask wait for the next tick, which the host runs after each action. */
public final class BukkitScheduler {
	private List<Runnable> pending = new ArrayList<>();

	public void runTask(Plugin plugin, Runnable task) {
		pending.add(task);
	}

	/** Runs the tasks queued before this tick, in order. */
	public void tick() {
		List<Runnable> tasks = pending;
		pending = new ArrayList<>();
		tasks.forEach(Runnable::run);
	}
}
