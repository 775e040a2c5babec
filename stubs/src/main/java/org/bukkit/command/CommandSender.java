// Stand-in for the Bukkit server API: messages go to standard output.
package org.bukkit.command;

import java.util.List;

public class CommandSender {
	final List<String> permissions;

	public CommandSender(String... permissions) {
		this.permissions = List.of(permissions);
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}
}
