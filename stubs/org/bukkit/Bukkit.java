// Stand-in for the Bukkit server, fed console lines.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static Bukkit server;
	public CommandSender console = new CommandSender("CONSOLE", true);
	Map<String, Player> players = new HashMap<>();
	List<Listener> listeners = new ArrayList<>();
	Map commands;
	JavaPlugin plugin;

	public Bukkit() throws Exception {
		server = this;
		Map yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = (Map) yml.get("commands");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Bukkit server = new Bukkit();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.line(in.nextLine());
		}
	}

	public static Bukkit getServer() {
		return server;
	}

	public void line(String line) {
		try {
			String[] words = line.split(" ");
			Player player = players.get(words[0]);
			if (words[0].equals("join")) {
				players.put(words[1], new Player(words[1], line.endsWith(" op")));
			} else if (player != null && line.startsWith(words[0] + " /")) {
				PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent();
				event.player = player;
				for (Listener listener : listeners) {
					// Invokes every @EventHandler method with this event, whatever its parameter
					// type, unlike Bukkit, which matches handlers to the event class.
					for (Method method : listener.getClass().getMethods()) {
						if (method.isAnnotationPresent(EventHandler.class)) {
							method.invoke(listener, event);
						}
					}
				}
				if (!event.cancelled) {
					command(player, line.substring(words[0].length() + 2));
				}
			} else {
				command(console, line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void command(CommandSender sender, String line) {
		String[] words = line.split(" ");
		if (commands.containsKey(words[0].toLowerCase())) {
			plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command.");
		}
	}

	public Bukkit getPluginManager() {
		return this;
	}

	public Bukkit getScheduler() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public Player getPlayerExact(String name) {
		return players.get(name);
	}

	/**
	 * Only prints to standard output, unlike Bukkit, which also sends broadcasts to online
	 * players, so no player's messages ever hold them here.
	 */
	public void broadcastMessage(String message) {
		System.out.println("[Broadcast] " + message);
	}

	public void scheduleAsyncDelayedTask(JavaPlugin plugin, Runnable task, long ticks) {
		CompletableFuture.delayedExecutor(ticks * 50, TimeUnit.MILLISECONDS).execute(task);
	}
}
