/*
 * Hands out rename tags and turns a right-click with a tag into a one-time chat rename of the held
 * item. The command gives a tag to players with permission. Right-clicking a tag puts the player
 * into rename mode through the shared API object and uses up one tag. While in that mode, the next
 * chat line is cancelled and renames the held item on the main thread. Quitting or typing
 * cancelchange ends the mode.
 */
package me.HTML.ItemTags;

import java.io.PrintStream;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Holds the per-player rename state that the quit, chat and right-click handlers all read and
	 * change.
	 */
	protected API api;
	PrintStream p = System.out;
	private final String uid = "%%__USER__%%";
	private Auth Auth;
	
	public final void onEnable(){
		// Defaults are copied and saved before the reads below, so tag-name and tag-lore come from
		// the saved config.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		String name = getConfig().getString("tag-name");
		List<String> lore = getConfig().getStringList("tag-lore");
		p.println("ItemTags enabled");
		p.println("Author - @PluginDev");
		p.println("Licensed to: " + "www.spigotmc.org/members/" + uid);
		// The api is built before the command and listeners are registered, because every handler
		// calls it.
		api = new API(name,lore);
		Auth = new Auth(this);
		getCommand("itemtag").setExecutor(this);
		getServer().getPluginManager().registerEvents(this, this);
		getAuthenticator().checkAuthentication();
	}
	
	/**
	 * Every branch returns true, so the command's usage text is never shown.
	 */
	public final boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)){
			sender.sendMessage("§cSorry, only players may use this command.");
			return true;
		}else{
			Player player = (Player)sender;
			if(!player.hasPermission("itemtag.get")){
				String noperms = getConfig().getString("No-Permission-Error");
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));
				return true;
			}
			player.getInventory().addItem(api.getTag());
			String receiveditem = getConfig().getString("Get-ItemTag-Message");
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', receiveditem));
			player.sendMessage("§cYou have spawned a item name changer.");
			return true;
		}
	}
	
	@EventHandler
	public final void onQuit(PlayerQuitEvent ev){
		// Clears rename mode so the player does not rejoin still in it.
		if(api.getPlayerStatus(ev.getPlayer())){
			api.cancel(ev.getPlayer());
		}
	}
	
	@EventHandler
	public final void onChat(AsyncPlayerChatEvent ev){
		Player player = ev.getPlayer();
		String message = ev.getMessage();
		if(api.getPlayerStatus(player)){
			ev.setCancelled(true);
			// The chat event runs off the main thread, so the hand is read and renamed on the next
			// server tick.
			getServer().getScheduler().runTask(this, () -> {
				// Rename mode is checked again because the player may have left or cancelled
				// between the chat event and this task.
				if(!api.getPlayerStatus(player)){
					return;
				}
				ItemStack item = player.getItemInHand();
				ItemMeta meta = item.getItemMeta();
				// The cancel word matches in any letter case and is checked before the hand, so
				// cancelling works with an empty hand.
				if(message.equalsIgnoreCase("cancelchange")){
					api.cancel(player);
					return;
				}
				if(item != null && item.getType() != Material.AIR){
					meta.setDisplayName(api.buildNewName(message));
					item.setItemMeta(meta);
					player.setItemInHand(item);
					player.sendMessage("§aYou have changed your item's name to:");
					player.sendMessage("§a'" + api.addColor(message) + "§a'");
					// Rename mode ends only after a successful rename; in the empty-hand branch
					// the player stays in it and can hold an item and type again.
					api.endPlayer(player);
				}else{
					String noiteminhand = getConfig().getString("No-Item-In-Hand-Error");
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', noiteminhand));
				}
			});
		}
	}
	
	@EventHandler
	public final void onRightClick(PlayerInteractEvent ev){
		// Left clicks and physical actions are ignored.
		if(ev.getAction() != Action.RIGHT_CLICK_AIR && ev.getAction() != Action.RIGHT_CLICK_BLOCK){
			return;
		}
		if(!(api.isItem(ev.getItem()))){
			return;
		}
		// A player already renaming keeps the tag, since only one rename follows.
		if(api.getPlayerStatus(ev.getPlayer())){
			return;
		}
		api.startPlayer(ev.getPlayer());
		api.sendHelpMessage(ev.getPlayer());
		ItemStack item = ev.getItem();
		// Uses up one tag: a stack of 3 becomes 2, and a single tag is replaced by air.
		if(item.getAmount() > 1){
			item.setAmount(item.getAmount() - 1);
			ev.getPlayer().setItemInHand(item);
		}else{
			ev.getPlayer().setItemInHand(new ItemStack(Material.AIR));
			ev.getPlayer().updateInventory();
		}
	}
	
	public String getDownloader(){
		return uid;
	}
	
	public Auth getAuthenticator(){
		return Auth;
	}
}
