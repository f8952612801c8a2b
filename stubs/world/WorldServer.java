// Stand-in for the game's world server: serves a stand-in client jar, packed at start from the stand-in client classes.
package world;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

public class WorldServer {
	public static HttpServer start(int port) throws Exception {
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
		try (JarOutputStream out = new JarOutputStream(jar, manifest)) {
			for (String name : new String[] {"ab.class", "client.class"}) {
				out.putNextEntry(new JarEntry(name));
				try (InputStream in = WorldServer.class.getResourceAsStream("/" + name)) {
					in.transferTo(out);
				}
			}
		}
		final byte[] body = jar.toByteArray();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/runescape.jar", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]));
	}
}
