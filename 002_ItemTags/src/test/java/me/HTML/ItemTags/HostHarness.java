package me.HTML.ItemTags;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import host.Host;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts target/ItemTags.jar in the stand-in host, in a fresh folder for each test, and plays
 * typed lines through it.
 */
abstract class HostHarness {
	static final Path JAR = Path.of("target", "ItemTags.jar");

	@TempDir
	Path dir;
	String started;
	private Host host;
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws Exception {
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		started = load(JAR);
	}

	@AfterEach
	void restoreOut() {
		System.setOut(stdout);
	}

	/** A new host in the test's folder loads the jar; returns what it printed. */
	String load(Path jar) throws Exception {
		out.reset();
		host = new Host(dir.toFile());
		host.load(jar.toFile());
		return printed();
	}

	/** Plays the lines and returns what they printed, colour codes stripped. */
	String play(String... lines) {
		out.reset();
		for (String line : lines) {
			host.play(line);
		}
		return printed();
	}

	private String printed() {
		return ChatColor.stripColor(out.toString(StandardCharsets.UTF_8));
	}

	Player player(String name) {
		return Bukkit.getPlayerExact(name);
	}

	String config() throws IOException {
		return Files.readString(dir.resolve("plugins/ItemTags/config.yml"));
	}
}
