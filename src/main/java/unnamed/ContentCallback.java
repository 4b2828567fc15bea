/*
 * Handles an HTTP response body. It logs the body, ignores the replies "1" and "2", and otherwise
 * parses the body as a JSON array and reads its first object, printing any parse failure.
 */
package unnamed;

import com.prinevel.wceplatform.service.initService;

import org.json.JSONArray;
import org.json.JSONException;

public  final class ContentCallback extends HttpCallback {

	public ContentCallback(initService initService){
    }

    @Override
    public  final void onMessage(String message) {
        DialogUtils.logInfo(this.getClass(),"content-->"+message);
        if("1".equals(message) || ("2".equals(message))){
        }else{
            //解析
            JSONArray jsonarr;
            try {
                jsonarr = new JSONArray(message);
                // An empty array, or a first element that is not an object, throws JSONException
                // here; the catch below only prints it.
                jsonarr.getJSONObject(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(Throwable error) {}
}
