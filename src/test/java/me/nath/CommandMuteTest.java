/*
 * Starts a stub server from plugin.yml, feeds it console lines and Bob's lines, and checks what
 * Bob and the console receive; each test gets a fresh server with Bob joined as a non-op.
 */
package me.nath;

import static org.junit.Assert.*;

import org.bukkit.Bukkit;
import org.junit.*;

public class CommandMuteTest {
	Bukkit server;

	@Before
	public void start() throws Exception {
		server = new Bukkit();
		server.line("join Bob");
	}

	/**
	 * Returns Bob's whole message list as List.toString, e.g. "[a, b]", which is why some checks
	 * end in "]".
	 */
	String bob(String... lines) {
		for (String line : lines) {
			server.line(line);
		}
		return server.getPlayerExact("Bob").messages.toString();
	}

	@Test
	public void mute() {
		assertTrue(bob("cmdmute Bob 9").contains("muted by CONSOLE §cfor §e9 "));
	}

	@Test
	public void mutedCommandIsCancelled() {
		assertTrue(bob("cmdmute Bob 9", "Bob /nosuch").endsWith("are §lmuted§c!]"));
	}

	@Test
	public void muteRunsOut() throws Exception {
		bob("cmdmute Bob 1");
		Thread.sleep(1500);
		assertTrue(bob().contains("You are now cmdunmuted!"));
	}

	@Test
	public void unmute() {
		assertTrue(bob("cmdmute Bob 9", "cmdunmute Bob", "cmdunmute Bob").endsWith("unmuted by §eCONSOLE]"));
		assertTrue(server.console.messages.contains("§eBob §cis not muted."));
	}

	@Test
	public void refusals() {
		// "[]" means these refused commands sent Bob nothing.
		assertEquals("[]", bob("join Op op", "cmdmute Ann 5", "cmdmute Bob ten", "cmdmute Bob 99999", "cmdmute Op 5"));
		assertTrue(server.console.messages.toString().matches(".*Ann §cis not online.*valid.*time: §e3600.*cant mute.*"));
	}
}
