// The host app's scan endpoints on the back-end stand-in: the door opened by a scanned code (its device and card
// are in the path: /publicOpen/device=<id>&card=<card>) and the bike borrowed by one.
package stubs.server;

import java.util.HashMap;
import java.util.Map;

final class HostEndpoints {

	static void register(BackendServer server) {
		Store store = server.store;
		// 0 opened (the card is bound to a user, see AccountEndpoints), 1 unknown card; each opening is kept
		server.add("/publicOpen/", p -> {
			if (store.find("user", "faceCardNum", p.get("card")) == null) {
				return BackendServer.text("1");
			}
			store.insert("door", new HashMap<>(p));
			return BackendServer.text("0");
		});
		// success when nobody holds the bike pcNum; the borrower is the device code sent as data
		server.add("/phoneClient_checkBorrowBike.do", p -> {
			if (store.find("bike", "pcNum", p.get("pcNum")) != null) {
				return BackendServer.text("{\"state\":\"fail\"}");
			}
			Map<String, String> row = new HashMap<>(p);
			store.insert("bike", row);
			return BackendServer.text("{\"state\":\"success\"}");
		});
	}
}
