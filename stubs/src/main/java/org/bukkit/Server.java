/* Stand-in for the Bukkit server API, not the real server: only the members ItemTags calls. */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> players = new HashMap<>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** Online players by their whole name, in any case. */
	public Player getPlayerExact(String name) {
		return players.get(name.toLowerCase());
	}

	public void addPlayer(Player player) {
		players.put(player.getName().toLowerCase(), player);
	}
}
