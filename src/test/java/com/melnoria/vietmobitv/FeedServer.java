package com.melnoria.vietmobitv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A server on this machine for the app's feeds: the JVM's proxy selector points at it, so it
 * receives the full URL of every request and answers by its path, with 404 for any other. The
 * selector also keeps the thread that made each request.
 */
class FeedServer {

	final Map<String, byte[]> bodies = new HashMap<>();
	final List<Thread> clients = new CopyOnWriteArrayList<>();
	private final HttpServer server;
	private final ProxySelector previous = ProxySelector.getDefault();

	FeedServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				clients.add(Thread.currentThread());
				return List.of(new Proxy(Proxy.Type.HTTP, server.getAddress()));
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
	}

	/** Whether a request was made on the main thread, which then could not answer the user. */
	boolean askedOnMainThread() {
		return clients.contains(Looper.getMainLooper().getThread());
	}

	/** Waits for the threads that made requests to end, then runs what they left on the main looper. */
	void finish() throws InterruptedException {
		for (Thread client : clients) {
			if (client != Thread.currentThread()) client.join(10000);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	void put(String path, String body) {
		bodies.put(path, body.getBytes(StandardCharsets.UTF_8));
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] body = bodies.get(exchange.getRequestURI().getPath());
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) exchange.getResponseBody().write(body);
		exchange.close();
	}

	void stop() {
		server.stop(0);
		ProxySelector.setDefault(previous);
	}

	/** Runs the main looper until the condition holds, while other threads do their part. */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
