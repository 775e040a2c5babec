/*
 * Plugin entry point. onEnable prints a console banner and then attaches the whitelist command
 * executor and the login listener, and onDisable prints a matching banner. Neither handler keeps
 * fields, so the single instances created here serve every call.
 */
package PelvoNia.Main;

import PelvoNia.Commands.Command_Whitelist;
import PelvoNia.Listener.Listener_Login;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage("§8[§eWhitelist-ExampleDev§8] §8§m--------------------");
		Bukkit.getConsoleSender().sendMessage("§8[§eWhitelist-ExampleDev§8]");
		Bukkit.getConsoleSender().sendMessage("§8[§eWhitelist-ExampleDev§8] §a§l§nPlugin wurde aktiviert§8!");
		Bukkit.getConsoleSender().sendMessage("§8[§eWhitelist-ExampleDev§8]");
		Bukkit.getConsoleSender().sendMessage("§8[§eWhitelist-ExampleDev§8] §8§m--------------------");
		
		registerCommand();
		registerListener();
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§8[§eWhitelist-ExampleDev§8] §8§m--------------------");
		Bukkit.getConsoleSender().sendMessage("§8[§eWhitelist-ExampleDev§8]");
		Bukkit.getConsoleSender().sendMessage("§8[§eWhitelist-ExampleDev§8] §c§l§nPlugin wurde deaktiviert§8!");
		Bukkit.getConsoleSender().sendMessage("§8[§eWhitelist-ExampleDev§8]");
		Bukkit.getConsoleSender().sendMessage("§8[§eWhitelist-ExampleDev§8] §8§m--------------------");
	}
	
	public void registerCommand() {
		// The command must be declared in the plugin description, since getPluginCommand returns
		// null for a command this plugin does not own.
		Bukkit.getPluginCommand("whitelist").setExecutor(new Command_Whitelist());
	}
	
	public void registerListener() {
		// Registering with this plugin as owner ties the listener to the plugin, so its handlers
		// are dropped when the plugin is disabled.
		Bukkit.getPluginManager().registerEvents(new Listener_Login(), this);
	}
	
}
