// Stand-in for the Bukkit server API: the login event.
package org.bukkit.event.player;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerLoginEvent {
	public enum Result { ALLOWED, KICK_WHITELIST }

	final Player player;
	Result result;
	String message = "";

	public PlayerLoginEvent(Player player) {
		this.player = player;
		// The stub decides the whitelist result here; in Bukkit the server sets it before firing
		// the event.
		result = Bukkit.hasWhitelist() && !Bukkit.getWhitelistedPlayers().contains(player) ? Result.KICK_WHITELIST : Result.ALLOWED;
	}

	public Player getPlayer() {
		return player;
	}

	public void allow() {
		result = Result.ALLOWED;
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
