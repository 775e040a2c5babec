// Stand-in for the Bukkit server: it loads the plug-in and reads console lines.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static boolean whitelist;
	static Set<Player> whitelisted;
	static Map<String, Command> commands;
	static List<Object[]> handlers;
	static final CommandSender console = new CommandSender() {
		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	public static void setWhitelist(boolean value) {
		whitelist = value;
	}

	public static boolean hasWhitelist() {
		return whitelist;
	}

	public static Set<Player> getWhitelistedPlayers() {
		return whitelisted;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public static Bukkit getPluginManager() {
		return new Bukkit();
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] {listener, m});
			}
		}
	}

	/**
	 * Handlers run in registration order, with no priorities, and reflection errors escape as
	 * checked exceptions, unlike Bukkit's PluginManager.
	 */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Object[] h : handlers) {
			Method m = (Method) h[1];
			if (m.getParameterTypes()[0].isInstance(event)) {
				m.invoke(h[0], event);
			}
		}
	}

	public static boolean dispatchCommand(CommandSender sender, String line) {
		String[] w = line.split("\\s+");
		// Only this exact add or remove form of the vanilla whitelist command is imitated, by
		// editing the set directly; other vanilla commands are unknown here.
		if (line.matches("minecraft:whitelist (add|remove) \\S+")) {
			Player p = new Player(w[2]);
			return w[1].equals("add") ? whitelisted.add(p) : whitelisted.remove(p);
		}
		Command c = commands.get(w[0]);
		return c != null && c.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
	}

	public static JavaPlugin start() throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		whitelist = false;
		whitelisted = new HashSet<>();
		commands = new HashMap<>();
		handlers = new ArrayList<>();
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put((String) name, new Command());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		JavaPlugin plugin = start();
		Scanner in = new Scanner(System.in);
		String line;
		while (in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")) {
			String[] w = line.split("\\s+");
			if (w[0].equals("login") && w.length > 1) {
				PlayerLoginEvent e = new PlayerLoginEvent(new Player(w[1], Arrays.copyOfRange(w, 2, w.length)));
				getPluginManager().callEvent(e);
				System.out.println((w[1] + ": " + e.getResult() + " " + e.getKickMessage()).strip());
			} else if (!line.isEmpty()) {
				dispatchCommand(console, line);
			}
		}
		plugin.onDisable();
	}
}
