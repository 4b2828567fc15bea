/*
 * Bundles the state for one bike borrow request: the bike number, context, request parameters,
 * device code and endpoint. It also creates, at field initialisation, a handler that shows replies
 * on the Looper of the constructing thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

public final class BikeBorrowManager {
	public String bikeNumber;
	public Context context;
	public HashMap params = new HashMap();

	public String deviceCode = "00003434333333";

	public String borrowUrl = "http://192.168.6.96:9090/"
			+ "phoneClient_checkBorrowBike.do";

	Handler handler = new BorrowMessageHandler(this);
}
