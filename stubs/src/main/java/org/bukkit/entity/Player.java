// Stand-in for the Bukkit server API: a player is known by its name.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	final String name;

	public Player(String name, String... permissions) {
		super(permissions);
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Player && ((Player) o).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
