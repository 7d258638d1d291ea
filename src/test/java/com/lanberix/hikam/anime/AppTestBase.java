/*
 * Base for Robolectric tests: before each test it clears static singleton fields by reflection so
 * no cached instance carries over, and serve() starts a local HttpServer and points the JVM's http
 * proxy at it so requests to any http host reach it. The server logs each request into requests
 * and replies through the Answer a test gives; after each test the proxy settings are cleared and
 * the server stopped. await drives the main looper while background work finishes.
 */
package com.lanberix.hikam.anime;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gardetec.utils.model.dao.DbConnexion;
import com.lanberix.hikam.anime.service.Facade;
import com.oblebex.utils.cache.ImageCache;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Resets the app's singletons between tests, and serves the fixed hosts from 127.0.0.1 through the
 * JVM's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * A status and body to send back; the String constructor encodes the text as UTF-8.
	 */
	protected record Reply(int status, byte[] body) {
		Reply(int status, String body) {
			this(status, body.getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * Gets the request URI and body text and picks the reply.
	 */
	protected interface Answer {
		Reply reply(String uri, String body);
	}

	/** "METHOD absolute-url" of each request, then "BODY text" for a POST. */
	protected final List<String> requests = new CopyOnWriteArrayList<>();
	private HttpServer server;

	@Before
	public void resetSingletons() throws Exception {
		// Names must match the declared static fields; getDeclaredField throws otherwise, which
		// fails every test.
		reset(DbConnexion.class, "_instance", "readInstance", "writeInstance");
		reset(Facade.class, "instance");
		reset(ImageCache.class, "instance");
	}

	@After
	public void stopServer() {
		// Cleared so later tests that never call serve connect directly rather than through a
		// stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (server != null) {
			server.stop(0);
		}
	}

	protected void serve(Answer answer) throws Exception {
		// Port 0 lets the system pick a free port, read back below for the proxy setting.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = read(exchange.getRequestBody());
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			if (exchange.getRequestMethod().equals("POST")) {
				requests.add("BODY " + body);
			}
			Reply reply = answer.reply(exchange.getRequestURI().toString(), body);
			// A length of -1 tells HttpServer there is no body; 0 would mean a chunked body of
			// unknown length.
			exchange.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
			exchange.getResponseBody().write(reply.body());
			exchange.close();
		});
		server.start();
		// These properties route plain http only; https connections ignore them.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** Runs the main looper until the condition holds, for at most 20 s. */
	protected static void await(BooleanSupplier condition) throws InterruptedException {
		// 400 rounds of 50 ms give the 20 s limit; each round first runs queued main-thread work
		// so posted callbacks can make the condition true.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// One last idle lets callbacks posted by work that just finished run before the final
		// check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("condition not met in time", condition.getAsBoolean());
	}

	protected static String read(InputStream in) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString(StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void reset(Class<?> type, String... names) throws Exception {
		for (String name : names) {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			// The null target is how a static field is set; setAccessible lets a private field be
			// written.
			field.set(null, null);
		}
	}
}
