// What the back-end stand-in holds: tables of rows (field name -> value) and the files it serves, in memory.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
	private final Map<String, List<Map<String, String>>> tables = new HashMap<>();
	public final Map<String, byte[]> files = new HashMap<>();

	public synchronized List<Map<String, String>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** The first row of the table whose field equals value, or null. */
	public synchronized Map<String, String> find(String table, String field, String value) {
		for (Map<String, String> row : table(table)) {
			if (value != null && value.equals(row.get(field))) {
				return row;
			}
		}
		return null;
	}

	/** The rows of the table whose field equals value, in the order they were added. */
	public synchronized List<Map<String, String>> rows(String table, String field, String value) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> row : table(table)) {
			if (value != null && value.equals(row.get(field))) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** Adds the row with the next id. */
	public synchronized Map<String, String> insert(String table, Map<String, String> row) {
		row.put("id", String.valueOf(table(table).size() + 1));
		table(table).add(row);
		return row;
	}

	/** A file put on the server for download, with its version number. */
	public synchronized void publish(String fileName, String version, byte[] data) {
		Map<String, String> row = new HashMap<>();
		row.put("fileName", fileName);
		row.put("version", version);
		insert("version", row);
		files.put(fileName, data);
	}
}
