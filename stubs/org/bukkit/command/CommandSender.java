// Stand-in for Bukkit's command sender; prints and keeps its messages.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
	String name;
	boolean op;
	public List<String> messages = new Vector<>();

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
}
