/*
 * Holds a Context, a raw request-parameter map and a ResultHandler that callbacks such as
 * OpenDoorCallback post text messages to; create() sets the context.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

public final class ApiClient {
	public Context context;

	/*
	 * 存放请求的参数
	 */
	public HashMap params = new HashMap();
	
	public String code_key = "00003434333333";
	public String type="8001";

	/**
	 * Built on the thread that constructs the client, so that thread needs a Looper.
	 */
	Handler handler = new ResultHandler(this);

	public static ApiClient create(Context context) {
		ApiClient client = new ApiClient();
		client.context = context;
		return client;
	}

	public final String getParam(String key) {
		return (String) params.get(key);
	}
}
