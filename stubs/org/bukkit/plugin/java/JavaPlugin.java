// Stand-in for Bukkit's plugin; config.yml is read from the data folder, else the jar.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.HashMap;
import org.bukkit.*;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	File file = new File("plugins/" + getClass().getSimpleName(), "config.yml");
	Config config;

	public Bukkit getServer() {
		return Bukkit.getServer();
	}

	public void saveDefaultConfig() {
		try {
			file.getParentFile().mkdirs();
			if (!file.exists()) {
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public Config getConfig() {
		try {
			if (config == null) {
				config = new Yaml().loadAs(file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml"), Config.class);
			}
			return config;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	/**
	 * A plain map, so getInt and getBoolean throw on a missing key, unlike Bukkit's configuration,
	 * which returns 0 or false.
	 */
	public static class Config extends HashMap<String, Object> {
		public boolean getBoolean(String key) {
			return (boolean) get(key);
		}

		public int getInt(String key) {
			return (int) get(key);
		}

		public String getString(String key) {
			return (String) get(key);
		}
	}
}
