// Stand-in for the app's HTTP back end (every host named in ServerUrls, ServerUrls2 and the modules). The app reaches it
// as an HTTP proxy (http.proxyHost/http.proxyPort), so requests arrive with absolute URIs; each path is answered by the
// endpoint registered for it, from what the store holds. Start on its own: java -cp target/classes stubs.server.BackendServer [port]
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

	/** Answers one path: the reply body, or null for 404. */
	public interface Endpoint {
		byte[] answer(Map<String, String> params);
	}

	public final Store store = new Store();
	final Map<String, Endpoint> endpoints = new HashMap<>();
	private HttpServer server;

	public BackendServer() {
		AccountEndpoints.register(this);
		RepairEndpoints.register(this);
		NoticeEndpoints.register(this);
		RemindEndpoints.register(this);
		WceEndpoints.register(this);
		HostEndpoints.register(this);
	}

	public void add(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	/** Starts on 127.0.0.1; port 0 takes a free one. Returns the port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = new HashMap<>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
		} else if (type != null && type.startsWith("multipart/form-data")) {
			parts(exchange.getRequestBody().readAllBytes(), type.substring(type.indexOf("boundary=") + 9), params);
		}
		Endpoint endpoint = endpoints.get(path);
		if (endpoint == null && path.contains("=")) { // values in the last path segment: /publicOpen/device=1&card=2
			endpoint = endpoints.get(path.substring(0, path.lastIndexOf('/') + 1));
			parse(path.substring(path.lastIndexOf('/') + 1), params);
		}
		byte[] body = endpoint == null ? null : endpoint.answer(params);
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + params.keySet() + " -> "
				+ (body == null ? 404 : body.length + " bytes"));
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		type = URLConnection.guessContentTypeFromName(path);
		exchange.getResponseHeaders().set("Content-Type", type != null ? type : "text/plain;charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static void parse(String query, Map<String, String> params) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	/** Form fields go to params; each uploaded file is kept in the store as "upload/<file name>", its param naming it. */
	private void parts(byte[] body, String boundary, Map<String, String> params) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + boundary)) {
			int end = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			if (end < 0 || !name.find()) {
				continue;
			}
			String value = part.substring(end + 4, part.length() - 2);
			Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
			if (file.find()) {
				store.files.put("upload/" + file.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
				params.put(name.group(1), "upload/" + file.group(1));
			} else {
				params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	static byte[] text(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}

	/** The params under prefix ("user." for user.name), without it: a row as the form sends it. */
	static Map<String, String> fields(Map<String, String> params, String prefix) {
		Map<String, String> row = new HashMap<>();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (e.getKey().startsWith(prefix)) {
				row.put(e.getKey().substring(prefix.length()), e.getValue());
			}
		}
		return row;
	}

	/** The row's fields as a JSON object of strings; a key written "#name" is a number. */
	static String json(Map<String, String> row, String... keys) {
		StringBuilder json = new StringBuilder("{");
		for (String key : keys) {
			boolean number = key.startsWith("#");
			String name = number ? key.substring(1) : key;
			String value = row.getOrDefault(name, "");
			json.append(json.length() > 1 ? "," : "").append('"').append(name).append("\":");
			json.append(number ? value : '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"');
		}
		return json.append('}').toString();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public static void main(String[] args) throws IOException {
		int port = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("back-end stand-in on 127.0.0.1:" + port + " (use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port + ")");
	}
}
