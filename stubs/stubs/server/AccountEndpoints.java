// The host app's account endpoints on the back-end stand-in: register, log in, bind a room and card, and the app update.
// Users are rows of the "user" table, named by their sysUser.* fields.
package stubs.server;

import java.util.HashMap;
import java.util.Map;

final class AccountEndpoints {

	static void register(BackendServer server) {
		Store store = server.store;
		// 0 ok, 2 user name taken, 3 email taken, 4 phone taken
		server.add("/businessHandle_userSave.do", p -> {
			Map<String, String> user = BackendServer.fields(p, "sysUser.");
			if (store.find("user", "userName", user.get("userName")) != null) {
				return BackendServer.text("2");
			}
			if (store.find("user", "email", user.get("email")) != null) {
				return BackendServer.text("3");
			}
			if (store.find("user", "telephone", user.get("telephone")) != null) {
				return BackendServer.text("4");
			}
			user.put("createTime", BackendServer.now());
			user.put("flag", "1");
			store.insert("user", user);
			return BackendServer.text("0");
		});
		// 2 unknown user or wrong password; else the user as JSON (flag "0" once a room and card are bound), with the
		// registration of the phone whose serial is sent, if any
		server.add("/login_sysUserLogin.do", p -> {
			Map<String, String> user = store.find("user", "userName", p.get("sysUser.userName"));
			if (user == null || !user.get("password").equals(p.get("sysUser.password"))) {
				return BackendServer.text("2");
			}
			String[] fields = "0".equals(user.get("flag"))
					? new String[] {"#id", "userName", "name", "registType", "email", "telephone", "createTime", "flag", "user", "community", "communityName", "rtspStr"}
					: new String[] {"#id", "userName", "name", "registType", "email", "telephone", "createTime", "flag"};
			String reply = BackendServer.json(user, fields);
			// with the phone's reminder registration, when the back office holds one for the serial sent
			Map<String, String> bell = store.find("remindRegister", "serial", p.get("serial"));
			if (bell != null) {
				Map<String, String> named = new HashMap<>(bell);
				named.put("remindName", bell.getOrDefault("name", ""));
				reply = reply.substring(0, reply.length() - 1) + "," + BackendServer.json(named, "serial", "time1", "time2",
						"time3", "remindName", "areaName", "ridgepoleName", "room", "state").substring(1);
			}
			return BackendServer.text(reply);
		});
		// 0 bound, 1 no such user
		server.add("/businessHandle_userCommunitySave.do", p -> {
			Map<String, String> user = store.find("user", "id", p.get("sysUser.id"));
			if (user == null) {
				return BackendServer.text("1");
			}
			user.put("faceCardNum", p.get("faceCardNum"));
			user.put("room", p.get("room"));
			user.put("flag", "0");
			return BackendServer.text("0");
		});
		// the version of the published file, empty when there is none
		server.add("/query_getDownloadVersion.do", p -> {
			Map<String, String> row = store.find("version", "fileName", p.get("fileName"));
			return BackendServer.text(row == null ? "" : row.get("version"));
		});
		server.add("/query_downloadPhoneCilent.do", p -> store.files.get(p.get("fileName")));
	}
}
