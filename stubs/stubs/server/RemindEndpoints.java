// The safeness bell's endpoints on the back-end stand-in: a phone's reminder registration (save, find, update) and
// its "I am safe" reports. Registrations are rows of the "remindRegister" table, named by their remindRegister.*
// fields and keyed by the phone's serial; a new one waits for the back office (state "2") until its state is "1".
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class RemindEndpoints {

	private static final String[] FIELDS = {"name", "birthday", "sex", "registerPhone", "serial", "telephone",
			"illRecord", "areaName", "ridgepoleName", "room", "time1", "time2", "time3", "createTime", "user", "state"};

	static void register(BackendServer server) {
		Store store = server.store;
		// 0 saved, 2 no card account named, 3 this phone is registered already
		server.add("/remind_saveRemindRegister.do", p -> {
			Map<String, String> row = fields(p, "remindRegister.");
			if (row.get("user") == null || row.get("user").isEmpty()) {
				return BackendServer.text("2");
			}
			if (store.find("remindRegister", "serial", row.get("serial")) != null) {
				return BackendServer.text("3");
			}
			row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			row.put("state", "2");
			store.insert("remindRegister", row);
			return BackendServer.text("0");
		});
		// 2 no registration for this serial; else the registration as JSON
		server.add("/remind_findRemindRegister.do", p -> {
			Map<String, String> row = store.find("remindRegister", "serial", p.get("serial"));
			if (row == null) {
				return BackendServer.text("2");
			}
			StringBuilder json = new StringBuilder("{\"id\":" + row.get("id"));
			for (String field : FIELDS) {
				json.append(",\"").append(field).append("\":\"")
						.append(row.getOrDefault(field, "").replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
			}
			return BackendServer.text(json.append('}').toString());
		});
		// 0 updated, 1 no such registration
		server.add("/remind_updateRemindRegister.do", p -> {
			Map<String, String> row = store.find("remindRegister", "id", p.get("remindRegister.id"));
			if (row == null) {
				return BackendServer.text("1");
			}
			Map<String, String> sent = fields(p, "remindRegister.");
			sent.remove("id");
			row.putAll(sent);
			return BackendServer.text("0");
		});
		// 0 recorded, 1 the phone has no registration
		server.add("/remind_saveRemindRecord.do", p -> {
			Map<String, String> record = fields(p, "remindRecord.");
			if (store.find("remindRegister", "serial", record.get("serial")) == null) {
				return BackendServer.text("1");
			}
			record.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			store.insert("remindRecord", record);
			return BackendServer.text("0");
		});
	}

	private static Map<String, String> fields(Map<String, String> params, String prefix) {
		Map<String, String> row = new HashMap<>();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (e.getKey().startsWith(prefix)) {
				row.put(e.getKey().substring(prefix.length()), e.getValue());
			}
		}
		return row;
	}
}
