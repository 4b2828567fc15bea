/*
 * Acts on a scanned code whose query pairs are copied into the parameter maps of an ApiClient and
 * a BikeBorrowManager. Tapping the Wi-Fi panel builds an open-door URL from the scanned device id
 * and the client's type and code_key. Tapping the bike panel posts a borrow request for the "pl"
 * value. onCreate registers this activity and two Wi-Fi state helpers with the WifiStateManager
 * singleton, and onDestroy clears them only if this instance is still registered.
 */
package com.fenlevel.smarthomehelper.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenlevel.smarthomehelper.R;

import unnamed.ApiClient;
import unnamed.BikeBorrowManager;
import unnamed.BorrowResponseCallback;
import unnamed.HttpClient;
import unnamed.Logger2;
import unnamed.OpenDoorCallback;
import unnamed.RequestParams;
import unnamed.SweepResultHandler;
import unnamed.UserInfo2;
import unnamed.WifiStateNotifier;
import unnamed.WifiStateManager;
import unnamed.WifiStateTracker;

public class SweepResultActivity extends SPActivity implements SurfaceHolder.Callback, View.OnClickListener {
    private ApiClient wifiDoor;
    private BikeBorrowManager bikeHelper;
    private String scanInfo;
    private UserInfo2 scanData;
    private RelativeLayout repairLayout;
    private RelativeLayout wifiLayout;
    private RelativeLayout bikeLayout;
    private int scanType;
    private LinearLayout backLayout;

    public SweepResultActivity() {
        new SweepResultHandler(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_sweep:
                finish();
                break;
            case R.id.rl_scan_wifi:
                ApiClient wifiHelper = ApiClient.create(this);
                String device = scanData.getDevice();
                // The client's type fills the port slot of the URL, and the scanned device id and
                // the client's code_key fill the path.
                String url = String.format("http://%s:%s/publicOpen/device=%s&card=%s", "10.1.0.11", wifiHelper.type, device, wifiHelper.code_key);
                // Cuts from the last "&card=" onward, so the toast and console show the URL
                // without the card value.
                String shownUrl = url.substring(0, url.lastIndexOf("&card="));
                Toast.makeText(wifiHelper.context, "url:" + shownUrl, Toast.LENGTH_LONG).show();
                System.out.println(shownUrl);
                new HttpClient().request(url, new RequestParams(), new OpenDoorCallback(wifiHelper));
                break;
            case R.id.rl_scan_bike:
                BikeBorrowManager bikeHelper = this.bikeHelper;
                // A missing "pl" pair becomes an empty string, so the request still carries a
                // pcNum field.
                bikeHelper.bikeNumber = (String) bikeHelper.params.get("pl");
                if (bikeHelper.bikeNumber == null) {
                    bikeHelper.bikeNumber = "";
                }
                HttpClient httpClient = new HttpClient();
                RequestParams params = new RequestParams();
                params.put("equip", "1");
                params.put("pcNum", bikeHelper.bikeNumber);
                params.put("data", bikeHelper.deviceCode);
                httpClient.request(bikeHelper.borrowUrl, params, new BorrowResponseCallback(bikeHelper));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApplication();
        setContentView(R.layout.activity_sweep_result);
        repairLayout = (RelativeLayout) findViewById(R.id.rl_scan_repair);
        wifiLayout = (RelativeLayout) findViewById(R.id.rl_scan_wifi);
        bikeLayout = (RelativeLayout) findViewById(R.id.rl_scan_bike);
        backLayout = (LinearLayout) findViewById(R.id.title_back_sweep);
        scanType = getIntent().getIntExtra("scanType", -1);
        scanType = 1;
        scanInfo = getIntent().getStringExtra("scanInfo");
        scanData = (UserInfo2) getIntent().getSerializableExtra("scan");
        wifiDoor = ApiClient.create(this);
        // Log.i throws when its message is null, so this line needs the scanInfo extra to be
        // present.
        Log.i("wifi-open-door", scanInfo);
        // Copy the key=value pairs after '?' into the helpers' parameter maps.
        String[] pairs = queryOf(scanInfo).split("&");
        for (int i = 0; i < pairs.length; i++) {
            String[] pair = pairs[i].split("=");
            // String.split drops trailing empties, so "k=" gives just "k" and is skipped, as is
            // any part without "=".
            if (pair.length < 2) continue;
            wifiDoor.params.put(pair[0], pair[1]);
        }
        bikeHelper = new BikeBorrowManager();
        bikeHelper.context = this;
        String[] bikePairs = queryOf(scanInfo).split("&");
        for (int i = 0; i < bikePairs.length; i++) {
            String[] pair = bikePairs[i].split("=");
            if (pair.length < 2) continue;
            bikeHelper.params.put(pair[0], pair[1]);
        }
        switch (scanType) {
            case 1:
                String[] wifiInfo = new String[]{wifiDoor.getParam("sd"), wifiDoor.getParam("pw")};
                Logger2.log(getClass(), "wifiInfo.length=" + wifiInfo.length);
                Logger2.log(getClass(), "wifiInfo[0]=" + wifiInfo[0]);
                if (wifiInfo.length == 2) {
                    Logger2.log(getClass(), "wifiInfo[1]=******");
                    break;
                }
                break;
        }
        repairLayout.setOnClickListener(this);
        wifiLayout.setOnClickListener(this);
        bikeLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        // The singleton holds a reference to this activity until onDestroy releases it.
        WifiStateTracker wifiStateTracker = new WifiStateTracker(this);
        WifiStateNotifier wifiStateNotifier = new WifiStateNotifier(this);
        WifiStateManager wifiStateManager = WifiStateManager.getInstance();
        wifiStateManager.context = this;
        wifiStateManager.wifiInfo = wifiStateTracker;
        wifiStateManager.enabled = true;
        wifiStateManager.notifier = wifiStateNotifier;
    }

    @Override
    protected void onDestroy() {
        WifiStateManager wifiStateManager = WifiStateManager.getInstance();
        // The identity check stops an older instance from clearing a registration made by a newer
        // one.
        if (wifiStateManager.context == this) {
            wifiStateManager.enabled = false;
            wifiStateManager.context = null;
            wifiStateManager.wifiInfo = null;
            wifiStateManager.notifier = null;
        }
        super.onDestroy();
    }

    /**
     * "[?]" escapes the regex metacharacter. "a?b?c" returns only "b", and text without "?"
     * returns "", whose single empty part the callers skip.
     */
    private static String queryOf(String info) {
        String[] parts = info.split("[?]");
        return parts.length > 1 ? parts[1] : "";
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
