/*
 * Fills one of three cascading option lists in the authentication screen from a JSON array reply.
 * The type fixed at construction picks the list: 0 fills areas, 1 fills ridgepoles and 2 fills
 * rooms. Each entry becomes a SpinnerOption that holds its id and display label. A reply of "1"
 * signals an error and leaves every list unchanged.
 */
package unnamed;

import com.prinevel.wceplatform.activity.AuthenticationActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AuthListLoadCallback extends ResponseCallback {

    private AuthenticationActivity activity;
    private final int type;

    public AuthListLoadCallback(AuthenticationActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onResponse(String content) {
        LogUtil.logInfo(getClass(), "content-->" + content);
        // Only the exact string "1" counts as an error, and any other body is parsed as a JSON
        // array.
        boolean error = "1".equals(content);
        try {
            if (!error) {
                JSONArray jsons = new JSONArray(content);
                if (this.type == 0) {
                    // The list is cleared before it is refilled, so an empty array leaves it
                    // empty. If an entry lacks "id" or "name", the JSONException ends the loop,
                    // and the entries already added stay.
                    AuthenticationActivity.getAreas(activity).clear();
                    for (int i = 0; i < jsons.length(); i++) {
                        JSONObject jObject = jsons.getJSONObject(i);
                        SpinnerOption so = new SpinnerOption();
                        so.index = jObject.getInt("id");
                        so.label = jObject.getString("name");
                        AuthenticationActivity.getAreas(activity).add(so);
                    }
                } else {
                    if (this.type == 1) {
                        AuthenticationActivity.getRidgepoles(activity).clear();
                        for (int i = 0; i < jsons.length(); i++) {
                            JSONObject jObject = jsons.getJSONObject(i);
                            SpinnerOption so = new SpinnerOption();
                            so.index = jObject.getInt("id");
                            so.label = jObject.getString("name");
                            AuthenticationActivity.getRidgepoles(activity).add(so);
                        }
                    } else {
                        if (this.type == 2) {
                            AuthenticationActivity.getRooms(activity).clear();
                            for (int i = 0; i < jsons.length(); i++) {
                                JSONObject jObject = jsons.getJSONObject(i);
                                SpinnerOption so = new SpinnerOption();
                                so.index = jObject.getInt("id");
                                // Rooms take their label from "roomNum". A type other than 0, 1 or
                                // 2 still parses the array but changes no list.
                                so.label = jObject.getString("roomNum");
                                AuthenticationActivity.getRooms(activity).add(so);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        // A failure is only logged, and the lists keep whatever they held before.
        error.printStackTrace();
        LogUtil.logInfo(getClass(), "error-->" + error);
    }

}
