// The repair module's endpoints on the back-end stand-in (paths under /RepairService/): communities, repair users,
// areas, ridgepoles and facilities, repair orders with their trace and feedback, photos, and the RepairHelper update.
// Tables: community {id,name}; repairUser {id,userName,password,name,registType,telephone,email,createTime};
// area {id,name,community}; ridgepole {id,name,area}; facility {id,parent,name,community,communityName};
// order (the fields of the order list); trace {maintainOrderId,state,stateName,describe,operateTime,operator};
// feedback {id,maintainOeder,feedbacks,createTime,picture}. Uploaded photos are served at the paths the app reads.
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RepairEndpoints {

	private static final String ORDER = "#id,#user,area,areaName,ridgepole,ridgepoleName,facilityConfig,facilityName,name,"
			+ "telephone,specificNum,describe,image,#rawState,stateName,isDel,rawAccept,rawIsAccept,handleResult,finishTime,"
			+ "quality,community,communityName,createTime";

	static void register(BackendServer server) {
		Store store = server.store;
		String base = "/RepairService/";
		// [{"totalSize":n}, the page's communities]; 2 when there are none
		server.add(base + "query_getCommunityList.do", p -> {
			List<Map<String, String>> rows = store.table("community");
			return rows.isEmpty() ? BackendServer.text("2") : page(rows, p, "#id,name");
		});
		// 1 unknown community, 2 unknown user or wrong password; else the user with the community picked
		server.add(base + "login_userLogin.do", p -> {
			Map<String, String> user = store.find("repairUser", "userName", p.get("user.userName"));
			if (user == null || !user.get("password").equals(p.get("user.password"))) {
				return BackendServer.text("2");
			}
			Map<String, String> community = store.find("community", "id", p.get("communityId"));
			if (community == null) {
				return BackendServer.text("1");
			}
			Map<String, String> reply = new HashMap<>(user);
			reply.put("communityId", community.get("id"));
			reply.put("communityName", community.get("name"));
			return BackendServer.text(BackendServer.json(reply, "#id", "userName", "name", "registType", "email", "telephone",
					"communityId", "communityName", "createTime"));
		});
		// 0 saved, 2 user name taken, 3 email taken, 4 phone taken
		server.add(base + "business_userSave.do", p -> {
			Map<String, String> user = BackendServer.fields(p, "user.");
			String taken = taken(store, user, null);
			if (taken != null) {
				return BackendServer.text(taken.equals("userName") ? "2" : taken.equals("email") ? "3" : "4");
			}
			user.put("createTime", BackendServer.now());
			store.insert("repairUser", user);
			return BackendServer.text("0");
		});
		// 0 saved, 2 email taken, 3 phone taken, 4 no such user; an empty password keeps the old one
		server.add(base + "business_userUpdate.do", p -> {
			Map<String, String> user = store.find("repairUser", "id", p.get("user.id"));
			if (user == null) {
				return BackendServer.text("4");
			}
			Map<String, String> sent = BackendServer.fields(p, "user.");
			sent.remove("userName");
			String taken = taken(store, sent, user);
			if (taken != null) {
				return BackendServer.text(taken.equals("email") ? "2" : "3");
			}
			if (sent.get("password").isEmpty()) {
				sent.remove("password");
			}
			user.putAll(sent);
			return BackendServer.text("0");
		});
		server.add(base + "query_getArea.do",
				p -> BackendServer.text(list(store.rows("area", "community", p.get("community.id")), "#id,name")));
		server.add(base + "query_getridgepole.do",
				p -> BackendServer.text(list(store.rows("ridgepole", "area", p.get("maintainOrder.area")), "#id,name")));
		// 2 when the community has no facilities
		server.add(base + "query_facilityConfigList.do", p -> {
			List<Map<String, String>> rows = store.rows("facility", "community", p.get("community.id"));
			return BackendServer.text(rows.isEmpty() ? "2" : list(rows, "#id,parent,name,community,communityName"));
		});
		// the new order (state 1) and its first trace entry; the photo, if sent, is served as facilityPoto/community/user/name
		server.add(base + "business_maintainOrderSave.do", p -> {
			Map<String, String> order = BackendServer.fields(p, "maintainOrder.");
			order.put("telephone", order.remove("tel"));
			order.put("image", photo(server, p.get("file"), "facilityPoto/" + order.get("community") + "/" + order.get("user") + "/"));
			order.put("rawState", "1");
			order.put("stateName", "已报修");
			order.put("isDel", "0");
			order.put("rawAccept", "");
			order.put("rawIsAccept", "0");
			order.put("handleResult", "");
			order.put("finishTime", "");
			order.put("quality", "");
			order.put("createTime", BackendServer.now());
			store.insert("order", order);
			trace(store, order.get("id"), "1", "已报修", order.get("describe"), order.get("name"));
			return BackendServer.text("0");
		});
		// the user's orders in the community, newest first: [{"totalSize":n}, the page's orders]; 2 when there are none
		server.add(base + "query_getMaintainOrderList.do", p -> {
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> order : store.rows("order", "community", p.get("community.id"))) {
				if (order.get("user").equals(p.get("user.id")) && !"1".equals(order.get("isDel"))) {
					rows.add(0, order);
				}
			}
			return rows.isEmpty() ? BackendServer.text("2") : page(rows, p, ORDER);
		});
		// the order's trace, newest first; 2 when there is none
		server.add(base + "query_getMaintainTraceList.do", p -> {
			List<Map<String, String>> rows = store.rows("trace", "maintainOrderId", p.get("maintainOrder.id"));
			Collections.reverse(rows);
			return BackendServer.text(rows.isEmpty() ? "2"
					: list(rows, "#maintainOrderId,#state,stateName,describe,operateTime,operator"));
		});
		// the order's feedback, oldest first; 2 when there is none
		server.add(base + "query_getOrderFeedbackList.do", p -> {
			List<Map<String, String>> rows = store.rows("feedback", "maintainOeder", p.get("maintainOrder.id"));
			return BackendServer.text(rows.isEmpty() ? "2" : list(rows, "#id,feedbacks,maintainOeder,createTime,picture"));
		});
		// 0 deleted (marked), 2 no such order
		server.add(base + "business_orderDelete.do", p -> {
			Map<String, String> order = store.find("order", "id", p.get("maintainOrder.id"));
			if (order == null) {
				return BackendServer.text("2");
			}
			order.put("isDel", "1");
			return BackendServer.text("0");
		});
		// 0 closed (state 6), 2 the order is gone or its state is no longer the one sent
		server.add(base + "business_closeOrderSave.do", p -> {
			Map<String, String> order = store.find("order", "id", p.get("maintainOrder.id"));
			if (order == null || !order.get("rawState").equals(p.get("rawState"))) {
				return BackendServer.text("2");
			}
			order.put("rawState", "6");
			order.put("stateName", "关闭");
			order.put("handleResult", p.get("maintainOrder.handleResult"));
			order.put("finishTime", BackendServer.now());
			trace(store, order.get("id"), "6", "关闭", p.get("maintainOrder.handleResult"), p.get("user.name"));
			return BackendServer.text("0");
		});
		// 0 kept (the order takes the quality), 2 no such order; the photo, if sent, is served as
		// orderFeedback/community/first 8 characters/name
		server.add(base + "business_feedbackSave.do", p -> {
			Map<String, String> order = store.find("order", "id", p.get("maintainOrder.id"));
			if (order == null) {
				return BackendServer.text("2");
			}
			String file = p.get("file");
			String name = file == null ? "" : file.substring(7);
			Map<String, String> feedback = new HashMap<>();
			feedback.put("maintainOeder", order.get("id"));
			feedback.put("feedbacks", p.get("feedbacks"));
			feedback.put("createTime", BackendServer.now());
			feedback.put("picture", photo(server, file, "orderFeedback/" + p.get("maintainOrder.community") + "/"
					+ name.substring(0, Math.min(8, name.length())) + "/"));
			store.insert("feedback", feedback);
			order.put("quality", p.get("quality"));
			return BackendServer.text("0");
		});
		// the RepairHelper update (the app asks under a doubled RepairService path): its version, 1 when none is published
		server.add(base + "RepairService/query_getDownloadVersion.do", p -> {
			Map<String, String> row = store.find("version", "fileName", p.get("fileName"));
			return BackendServer.text(row == null ? "1" : row.get("version"));
		});
		server.add(base + "RepairService/query_downloadPhoneCilent.do", p -> store.files.get(p.get("fileName")));
	}

	/** Serves an uploaded file ("upload/<name>") under /RepairService/<dir><name>; returns the name, "" when none. */
	private static String photo(BackendServer server, String upload, String dir) {
		if (upload == null) {
			return "";
		}
		String name = upload.substring(7);
		byte[] data = server.store.files.get(upload);
		server.store.files.put("RepairService/" + dir + name, data);
		server.add("/RepairService/" + dir + name, p -> data);
		return name;
	}

	private static void trace(Store store, String order, String state, String stateName, String describe, String operator) {
		Map<String, String> row = new HashMap<>();
		row.put("maintainOrderId", order);
		row.put("state", state);
		row.put("stateName", stateName);
		row.put("describe", describe);
		row.put("operateTime", BackendServer.now());
		row.put("operator", operator);
		store.insert("trace", row);
	}

	/** The field of user that another row of repairUser already holds (userName, email, telephone), or null. */
	private static String taken(Store store, Map<String, String> user, Map<String, String> self) {
		for (String field : new String[] {"userName", "email", "telephone"}) {
			Map<String, String> other = store.find("repairUser", field, user.get(field));
			if (other != null && other != self) {
				return field;
			}
		}
		return null;
	}

	/** [{"totalSize":n}, the rows of page pager.currentPage of pager.pageSize rows (all rows without a size)]. */
	private static byte[] page(List<Map<String, String>> rows, Map<String, String> p, String keys) {
		int size = p.containsKey("pager.pageSize") ? Integer.parseInt(p.get("pager.pageSize")) : rows.size();
		int from = Math.min(rows.size(), (Integer.parseInt(p.get("pager.currentPage")) - 1) * size);
		List<Map<String, String>> page = new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
		String list = list(page, keys);
		return BackendServer.text("[{\"totalSize\":" + rows.size() + "}" + (page.isEmpty() ? "" : ",") + list.substring(1));
	}

	private static String list(List<Map<String, String>> rows, String keys) {
		StringBuilder json = new StringBuilder("[");
		for (Map<String, String> row : rows) {
			json.append(json.length() > 1 ? "," : "").append(BackendServer.json(row, keys.split(",")));
		}
		return json.append(']').toString();
	}
}
