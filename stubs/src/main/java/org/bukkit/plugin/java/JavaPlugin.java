/* Stand-in for the Bukkit server API, not the real server: only the members ItemTags calls. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private PluginDescriptionFile description;
	private File dataFolder;
	private URLClassLoader loader;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;
	private boolean enabled;

	/** Called by the host once it has created the plugin from its jar. */
	public final void init(PluginDescriptionFile description, File dataFolder, URLClassLoader loader) {
		this.description = description;
		this.dataFolder = dataFolder;
		this.loader = loader;
		for (String name : description.getCommands()) {
			commands.put(name, new PluginCommand(this));
		}
	}

	public void onEnable() {
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	@Override
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			// Disabling calls no onDisable here; Bukkit's JavaPlugin calls onDisable when set to
			// false.
			if (enabled) {
				onEnable();
			}
		}
	}

	public final Server getServer() {
		return Bukkit.getServer();
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public final File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/** Copies the jar's config.yml into the data folder unless one is there already. */
	@Override
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			try (InputStream in = loader.findResource("config.yml").openStream()) {
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			File file = new File(dataFolder, "config.yml");
			if (file.exists()) {
				// Only the data folder's file is read; Bukkit also sets the jar's config.yml as
				// defaults.
				config.load(file);
			}
		}
		return config;
	}

	@Override
	public void saveConfig() {
		getConfig().save(new File(dataFolder, "config.yml"));
	}
}
