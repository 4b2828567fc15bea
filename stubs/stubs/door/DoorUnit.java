// Stand-in for the door unit the access module talks to (AppConfig.host / ServerConfig.hostMain). Command ports 8028,
// 2000 and 8026: one request a connection, answered from the state held here, then closed. Event port 8024: each
// connection stays open and gets the call messages pushed by ring/disconnect. The app reaches it through
// the door.host property (ServerConfig). Start on its own: java -cp target/classes stubs.door.DoorUnit [host]
// (default 127.0.0.1); each line typed is then pushed to the event connections as one message, e.g. 3,disconnect.
// File host on 8030 (HTTP GET): the visit records (record.txt, num.txt, the photos and voice) that visit() leaves.
package stubs.door;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DoorUnit {
	public static final int[] COMMAND_PORTS = {8028, 2000, 8026};
	public static final int EVENT_PORT = 8024;
	public static final int FILE_PORT = 8030;

	public volatile boolean ringOn = true;
	public volatile boolean guardOn;
	/** the address the app sent with "4,client ip:" */
	public volatile String clientIp;
	public volatile String outdoorIp = "127.0.0.1";
	public volatile String roomNum = "101";
	public volatile int doorOpened;
	public volatile int hangUps;
	public volatile int talks;

	private final List<ServerSocket> servers = new ArrayList<>();
	private final List<Socket> eventClients = new CopyOnWriteArrayList<>();
	/** what the file host serves: path without the leading slash -> content */
	public final Map<String, byte[]> files = new ConcurrentHashMap<>();
	private HttpServer fileHost;

	public void start(String host) throws IOException {
		InetAddress address = InetAddress.getByName(host);
		for (int port : COMMAND_PORTS) {
			ServerSocket server = new ServerSocket(port, 50, address);
			servers.add(server);
			accept(server, false);
		}
		ServerSocket events = new ServerSocket(EVENT_PORT, 50, address);
		servers.add(events);
		accept(events, true);
		fileHost = HttpServer.create(new InetSocketAddress(address, FILE_PORT), 0);
		fileHost.createContext("/", this::serveFile);
		fileHost.start();
	}

	public void stop() throws IOException {
		fileHost.stop(0);
		for (ServerSocket server : servers) {
			server.close();
		}
		for (Socket socket : eventClients) {
			socket.close();
		}
	}

	/** Answers one command as the door unit does; null closes without a reply. */
	synchronized String answer(String command) {
		if (command.startsWith("4,client ip:")) {
			clientIp = command.substring("4,client ip:".length());
			return "0,set OK.";
		} else if (command.equals("5,get out machine ip.")) {
			return "0,out machine ip:" + outdoorIp;
		} else if (command.equals("7,get the room num.")) {
			return "0,room num:" + roomNum;
		} else if (command.equals("1,router please open the door.")) {
			doorOpened++;
			return "0,wait to open the door.";
		} else if (command.equals("6,phone disconnect.")) {
			hangUps++;
			return "0,disconnect OK.";
		} else if (command.equals("6,3g mode.")) {
			talks++;
			return "0,OK.";
		} else if (command.equals("9,set ring on") || command.equals("9,set ring off")) {
			ringOn = command.endsWith("on");
			return "0,set OK.";
		} else if (command.equals("10,get ring status.")) {
			return ringOn ? "0,on." : "0,off.";
		} else if (command.equals("11,set guard on") || command.equals("11,set guard off")) {
			guardOn = command.endsWith("on");
			return "0,set OK.";
		} else if (command.equals("12,get guard status.")) {
			return guardOn ? "0,on." : "0,off.";
		}
		return null;
	}

	/** A visitor calls: the voice peer. */
	public int ring(String host, String port) throws IOException {
		return push("0," + host + ";" + port);
	}

	public int disconnect() throws IOException {
		return push("3,disconnect.");
	}

	/**
	 * A visitor rang and left the two camera photos and, when given, a voice message: they go on the file host under
	 * the room's folder (four digits), with a line in record.txt and the new count in num.txt.
	 */
	public synchronized void visit(String time, byte[] front, byte[] panoramic, byte[] voice) throws IOException {
		String dir = "visitrecords/" + (roomNum.length() < 4 ? "0" + roomNum : roomNum);
		String line = time + ";http://" + outdoorIp + ":" + FILE_PORT + "/" + dir + "/record/;" + time + "_1.jpg;" + time + "_2.jpg";
		files.put(dir + "/record/" + time + "_1.jpg", front);
		files.put(dir + "/record/" + time + "_2.jpg", panoramic);
		if (voice != null) {
			files.put(dir + "/record/" + time + ".wav", voice);
			line += ";" + time + ".wav";
		}
		String records = new String(files.getOrDefault(dir + "/record/record.txt", new byte[0]), "UTF-8") + line + "\r\n";
		files.put(dir + "/record/record.txt", records.getBytes("UTF-8"));
		files.put(dir + "/num/num.txt", String.valueOf(records.split("\r\n").length).getBytes("UTF-8"));
	}

	/** Writes one message to each event connection; returns how many were reached. */
	public int push(String message) throws IOException {
		int count = 0;
		for (Socket socket : eventClients) {
			OutputStream out = socket.getOutputStream();
			out.write(message.getBytes("UTF-8"));
			out.flush();
			count++;
		}
		return count;
	}

	public boolean waitForEventClient(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (eventClients.isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		return !eventClients.isEmpty();
	}

	private void serveFile(HttpExchange exchange) throws IOException {
		byte[] body = files.get(exchange.getRequestURI().getPath().substring(1));
		System.out.println("door unit: file host " + exchange.getRequestURI() + " -> " + (body == null ? 404 : body.length + " bytes"));
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private void accept(final ServerSocket server, final boolean events) {
		Thread thread = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket socket = server.accept();
					new Thread(() -> serve(socket, events)).start();
				} catch (IOException e) {
					// closed by stop()
				}
			}
		}, "door-" + server.getLocalPort());
		thread.setDaemon(true);
		thread.start();
	}

	private void serve(Socket socket, boolean events) {
		try {
			InputStream in = socket.getInputStream();
			byte[] buffer = new byte[1024];
			if (events) {
				eventClients.add(socket);
				// the app sends "pong" once; the loop ends when it closes
				int length;
				while ((length = in.read(buffer)) != -1) {
					System.out.println("door unit: event port got " + new String(buffer, 0, length, "UTF-8").trim());
				}
				eventClients.remove(socket);
				socket.close();
				return;
			}
			int length = in.read(buffer);
			String command = length > 0 ? new String(buffer, 0, length, "UTF-8") : "";
			String reply = answer(command);
			System.out.println("door unit: " + socket.getLocalPort() + " " + command + " -> " + reply);
			if (reply != null) {
				socket.getOutputStream().write(reply.getBytes("UTF-8"));
				socket.getOutputStream().flush();
			}
			socket.close();
		} catch (IOException e) {
			eventClients.remove(socket);
		}
	}

	public static void main(String[] args) throws IOException {
		DoorUnit unit = new DoorUnit();
		String host = args.length > 0 ? args[0] : "127.0.0.1";
		unit.start(host);
		System.out.println("door unit on " + host + ": commands 8028/2000/8026, events 8024, files 8030; type a message to push it");
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null) {
			if (!line.isEmpty()) {
				System.out.println("pushed to " + unit.push(line) + " connection(s)");
			}
		}
		unit.stop();
	}
}
