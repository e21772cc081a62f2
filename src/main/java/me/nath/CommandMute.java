/*
 * Bukkit plugin that stops chosen players from running commands for a set number of seconds.
 * /Cmdmute stores the target's name in a shared concurrent map and schedules an async task to
 * remove it after the delay, and /Cmdunmute removes it early. The command preprocess listener
 * cancels any command from a name in that map and replies with the configured message.
 */
package me.nath;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandMute extends JavaPlugin implements Listener {

	public void onEnable() {
		this.getServer().getPluginManager().registerEvents(this, this);
		this.saveDefaultConfig();

	}

	/**
	 * Keyed by player name. The value holds the requested seconds, but only the key is ever
	 * checked. The map is concurrent because the expiry task runs off the main thread.
	 */
	private ConcurrentHashMap<String, Integer> mutedPlayers = new ConcurrentHashMap<String, Integer>();
	String prefix = "" + ChatColor.BOLD + ChatColor.AQUA + "CommandMute ";
	/**
	 * This is read once, when the plugin object is constructed, while BroadcastUnmute is read
	 * again on every unmute.
	 */
	boolean bcastmute = getConfig().getBoolean("BroadcastMute");

	public void onDisable() {

	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (label.equalsIgnoreCase("Cmdmute")) {
			// With no arguments the usage line is sent and control falls through to the final
			// return true. With more than two arguments nothing is sent.
			if (args.length == 0) {
				sender.sendMessage("§8[§4§lUSAGE§8] §7➤ §f§l/CmdMute <Player> <Time>");
			}
			if (args.length == 1) {
				sender.sendMessage("§8[§4§lUSAGE§8] §7➤ §f§l/CmdMute <Player> <Time>");
				return false;
			}

			if (args.length == 2) {
				final Player target = Bukkit.getServer().getPlayerExact(args[0]);
				if (target == null) {
					sender.sendMessage("§e" + args[0] + " §cis not online.");
					return false;
				}
				if (target != null) {
					if (isNumeric(args[1])) {
						int number = Integer.parseInt(args[1]);
						// For example, with MaxMuteTime at 300, an input of "600" is refused and
						// nothing is stored.
						if (number > getConfig().getInt("MaxMuteTime")) {
							sender.sendMessage("§cMax mute time: §e" + getConfig().getInt("MaxMuteTime") + " §cseconds");
							return false;
						}
						// Targets holding mute.bypass are never added to the map, so their
						// commands stay unaffected.
						if (!target.hasPermission("mute.bypass")) {
							mutedPlayers.put(target.getName(), number);
							sender.sendMessage("§aSuccessfully muted for §e" + args[1] + " Seconds!");
							target.sendMessage("§cYou were muted by " + sender.getName() + " §cfor §e" + number + " §cseconds.");
							if (bcastmute) {
								Bukkit.getServer().broadcastMessage(prefix + "§c " + sender.getName() + " §chas muted " + args[0] + " §cfor §e" + args[1] + " §cseconds.");
							}
							// Delay is given in ticks (20 per second)
							Bukkit.getServer().getScheduler().scheduleAsyncDelayedTask(this, new Runnable() {
								public void run() {
									// This check stops a second unmute message when /Cmdunmute
									// already removed the name. As an example of the delay, 30
									// seconds becomes 600 ticks.
									if (!mutedPlayers.containsKey(target.getName())) {
										return;
									}
									mutedPlayers.remove(target.getName());
									target.sendMessage("§aYou are now cmdunmuted!");
								}
							}, (number * 20L));
						} else {
							sender.sendMessage("§4You cant mute this player!");
						}
						return true;
					}
					sender.sendMessage("§cPlease input a valid ammount of time.");
					return false;

				}
			}
		}
		if (label.equalsIgnoreCase("Cmdunmute")) {
			if (sender.hasPermission("mute.unmute")) {
				if (args.length == 0) {
					sender.sendMessage("§8[§4§lUSAGE§8] §7➤ §f§l/CmdUnmute <Player>");
				}
				if (args.length == 1) {
					final Player target = Bukkit.getServer().getPlayerExact(args[0]);
					if (target == null) {
						sender.sendMessage("§e" + args[0] + " §cis not online.");
						return false;
					}
					// This rejects names that are not in the map before any removal or broadcast
					// happens.
					if (!mutedPlayers.containsKey(target.getName())) {
						sender.sendMessage("§e" + args[0] + " §cis not muted.");
						return false;
					}
					if (target != null) {
						if (mutedPlayers.containsKey(target.getName())) {
							mutedPlayers.remove(target.getName());
							boolean bcastunmute = getConfig().getBoolean("BroadcastUnmute");
							if (bcastunmute) {
								Bukkit.getServer().broadcastMessage(prefix + "§e " + args[0] + " §cunmuted!");
							}
							target.sendMessage("§cYou were unmuted by §e" + sender.getName());
							return true;
						}

					}
				}

			}
		}
		return true;
	}

	@EventHandler
	public void onCommandPreprocess(PlayerCommandPreprocessEvent e) {
		// The lookup is by name only, so it matches whatever key /Cmdmute stored through getName.
		if (mutedPlayers.containsKey(e.getPlayer().getName())) {
			e.setCancelled(true);
			// Translate '&' color and format codes from the config into section-sign codes
			e.getPlayer().sendMessage(getConfig().getString("IfChatWhenMuteMsg").replaceAll("(&([a-f0-9]))", "\u00A7$2").replaceAll("&k", "§k").replaceAll("&l", "§l").replaceAll("&m", "§m").replaceAll("&n", "§n").replaceAll("&o", "§o").replaceAll("&r", "§r"));
		}
	}

	/**
	 * This accepts anything Integer.parseInt accepts, such as "-5" or "+7", and rejects values
	 * outside int range, such as "3000000000".
	 */
	public static boolean isNumeric(String value) {
		try {
			Integer.parseInt(value);
			return true;
		} catch (NumberFormatException nfe) {
		}
		return false;
	}

}
