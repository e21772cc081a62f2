// Stand-in for Bukkit's chat colours, as their § codes.
package org.bukkit;

public interface ChatColor {
	String AQUA = "§b", BOLD = "§l";
}
