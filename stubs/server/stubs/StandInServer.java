/*
 * Stand-in server for the two servers the app talks to and that can't be had here: the market
 * server (api.php, the pages, the profile and install posts) and the ad network (runtime config,
 * creatives, creative files and tracking hits). It listens on 127.0.0.1, takes the requests that
 * the JVM's http.proxyHost/http.proxyPort settings send it (and direct ones), routes them by path,
 * answers from the data files beside it, and keeps every request so a run or a test can read it.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

	/** One request as the server took it. */
	public static class Hit {
		public final String method;
		public final URI uri;
		public final String body;
		public final Map<String, String> form;

		Hit(String method, URI uri, String body) {
			this.method = method;
			this.uri = uri;
			this.body = body;
			this.form = parseForm(body);
		}

		public String path() {
			return uri.getPath();
		}

		public Map<String, String> query() {
			return parseForm(uri.getRawQuery());
		}
	}

	public final List<Hit> hits = Collections.synchronizedList(new ArrayList<Hit>());
	final HttpServer server;
	final File data;
	int profileIds;

	public StandInServer(File data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** A URL on this server, for the settings that take an address rather than the proxy. */
	public String url(String pathAndQuery) {
		return "http://127.0.0.1:" + port() + pathAndQuery;
	}

	/** Points the JVM's HttpURLConnection requests at this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
	}

	public void stop() {
		server.stop(0);
	}

	/** The requests kept so far whose path ends with the given text. */
	public List<Hit> hitsTo(String pathEnd) {
		List<Hit> found = new ArrayList<Hit>();
		synchronized (hits) {
			for (Hit hit : hits) {
				if (hit.path().endsWith(pathEnd)) {
					found.add(hit);
				}
			}
		}
		return found;
	}

	/** Waits up to timeoutMillis for a request whose path ends with the given text. */
	public Hit await(String pathEnd, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		do {
			List<Hit> found = hitsTo(pathEnd);
			if (!found.isEmpty()) {
				return found.get(found.size() - 1);
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		return null;
	}

	/** The text of a double Base64 value, as the install report's d and d1 carry it. */
	public static String undoubleBase64(String value) {
		byte[] once = Base64.getDecoder().decode(value);
		return new String(Base64.getDecoder().decode(new String(once, StandardCharsets.UTF_8).trim()),
				StandardCharsets.UTF_8);
	}

	void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String body = read(exchange.getRequestBody());
		hits.add(new Hit(exchange.getRequestMethod(), uri, body));
		String path = uri.getPath();
		Map<String, String> query = parseForm(uri.getRawQuery());
		if (path.endsWith("/api.php")) {
			send(exchange, 200, "application/json", section("catalogue.json", query.get("get")));
		} else if (path.endsWith("/79apc.php")) {
			send(exchange, 200, "application/json", file("runtime.json"));
		} else if (path.endsWith("/aj.php")) {
			send(exchange, 200, "application/json", file("creatives.json"));
		} else if (path.endsWith("/p.php")) {
			synchronized (this) {
				profileIds++;
				send(exchange, 200, "text/plain", ("PID" + profileIds).getBytes(StandardCharsets.UTF_8));
			}
		} else if (path.endsWith(".php") && new File(data, "pages" + path.replace(".php", ".html")).isFile()) {
			send(exchange, 200, "text/html", file("pages" + path.replace(".php", ".html")));
		} else if (path.endsWith(".png")) {
			send(exchange, 200, "image/png", file("placeholder.png"));
		} else {
			send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
		}
	}

	byte[] file(String name) throws IOException {
		return Files.readAllBytes(new File(data, name).toPath());
	}

	/** The part of a data file named by the request's "get" parameter. */
	byte[] section(String name, String key) throws IOException {
		String text = new String(file(name), StandardCharsets.UTF_8);
		try {
			Object all = new org.json.JSONObject(text).opt(key == null ? "" : key);
			return String.valueOf(all == null ? "{\"data\":[]}" : all).getBytes(StandardCharsets.UTF_8);
		} catch (org.json.JSONException e) {
			throw new IOException(e);
		}
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	static Map<String, String> parseForm(String text) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		if (text == null || text.isEmpty()) {
			return form;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			} catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
				form.put(key, value);
			}
		}
		return form;
	}
}
