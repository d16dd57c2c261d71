/*
 * The plugin's entry point: on enable it builds one TagApi, a MenuManager over it, then hands both
 * to the /itemtag command and three listeners. The shared chat prefix is read through TagApi, so
 * it can only be set once that object exists. The name check runs last and disables the plugin
 * when its descriptor name differs.
 */
package me.HTML.ItemTags;

import me.HTML.ItemTags.api.MenuManager;
import me.HTML.ItemTags.api.TagApi;
import me.HTML.ItemTags.listeners.ChatListener;
import me.HTML.ItemTags.listeners.GuiListener;
import me.HTML.ItemTags.listeners.InteractListener;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemTag extends JavaPlugin {

	private TagApi api;
	private MenuManager menus;

	/**
	 * Static so other classes can read it without a plugin reference; it is null until onEnable
	 * assigns it.
	 */
	public static String prefix;

	@Override
	public final void onEnable() {
		api = new TagApi(this);
		menus = new MenuManager(api);

		getCommand("itemtag").setExecutor(new ItemTagCommand(menus));
		registerListener(new GuiListener(menus, api));
		registerListener(new InteractListener(api));
		registerListener(new ChatListener(api, menus));
		// The trailing reset code and space keep the prefix's colors from running into the message
		// that follows it.
		prefix = api.getColoredString("prefix")
				+ ChatColor.translateAlternateColorCodes('&', "&r ");
		checkPluginName();
		System.out.println("ItemTags - Running Version: "
				+ getDescription().getVersion());
		System.out.println("Authors: @Quill - @Ember");
	}

	private void registerListener(Listener listener) {
		getServer().getPluginManager().registerEvents(listener, this);
	}

	private void checkPluginName() {
		// The match is exact and case-sensitive, so "itemtags" would also disable the plugin.
		if (!getDescription().getName().equals("ItemTags")) {
			Bukkit.getServer().getPluginManager().disablePlugin(this);
			System.out
					.println("Please rename ItemTags in the plugin.yml for this to work");
			System.out.print("Thank you - Robin");
		} else {
			Bukkit.getServer().getPluginManager().enablePlugin(this);
		}
	}
}
