// The safeness bell's endpoints on the back-end stand-in: a phone's reminder registration (save, find, update) and
// its "I am safe" reports. Registrations are rows of the "remindRegister" table, named by their remindRegister.*
// fields and keyed by the phone's serial; a new one waits for the back office (state "2") until its state is "1".
package stubs.server;

import java.util.Map;

final class RemindEndpoints {

	private static final String[] FIELDS = {"#id", "name", "birthday", "sex", "registerPhone", "serial", "telephone",
			"illRecord", "areaName", "ridgepoleName", "room", "time1", "time2", "time3", "createTime", "user", "state"};

	static void register(BackendServer server) {
		Store store = server.store;
		// 0 saved, 2 no card account named, 3 this phone is registered already
		server.add("/remind_saveRemindRegister.do", p -> {
			Map<String, String> row = BackendServer.fields(p, "remindRegister.");
			if (row.get("user") == null || row.get("user").isEmpty()) {
				return BackendServer.text("2");
			}
			if (store.find("remindRegister", "serial", row.get("serial")) != null) {
				return BackendServer.text("3");
			}
			row.put("createTime", BackendServer.now());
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
			return BackendServer.text(BackendServer.json(row, FIELDS));
		});
		// 0 updated, 1 no such registration
		server.add("/remind_updateRemindRegister.do", p -> {
			Map<String, String> row = store.find("remindRegister", "id", p.get("remindRegister.id"));
			if (row == null) {
				return BackendServer.text("1");
			}
			Map<String, String> sent = BackendServer.fields(p, "remindRegister.");
			sent.remove("id");
			row.putAll(sent);
			return BackendServer.text("0");
		});
		// 0 recorded, 1 the phone has no registration
		server.add("/remind_saveRemindRecord.do", p -> {
			Map<String, String> record = BackendServer.fields(p, "remindRecord.");
			if (store.find("remindRegister", "serial", record.get("serial")) == null) {
				return BackendServer.text("1");
			}
			record.put("createTime", BackendServer.now());
			store.insert("remindRecord", record);
			return BackendServer.text("0");
		});
	}
}
