/*
 * Builds server URLs from a replaceable base address and from AppConfig's outdoor IP and room
 * number. Getters read these statics at call time, so loadServerAddress and the AppConfig updates
 * must run before URLs are built.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ServerUrls {
    public static String baseUrl = "http://server.example:9080/";

    public static String getNumFileUrl() {
        return "http://" + AppConfig.outdoorIp + ":8030/visitrecords/" + AppConfig.roomNum + "/num/num.txt";
    }

    public static void loadServerAddress(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("setting", 32768);
        String ip = sharedPreferences.getString("access_ip", "");
        String port = sharedPreferences.getString("access_port", "");
        // The saved address replaces baseUrl only when both ip and port are non-empty; otherwise
        // the current value stays.
        if (!ip.isEmpty() && !port.isEmpty()) {
            baseUrl = "http://" + ip + ":" + port + "/";
        }
    }

    public static String getRecordFileUrl() {
        return "http://" + AppConfig.outdoorIp + ":8030/visitrecords/" + AppConfig.roomNum + "/record/record.txt";
    }

    public static String getPersonReadUrl() {
        return new StringBuilder(String.valueOf(baseUrl)).append("businessHandle_personRead.do").toString();
    }

    public static String getMessageUrl() {
        return new StringBuilder(String.valueOf(baseUrl)).append("query_findMessage.do").toString();
    }
}
