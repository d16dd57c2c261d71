/*
 * Plugin entry point: on enable it builds ITAPI, then GUIAPI on top of it. It registers the
 * itemtag command and three listeners that share those instances, and sets the static chat prefix
 * used in messages.
 */
package me.HTML.ItemTags;

import me.HTML.ItemTags.API.GUIAPI;
import me.HTML.ItemTags.API.ITAPI;
import me.HTML.ItemTags.events.Chat;
import me.HTML.ItemTags.events.InventoryClick;
import me.HTML.ItemTags.events.RightClick;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemTag extends JavaPlugin {
	
	private ITAPI tagApi;
	private GUIAPI guiApi;
	public static String prefix;
	
	public final void onEnable() {
		tagApi = new ITAPI(this);
		guiApi = new GUIAPI(tagApi);
		
		this.getCommand("itemtag").setExecutor(new ItemTagCommand(guiApi));
		
		this.registerListener(new InventoryClick(guiApi, tagApi));
		this.registerListener(new RightClick(tagApi));
		this.registerListener(new Chat(tagApi, guiApi));
		
		// The trailing reset code and space keep the prefix's colours from running into the
		// message after it.
		prefix = tagApi.getConfigString("prefix") + ITAPI.colorize("&r ");
		
		System.out.println("ItemTags - Running Version: " + this.getDescription().getVersion());
		System.out.println("Authors: @AuthorOne - @AuthorTwo");
	}
	
	private final void registerListener(Listener l) {
		this.getServer().getPluginManager().registerEvents(l, this);
	}
	
}
