// The access module's notice endpoints on the back-end stand-in: a community's notices a page at a time, and a notice
// marked read. Notices are rows of the "notice" table (community, title, content, sender, sendTime, type, isRead, readTime),
// put there as the property office publishes them.
package stubs.server;

import java.util.List;
import java.util.Map;

final class NoticeEndpoints {

	static void register(BackendServer server) {
		Store store = server.store;
		// "1" when the user or page is missing; else [{"totalSize":n}, the page's notices, newest first]
		server.add("/query_findMessage.do", p -> {
			String community = p.get("userCommunity.community");
			if (p.get("userCommunity.id") == null || community == null || p.get("pager.currentPage") == null) {
				return BackendServer.text("1");
			}
			List<Map<String, String>> notices = store.rows("notice", "community", community);
			notices.sort((a, b) -> b.get("sendTime").compareTo(a.get("sendTime")));
			int size = Integer.parseInt(p.getOrDefault("pager.pageSize", "10"));
			int from = (Integer.parseInt(p.get("pager.currentPage")) - 1) * size;
			StringBuilder json = new StringBuilder("[{\"totalSize\":" + notices.size() + "}");
			for (Map<String, String> row : notices.subList(Math.min(from, notices.size()), Math.min(from + size, notices.size()))) {
				json.append(',').append(BackendServer.json(row, "#id", "title", "content", "sender", "sendTime", "type", "isRead", "readTime"));
			}
			return BackendServer.text(json.append(']').toString());
		});
		// common = the notice's id; 0 marked read, 1 no such notice
		server.add("/businessHandle_personRead.do", p -> {
			Map<String, String> row = store.find("notice", "id", p.get("common"));
			if (row == null) {
				return BackendServer.text("1");
			}
			row.put("isRead", "已阅");
			row.put("readTime", BackendServer.now());
			return BackendServer.text("0");
		});
	}
}
