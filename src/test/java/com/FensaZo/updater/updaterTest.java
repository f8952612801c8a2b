/*
 * Runs the updater once against a local HTTP server and captures its standard output. It then
 * checks the rewritten runescape.jar and the printed hook lines. Both tests only read what this
 * one-time setup leaves behind.
 */
package com.FensaZo.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarFile;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import world.WorldServer;

public class updaterTest {
	private static HttpServer server;
	private static String output;

	@BeforeClass
	public static void runMain() throws Exception {
		server = WorldServer.start(0);
		// These JDK proxy properties send plain-HTTP URL connections to the local server instead
		// of the remote host. Port 0 above lets the system pick a free port, which is read back
		// here.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		// This file is not a jar, so opening it as one succeeds only if the download overwrote it.
		Files.write(Paths.get("runescape.jar"), "stale".getBytes());
		PrintStream stdout = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			updater.main(new String[0]);
		} finally {
			// Standard output is restored even if main throws, so the test runner's own output is
			// not swallowed.
			System.setOut(stdout);
		}
		output = captured.toString();
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Test
	public void downloadReplacesStaleJar() throws Exception {
		assertTrue(output.contains("Jar has been downloaded"));
		try (JarFile jar = new JarFile("runescape.jar")) {
			assertNotNull(jar.getEntry("ab.class"));
		}
	}

	@Test
	public void printsOnlyTheStringClassHooks() {
		List<String> hooks = new ArrayList<>();
		// \R splits on any line ending, and only lines with the *~* prefix count as hooks.
		for (String line : output.split("\\R"))
			if (line.startsWith("*~*"))
				hooks.add(line);
		assertEquals(Arrays.asList("*~* isEditable() : boolean ab.editable", "*~* getLength() : int ab.length",
				"*~* getBytes() : byte[] ab.bytes", "*~* getHash() : int ab.hash"), hooks);
	}
}
