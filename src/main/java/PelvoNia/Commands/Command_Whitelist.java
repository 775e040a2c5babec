/*
 * Handles the whitelist command. On each call it first makes sure the plugin's message file exists
 * and holds default texts. Then, for senders holding the permission, it switches the server
 * whitelist on or off, or adds or removes a name by running the vanilla whitelist command as the
 * console. Messages are read fresh from the YAML file on every call, so edits to it apply without
 * a restart.
 */
package PelvoNia.Commands;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

public class Command_Whitelist implements CommandExecutor{

	@SuppressWarnings("unused")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		File ordner = new File("plugins//ExampleDev-Whitelist");
		File file = new File("plugins//ExampleDev-Whitelist//Whitelist.yml");
		// The file is loaded before it is created. For a missing file this yields an empty
		// configuration, and the defaults set below go into this same object, so the lookups
		// further down find them on the first run too.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(!ordner.exists()) {
			ordner.mkdirs();
		}
		
		// Write the default messages when the config file is missing
		if(!file.exists()) {
			try {
				file.createNewFile();
				cfg.options().header("### Plugin by ExampleDev ### #");
				
				cfg.set("Whitelist.WhitelistAktiviert", "&8> &7&oDie Whitelist wurde &a&n&oaktiviert&8&o!");
				cfg.set("Whitelist.WhitelistDeaktiviert", "&8> &7&oDie Whitelist wurde &c&n&odeaktiviert&8&o!");
				cfg.set("Whitelist.WhitelistAnwendung", "&8> &7&oAnwendung &8» &e/whitelist [on/off]\n&8> &7&oSpieler Hinzufügen / Entfernen &8» &e/whitelist [add/remove] [Spieler]");
				cfg.set("Whitelist.WhitelistHinzufügen", "&8> &7&oDu hast einen Spieler &7&ozur &e&oWhitelist &7&ohinzugefügt&8&o!\n&8> &7&oName &8» &e&o&n");
				cfg.set("Whitelist.WhitelistEntfernen", "&8> &7&oDu hast einen Spieler von der &e&oWhitelist &7&oentfernt&8&o!\n&8> &7&oName &8» &e&o&n");
				
				cfg.save(file);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		
		// Senders without the permission get no reply at all. The method still returns true, so
		// Bukkit never prints the usage text from the command description.
		if(sender.hasPermission("ExampleDev.Whitelist")) {
			if(args.length == 0) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Whitelist.WhitelistAnwendung")));
			}
			// With one argument, any word other than on or off produces no reply.
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("on")) {
					Bukkit.setWhitelist(true);
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Whitelist.WhitelistAktiviert")));
				}else if(args[0].equalsIgnoreCase("off")) {
					Bukkit.setWhitelist(false);
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Whitelist.WhitelistDeaktiviert")));
				}
			}
			// The name is concatenated before colour translation, so any & codes typed in it are
			// turned into colours too. For example, add Steve shows the added text ending in
			// Steve, then the console runs minecraft:whitelist add Steve. The reply is sent before
			// the command runs, so it appears whatever the vanilla command does with the name.
			if(args.length == 2) {
				if(args[0].equalsIgnoreCase("add")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Whitelist.WhitelistHinzufügen")+args[1]));
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "minecraft:whitelist add "+args[1]);
				}
			}
			// With three or more arguments neither two-argument branch runs and nothing is sent.
			if(args.length == 2) {
				if(args[0].equalsIgnoreCase("remove")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Whitelist.WhitelistEntfernen")+args[1]));
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "minecraft:whitelist remove "+args[1]);
				}
			}
		}
		
		return true;
	}

}
