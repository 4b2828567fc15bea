// The campus meter platform's endpoints (/WGEService/...) on the back-end stand-in: schools, users, room authentication,
// water/gas/electricity readings with their photos, and repair requests. Schools, areas, ridgepoles and rooms are the
// administrator's data: rows of the "school" (name), "area" (school, name), "ridgepole" (area, name) and "room" (school,
// area, ridgepole, roomNum) tables, put in the store by whoever runs it.
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class WceEndpoints {
	private static final String BASE = "/WGEService/";
	private static final String[] ID_TYPES = {"身份证", "军官证", "其他"};
	private static final String[] MAINTAIN_TYPES = {"水", "煤", "电"};
	private static final String[] METERS = {"Water", "Gas", "Electricity"};

	static void register(BackendServer server) {
		Store store = server.store;
		// one page of schools after a {"totalSize"} header; 2 when there is none
		server.add(BASE + "query_getSchoolInfoList.do", p -> page(store.table("school"), p, "pager.", "id", "name"));
		// 0 ok, 2 user name taken, 3 email taken, 4 phone taken
		server.add(BASE + "business_userSave.do", p -> {
			Map<String, String> user = BackendServer.fields(p, "user.");
			if (store.find("wceUser", "userName", user.get("userName")) != null) {
				return BackendServer.text("2");
			}
			if (store.find("wceUser", "email", user.get("email")) != null) {
				return BackendServer.text("3");
			}
			if (store.find("wceUser", "telephone", user.get("telephone")) != null) {
				return BackendServer.text("4");
			}
			user.put("createTime", now("yyyy-MM-dd HH:mm:ss"));
			store.insert("wceUser", user);
			return BackendServer.text("0");
		});
		// 2 unknown user or wrong password; else the user, with the room authenticated at the chosen school ({} if none)
		server.add(BASE + "login_userLogin.do", p -> {
			Map<String, String> user = store.find("wceUser", "userName", p.get("user.userName"));
			if (user == null || !user.get("password").equals(p.get("user.password"))) {
				return BackendServer.text("2");
			}
			Map<String, String> room = certification(store, user.get("id"), p.get("schoolInfoId"));
			String json = BackendServer.json(user, "id", "userName", "name", "registType", "email", "telephone", "createTime");
			return BackendServer.text(json.substring(0, json.length() - 1) + ",\"schoolInfo\":\"" + p.get("schoolInfoId")
					+ "\",\"room\":" + (room == null ? "{}" : BackendServer.json(room, "area", "ridgepole", "roomNum", "idType", "schoolName", "idNum")) + "}");
		});
		server.add(BASE + "query_getArea.do", p -> list(store.rows("area", "school", p.get("schoolInfo.id")), "id", "name"));
		server.add(BASE + "query_getridgepole.do", p -> list(store.rows("ridgepole", "area", p.get("room.area")), "id", "name"));
		server.add(BASE + "query_getRoomNum.do", p -> {
			List<Map<String, String>> rooms = new ArrayList<>();
			for (Map<String, String> room : store.rows("room", "ridgepole", p.get("room.ridgepole"))) {
				if (room.get("school").equals(p.get("schoolInfo.id")) && room.get("area").equals(p.get("room.area"))) {
					rooms.add(room);
				}
			}
			return list(rooms, "id", "roomNum");
		});
		// 2 no such room, or another user holds it; else the authenticated room, with names for the area, ridgepole and id type
		server.add(BASE + "business_userSchoolInfoSave.do", p -> {
			String school = p.get("schoolInfo.id");
			Map<String, String> found = null;
			for (Map<String, String> room : store.rows("room", "ridgepole", p.get("room.ridgepole"))) {
				if (room.get("school").equals(school) && room.get("area").equals(p.get("room.area"))
						&& room.get("roomNum").equals(p.get("room.roomNum"))) {
					found = room;
				}
			}
			Map<String, String> cert = new HashMap<>();
			cert.put("school", school);
			cert.put("area", found == null ? null : store.find("area", "id", found.get("area")).get("name"));
			cert.put("ridgepole", found == null ? null : store.find("ridgepole", "id", found.get("ridgepole")).get("name"));
			cert.put("roomNum", p.get("room.roomNum"));
			Map<String, String> holder = holder(store, cert);
			if (found == null || holder != null && !holder.get("user").equals(p.get("user.id"))) {
				return BackendServer.text("2");
			}
			store.table("certification").remove(certification(store, p.get("user.id"), school));
			cert.put("user", p.get("user.id"));
			cert.put("idType", ID_TYPES[Integer.parseInt(p.get("room.idType")) - 1]);
			cert.put("idNum", p.get("room.idNum"));
			cert.put("schoolName", p.get("schoolName"));
			cert.put("houseOwner", store.find("wceUser", "id", p.get("user.id")).get("name"));
			store.insert("certification", cert);
			return BackendServer.text("[" + BackendServer.json(cert, "area", "ridgepole", "roomNum", "idType", "idNum", "schoolName") + "]");
		});
		// 2 not authenticated
		server.add(BASE + "query_userSchoolInfoView.do", p -> {
			Map<String, String> cert = certification(store, p.get("user.id"), p.get("schoolInfo.id"));
			return BackendServer.text(cert == null ? "2"
					: "[" + BackendServer.json(cert, "area", "ridgepole", "roomNum", "houseOwner", "idType", "idNum") + "]");
		});
		for (String meter : METERS) {
			String table = meter.substring(0, 1).toLowerCase() + meter.substring(1) + "Record";
			// 2 no authenticated room; else this month's reading (id "" when none yet) and the last reading before it
			server.add(BASE + "query_getUpReadNumAndMonth" + meter + "Record.do", p -> {
				Map<String, String> room = new HashMap<>();
				room.put("school", p.get("schoolInfo.id"));
				room.put("area", p.get("user.room.area"));
				room.put("ridgepole", p.get("user.room.ridgepole"));
				room.put("roomNum", p.get("user.room.roomNum"));
				if (holder(store, room) == null) {
					return BackendServer.text("2");
				}
				Map<String, String> reply = new HashMap<>();
				reply.put("id", "");
				reply.put("readNum", "");
				reply.put("image", "");
				reply.put("upReadNum", "0");
				reply.put("registerTime", now("yyyy-MM-dd"));
				for (Map<String, String> row : store.table(table)) {
					if (sameRoom(row, room)) {
						if (row.get("month").equals(now("yyyy-MM"))) {
							reply.putAll(row);
						} else {
							reply.put("upReadNum", row.get("readNum"));
						}
					}
				}
				return BackendServer.text("[" + BackendServer.json(reply, "id", "readNum", "image", "upReadNum", "registerTime") + "]");
			});
			// saves a new reading, or this month's again when its id is sent; the photo is served under wcePic/
			server.add(BASE + "business_" + table + "Save.do", p -> {
				Map<String, String> sent = BackendServer.fields(p, table + ".");
				Map<String, String> row = sent.get("id").isEmpty() ? null : store.find(table, "id", sent.get("id"));
				if (row == null) {
					row = sent;
					row.put("school", sent.get("schoolInfo"));
					row.put("month", now("yyyy-MM"));
					row.put("createTime", now("yyyy-MM-dd HH:mm:ss"));
					store.insert(table, row);
				} else {
					row.putAll(sent);
				}
				String image = System.currentTimeMillis() + ".jpg";
				String path = BASE + "wcePic/" + row.get("school") + "/" + row.get("user") + row.get("roomNum") + "/" + table + "/" + image;
				store.files.put(path, store.files.get(p.get("file")));
				server.add(path, q -> store.files.get(path));
				row.put("image", image);
				return BackendServer.text("0");
			});
			// the user's readings at the school, newest first, one page; 2 when there is none
			server.add(BASE + "query_" + table + "List.do", p -> {
				List<Map<String, String>> rows = new ArrayList<>();
				for (Map<String, String> row : store.table(table)) {
					if (row.get("user").equals(p.get("user.id")) && row.get("school").equals(p.get("schoolInfo.id"))) {
						rows.add(0, row);
					}
				}
				return page(rows, p, "pager.", "id", "roomNum", "registerTime", "upReadNum", "readNum", "image", "createTime");
			});
		}
		// 0 saved; the request waits in state 未处理
		server.add(BASE + "business_maintainSave.do", p -> {
			Map<String, String> row = BackendServer.fields(p, "maintain.");
			row.put("type", MAINTAIN_TYPES[Integer.parseInt(row.get("type")) - 1]);
			row.put("state", "未处理");
			row.put("handleResult", "");
			row.put("servicePerson", "");
			row.put("serviceTime", "");
			row.put("createTime", now("yyyy-MM-dd HH:mm:ss"));
			store.insert("maintain", row);
			return BackendServer.text("0");
		});
		server.add(BASE + "query_getMaintainList.do", p -> {
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> row : store.table("maintain")) {
				if (row.get("user").equals(p.get("user.id")) && row.get("schoolInfo").equals(p.get("schoolInfo.id"))) {
					rows.add(0, row);
				}
			}
			return page(rows, p, "pager.", "id", "type", "name", "tel", "address", "state", "schoolName", "createTime");
		});
		server.add(BASE + "query_maintainInfo.do", p -> {
			Map<String, String> row = store.find("maintain", "id", p.get("maintain.id"));
			return BackendServer.text(row == null ? "2" : "[" + BackendServer.json(row, "type", "name", "tel", "address", "describe", "state",
					"handleResult", "servicePerson", "schoolName", "serviceTime") + "]");
		});
		// 0 ok, 2 email taken, 3 phone taken by another user; an empty password keeps the old one
		server.add(BASE + "business_userUpdate.do", p -> {
			Map<String, String> user = store.find("wceUser", "id", p.get("user.id"));
			Map<String, String> other = store.find("wceUser", "email", p.get("user.email"));
			if (other != null && other != user) {
				return BackendServer.text("2");
			}
			other = store.find("wceUser", "telephone", p.get("user.telephone"));
			if (other != null && other != user) {
				return BackendServer.text("3");
			}
			if (!p.get("user.password").isEmpty()) {
				user.put("password", p.get("user.password"));
			}
			user.put("telephone", p.get("user.telephone"));
			user.put("email", p.get("user.email"));
			return BackendServer.text("0");
		});
	}

	private static Map<String, String> certification(Store store, String user, String school) {
		for (Map<String, String> cert : store.table("certification")) {
			if (cert.get("user").equals(user) && cert.get("school").equals(school)) {
				return cert;
			}
		}
		return null;
	}

	/** The authentication that holds this room, or null. */
	private static Map<String, String> holder(Store store, Map<String, String> room) {
		for (Map<String, String> cert : store.table("certification")) {
			if (sameRoom(cert, room)) {
				return cert;
			}
		}
		return null;
	}

	private static boolean sameRoom(Map<String, String> a, Map<String, String> b) {
		for (String key : new String[] {"school", "area", "ridgepole", "roomNum"}) {
			if (a.get(key) == null || !a.get(key).equals(b.get(key))) {
				return false;
			}
		}
		return true;
	}

	private static byte[] list(List<Map<String, String>> rows, String... keys) {
		StringBuilder out = new StringBuilder("[");
		for (Map<String, String> row : rows) {
			out.append(out.length() > 1 ? "," : "").append(BackendServer.json(row, keys));
		}
		return BackendServer.text(out.append(']').toString());
	}

	/** pager.currentPage (from 1) and pager.pageSize (10 when not sent). */
	private static byte[] page(List<Map<String, String>> rows, Map<String, String> p, String pager, String... keys) {
		if (rows.isEmpty()) {
			return BackendServer.text("2");
		}
		int size = Integer.parseInt(p.getOrDefault(pager + "pageSize", "10"));
		int from = (Integer.parseInt(p.get(pager + "currentPage")) - 1) * size;
		String items = new String(list(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())), keys),
				java.nio.charset.StandardCharsets.UTF_8);
		return BackendServer.text("[{\"totalSize\":" + rows.size() + "}" + (items.length() > 2 ? "," : "") + items.substring(1));
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
