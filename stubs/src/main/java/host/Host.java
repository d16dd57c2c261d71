/*
 * A small stand-in host, not a Minecraft server: it loads one plugin jar against the stand-in Bukkit
 * API and plays players' actions, one a line, printing what the players would see.
 */
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class Host {
	private final Server server = new Server();
	private final File serverFolder;
	private final CommandSender console = message -> System.out.println("[console] " + message);
	private JavaPlugin plugin;

	/** Plugins keep their data in serverFolder/plugins/NAME. */
	public Host(File serverFolder) {
		this.serverFolder = serverFolder;
		Bukkit.setServer(server);
	}

	/** Reads the jar's plugin.yml, creates its main class and enables it. */
	public JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Host.class.getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(serverFolder, "plugins/" + description.getName()), loader);
		server.getPluginManager().enablePlugin(plugin);
		return plugin;
	}

	/** Plays one action; see the README for the forms a line takes. */
	public void play(String line) {
		String[] words = line.trim().split(" +");
		Player player = server.getPlayerExact(words[0]);
		try {
			if (words[0].equals("join") && words.length > 1) {
				server.addPlayer(new Player(words[1], Arrays.asList(words).subList(2, words.length)));
			} else if (words.length > 1 && words[1].startsWith("/") && (player != null || words[0].equals("console"))) {
				command(player != null ? player : console, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			} else if (player == null || words.length < 2 || !act(player, words, line)) {
				System.out.println("unknown line: " + line);
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			System.out.println("unknown line: " + line + " (" + e.getMessage() + ")");
		}
		// A scheduler tick runs only after each played line, so scheduled tasks advance line by
		// line, while a Bukkit server ticks on its own about twenty times a second.
		server.getScheduler().tick();
	}

	private boolean act(Player player, String[] words, String line) {
		InventoryView view = player.getOpenInventory();
		switch (words[1]) {
		case "hold" -> player.setItemInHand(new ItemStack(Material.valueOf(words[2].toUpperCase()),
				words.length > 3 ? Integer.parseInt(words[3]) : 1));
		case "rightclick", "leftclick" -> {
			ItemStack hand = player.getItemInHand();
			call(new PlayerInteractEvent(player, hand.getType() == Material.AIR ? null : hand,
					words[1].equals("rightclick") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR));
		}
		case "click", "shiftclick", "drag" -> {
			int slot = Integer.parseInt(words[2]);
			if (view == null) {
				System.out.println(player.getName() + " has no open view");
			} else {
				call(words[1].equals("drag") ? new InventoryDragEvent(view)
						: new InventoryClickEvent(view, player, slot, words[1].equals("shiftclick")));
			}
		}
		case "chat" -> {
			String text = line.trim().split(" +", 3)[2];
			// The chat event runs on the calling thread, and the line is printed only if no
			// handler cancelled it; Bukkit fires player chat off the main thread.
			if (!call(new AsyncPlayerChatEvent(player, text))) {
				System.out.println("<" + player.getName() + "> " + text);
			}
		}
		case "inv" -> {
			System.out.println(player.getName() + " hand: " + player.getItemInHand());
			for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
				ItemStack stack = player.getInventory().getItem(slot);
				if (stack != null && stack.getType() != Material.AIR) {
					System.out.println(player.getName() + " slot " + slot + ": " + stack);
				}
			}
		}
		default -> {
			return false;
		}
		}
		return true;
	}

	private void command(CommandSender sender, String label, String[] args) {
		PluginCommand command = plugin == null ? null : plugin.getCommand(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: /" + label);
		} else {
			command.execute(sender, label, args);
		}
	}

	/** Hands the event to the plugin's handlers and prints "cancelled" if one cancelled it. */
	private boolean call(Event event) {
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			System.out.println("cancelled");
		}
		return event.isCancelled();
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: java -jar stubs/target/host.jar PLUGIN.jar < actions");
			System.exit(2);
		}
		Host host = new Host(new File("."));
		host.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isBlank()) {
				host.play(line);
			}
		}
	}
}
