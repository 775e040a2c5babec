/*
 * Drives the whitelist plug-in through console commands and login events, then checks the text it
 * prints and the whitelist state it leaves. Every message a sender receives is printed to standard
 * output, so the tests capture that stream: type returns only what its command lines printed, and
 * login fires a login event for a named player and returns it. Message files are deleted before
 * each start, so each test sees the defaults the plug-in writes.
 */
package PelvoNia;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.bukkit.event.player.PlayerLoginEvent.Result.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;

// Each test starts the plug-in in the stand-in server, with no message files.
class PluginTest {
	static final File DIR = new File("plugins/ExampleDev-Whitelist");
	final PrintStream stdout = System.out;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	CommandSender sender = Bukkit.getConsoleSender();
	JavaPlugin plugin;

	@BeforeEach
	void start() throws Exception {
		// Capture starts before start, so the enable banner lands in the buffer that
		// bannersReachConsole reads.
		System.setOut(new PrintStream(out, true, UTF_8));
		new File(DIR, "Whitelist.yml").delete();
		new File(DIR, "Kick-Login.yml").delete();
		plugin = Bukkit.start();
	}

	@AfterEach
	void restore() {
		System.setOut(stdout);
	}

	String type(String... lines) {
		// Dropping earlier output, the enable banner included, leaves only these commands'
		// messages in the result.
		out.reset();
		for (String line : lines) {
			Bukkit.dispatchCommand(sender, line);
		}
		return out.toString(UTF_8);
	}

	PlayerLoginEvent login(String name, String... permissions) throws Exception {
		// The event sets its result when it is built, from the current whitelist state, so the
		// handlers already see KICK_WHITELIST or ALLOWED.
		PlayerLoginEvent e = new PlayerLoginEvent(new Player(name, permissions));
		Bukkit.getPluginManager().callEvent(e);
		return e;
	}

	@Test
	void usageWritesDefaults() throws Exception {
		// A bare command prints the usage, and Whitelist.yml, deleted before start, must exist
		// afterwards with the default texts.
		assertTrue(type("whitelist").startsWith("§8> §7§oAnwendung §8» §e/whitelist [on/off]"));
		String yml = Files.readString(new File(DIR, "Whitelist.yml").toPath());
		assertTrue(yml.startsWith("# ### Plugin by ExampleDev ### #\nWhitelist:\n") && yml.contains("WhitelistHinzufügen"));
	}

	@Test
	void onAndOff() {
		assertEquals("§8> §7§oDie Whitelist wurde §a§n§oaktiviert§8§o!\n", type("whitelist on"));
		assertTrue(Bukkit.hasWhitelist());
		assertTrue(type("whitelist off").contains("§c§n§odeaktiviert"));
		assertFalse(Bukkit.hasWhitelist());
	}

	@Test
	void addAndRemove() {
		assertTrue(type("whitelist add Steve").endsWith("hinzugefügt§8§o!\n§8> §7§oName §8» §e§o§nSteve\n"));
		// Players compare by name, so a new Player("Steve") matches the one the command added.
		assertTrue(Bukkit.getWhitelistedPlayers().contains(new Player("Steve")));
		assertTrue(type("whitelist remove Steve").endsWith("entfernt§8§o!\n§8> §7§oName §8» §e§o§nSteve\n"));
		assertTrue(Bukkit.getWhitelistedPlayers().isEmpty());
	}

	@Test
	void login() throws Exception {
		type("whitelist on");
		PlayerLoginEvent e = login("Steve");
		assertEquals(KICK_WHITELIST, e.getResult());
		assertTrue(e.getKickMessage().matches("§8§m-+\n\n§7§oDie .*§aaktiviert§8!\n\n§8§m-+\n§7§oPlugin .*ExampleDev§8§o!"));
		// The join permission lets Alex in although Alex is not listed.
		assertEquals(ALLOWED, login("Alex", "ExampleDev.Whitelist.Join").getResult());
		type("whitelist add Steve");
		assertEquals(ALLOWED, login("Steve").getResult());
		type("whitelist off");
		assertEquals(ALLOWED, login("Bob").getResult());
	}

	@Test
	void editedMessagesShowWithoutRestart() throws Exception {
		type("whitelist on");
		login("Steve");
		// These texts are written after the plug-in has already used them, so the test checks that
		// the plug-in reads messages from the files on each use.
		Files.writeString(new File(DIR, "Whitelist.yml").toPath(), "Whitelist:\n  WhitelistAktiviert: '&aAN'\n");
		Files.writeString(new File(DIR, "Kick-Login.yml").toPath(), "WhitelistKick:\n  Nachticht: '&cGeh weg'\n");
		assertEquals("§aAN\n", type("whitelist on"));
		assertTrue(login("Steve").getKickMessage().startsWith("§cGeh weg\n§7§oPlugin"));
	}

	@Test
	void bannersReachConsole() {
		assertTrue(out.toString(UTF_8).contains("§a§l§nPlugin wurde aktiviert§8!"));
		out.reset();
		plugin.onDisable();
		assertTrue(out.toString(UTF_8).contains("§c§l§nPlugin wurde deaktiviert§8!"));
	}

	@Test
	void rules() {
		sender = new Player("Bob");
		// A player without permissions gets no reply and changes nothing.
		assertEquals("", type("whitelist", "whitelist on", "whitelist add Bob"));
		assertFalse(Bukkit.hasWhitelist());
		assertTrue(Bukkit.getWhitelistedPlayers().isEmpty());
		sender = Bukkit.getConsoleSender();
		// An unknown subcommand, and add without a name, print nothing, even for the console.
		assertEquals("", type("whitelist foo", "whitelist add"));
	}
}
