// Stand-in for the Bukkit server API, which no registry here serves.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {
	public enum Result { ALLOWED, KICK_WHITELIST }

	final Player player;
	Result result = Result.ALLOWED;
	String message = "";

	public PlayerLoginEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}

	public Result getResult() {
		return result;
	}

	public String getKickMessage() {
		return message;
	}
}
