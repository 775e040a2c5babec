/*
 * Enforces the whitelist at login with a configurable kick text. The message file is created with
 * a default on first use. A player missing from the server whitelist is then let in if they hold
 * the join permission and refused otherwise.
 */
package PelvoNia.Listener;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class Listener_Login implements Listener{

	@SuppressWarnings("unused")
	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		
		File ordner = new File("plugins//ExampleDev-Whitelist");
		File file = new File("plugins//ExampleDev-Whitelist//Kick-Login.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(!ordner.exists()) {
			ordner.mkdirs();
		}
		
		// Write the default kick message when the config file is missing
		if(!file.exists()) {
			try {
				file.createNewFile();
				cfg.options().header("### Plugin by ExampleDev ### #");
				
				cfg.set("WhitelistKick.Nachticht", "&8&m--------------------\n\n&7&oDie &e&o&nWhitelist&r &7&oist &7&o&n&aaktiviert&8!\n\n&8&m--------------------");
								
				cfg.save(file);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		
		// When the whitelist is off or the player is listed, the event result is left as the
		// server set it.
		if(Bukkit.hasWhitelist() && !Bukkit.getWhitelistedPlayers().contains(p)) {
			if(p.hasPermission("ExampleDev.Whitelist.Join")) {
				// allow() replaces the refusal the server itself gives unlisted players, which is
				// what lets permission holders join.
				e.allow();
				return;
			}else {
				// The configured text is followed by a fixed credit line already written in §
				// codes, which translation leaves as they are.
				e.disallow(PlayerLoginEvent.Result.KICK_WHITELIST, ChatColor.translateAlternateColorCodes('&', cfg.getString("WhitelistKick.Nachticht")+"\n§7§oPlugin §e§oProgrammiert §7§ovon §e§o§nExampleDev§8§o!"));
			}
		}
	}
}
