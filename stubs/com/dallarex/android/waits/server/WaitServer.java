package com.dallarex.android.waits.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the wait-time server that libfonts1 names: one URL taking form posts. It keeps the
 * waits in memory, seeded from an optional file of "ride wait" lines, answers action=load with
 * "ride,ride,...:codes" and stores action=submit waits (-1 closed, 0 to 120), printing a line for
 * each.
 * Run: java -cp target/classes com.dallarex.android.waits.server.WaitServer port [seed file]
 */
public class WaitServer {

	private final HttpServer server;
	private final Map<Integer, Integer> waits = new TreeMap<Integer, Integer>();
	private final PrintStream log;

	public WaitServer(int port, Path seed, PrintStream log) throws IOException {
		this.log = log;
		if (seed != null) {
			for (String line : Files.readAllLines(seed)) {
				String[] pair = line.trim().split("\\s+");
				if (pair.length == 2)
					waits.put(Integer.valueOf(pair[0]), Integer.valueOf(pair[1]));
			}
		}
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The load code of a wait, as libfonts1 decodes it */
	static char code(int wait) {
		if (wait < 0)
			return 'A';
		if (wait < 100)
			return (char) ('B' + Math.min(wait, 90) / 5);
		if (wait <= 120)
			return (char) ('U' + (wait - 100) / 10);
		return 'X';
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String field : body.split("&")) {
			int equals = field.indexOf('=');
			if (equals > 0)
				form.put(field.substring(0, equals), URLDecoder.decode(field.substring(equals + 1), "UTF-8"));
		}
		String action = form.get("action");
		if ("load".equals(action))
			answer(exchange, 200, load());
		else if ("submit".equals(action) && submit(form))
			answer(exchange, 200, "OK");
		else
			answer(exchange, 400, "Bad request");
	}

	private synchronized String load() {
		StringBuilder rides = new StringBuilder();
		StringBuilder codes = new StringBuilder();
		for (Map.Entry<Integer, Integer> wait : waits.entrySet()) {
			if (rides.length() > 0)
				rides.append(',');
			rides.append(wait.getKey());
			codes.append(code(wait.getValue()));
		}
		return rides + ":" + codes;
	}

	private synchronized boolean submit(Map<String, String> form) {
		int ride;
		int wait;
		try {
			ride = Integer.parseInt(form.get("ride"));
			wait = Integer.parseInt(form.get("wait"));
		} catch (NumberFormatException e) {
			return false;
		}
		if (wait < -1 || wait > 120)
			return false;
		waits.put(ride, wait);
		log.println("submit ride=" + ride + " wait=" + wait + " vid=" + form.get("vid") + " lat=" + form.get("lat")
				+ " lon=" + form.get("lon") + " acc=" + form.get("acc"));
		return true;
	}

	private static void answer(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		new WaitServer(port, args.length > 1 ? Paths.get(args[1]) : null, System.out);
		System.out.println("Wait server on port " + port);
	}
}
