/*
 * Checks startup: the enable message, the default config.yml and a working /itemtag. It then
 * checks that a jar whose plugin.yml names another plugin loads disabled.
 */
package me.HTML.ItemTags;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class StartTest extends HostHarness {

	@Test
	void enableWritesConfigRegistersTheCommandAndPrintsTheVersion() throws Exception {
		assertTrue(started.contains("ItemTags - Running Version: 1.0\nAuthors: @Quill - @Ember\n"));
		assertTrue(config().contains("prefix: '&8[&6ItemTags&8]'"));
		assertEquals("[Steve] [ItemTags] You got a name tag.\n", play("join Steve *", "Steve /itemtag get"));
	}

	@Test
	void anotherNameInPluginYmlDisablesThePlugin() throws Exception {
		Path renamed = dir.resolve("Renamed.jar");
		Files.copy(JAR, renamed);
		// The copy is opened as a zip file system; closing it writes the edited plugin.yml back
		// into the jar before load starts a new host on it.
		try (FileSystem jar = FileSystems.newFileSystem(renamed)) {
			Path yml = jar.getPath("plugin.yml");
			Files.writeString(yml, Files.readString(yml).replace("name: ItemTags", "name: Renamed"));
		}
		assertTrue(load(renamed).contains("Please rename ItemTags in the plugin.yml for this to work"));
		assertEquals("[Steve] Cannot run /itemtag: its plugin is disabled.\n",
				play("join Steve *", "Steve /itemtag get"));
	}
}
