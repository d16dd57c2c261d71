/* Stand-in for the Bukkit server API, not the real server: only the members ItemTags calls. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public final class PluginManager {
	private record Handler(Plugin plugin, Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	/** Every @EventHandler method of the listener, private ones too, takes its event type from now on. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				method.setAccessible(true);
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	public void callEvent(Event event) {
		for (Handler handler : List.copyOf(handlers)) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** Calls onEnable, unless the plugin is enabled already. */
	public void enablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) {
			plugin.setEnabled(true);
		}
	}

	/** The plugin's handlers and commands stop running. */
	public void disablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) {
			plugin.setEnabled(false);
			handlers.removeIf(handler -> handler.plugin == plugin);
		}
	}
}
