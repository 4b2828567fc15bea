/*
 * Shows one of three panels for a scan result, chosen by the scanType and scanInfo intent extras:
 * Wi-Fi credentials, a bike number, or the raw text. The Wi-Fi button connects through
 * WifiConnector, using no encryption when the password is empty and WPA otherwise. The borrow and
 * open-door buttons send the scanned text and the device IMEI to the borrow URL. Each visible
 * progress bar marks a request in flight and blocks repeat clicks. Static accessors expose both
 * bars outside the class.
 */
package com.fenlevel.smarthomehelper.activity;

import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlevel.smarthomehelper.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpClient;
import unnamed.Logger2;
import unnamed.RequestParams;
import unnamed.ScanResultCallback;
import unnamed.ScanResultConnectListener;
import unnamed.ServerUrls2;
import unnamed.SystemUtils;
import unnamed.WifiCipher;
import unnamed.WifiConnector;

public class ScanResultActivity extends SPActivity implements View.OnClickListener {
    private LinearLayout bikeLayout;
    private TextView pcNumText;
    private Button borrowButton;
    private ProgressBar borrowProgress;
    private LinearLayout wifiLayout;
    private TextView wifiName;
    private TextView wifiPassword;
    private Button wifiConnectButton;
    private ProgressBar wifiProgress;
    private LinearLayout scanInfoLayout;
    private TextView scanInfoText;
    private HttpClient httpClient;
    private Button openDoorButton;
    private String scanInfo;
    private List layouts;
    private int scanType;

    /**
     * Hides all three panels listed in onCreate, then shows the requested one. It relies on the
     * layouts list being filled before the first call.
     */
    private void showOnlyLayout(View result) {
        for (View layout : (List<View>) layouts) {
            layout.setVisibility(View.GONE);
        }

        result.setVisibility(View.VISIBLE);
    }

    /**
     * Sends equip=1, the scanned number as pcNum, and the IMEI as data. A new HttpClient is built
     * on each call, and ScanResultCallback receives this activity.
     */
    private void requestPcInfo(String pcInfo) {
        this.httpClient = new HttpClient();
        RequestParams params = new RequestParams();
        params.put("equip", "1");
        params.put("pcNum", pcInfo);
        params.put("data", SystemUtils.getImei(this));

        String url = ServerUrls2.getBorrowBikeUrl();
        Logger2.log(getClass(), "url=" + url + "?" + params.toString());
        httpClient.request(url, params, new ScanResultCallback(this));
        // The bar is shown after the request starts; onClick checks this bar to block a second
        // request.
        borrowProgress.setVisibility(View.VISIBLE);
    }

    private void showScanInfo() {
        showOnlyLayout(scanInfoLayout);
        scanInfoText.setText(scanInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scanResult_wifiConnet:
                // A visible bar means a connection attempt is already running, so the click is
                // ignored.
                if (wifiProgress.getVisibility() != View.VISIBLE) {
                    WifiConnector connector = new WifiConnector((WifiManager) getSystemService(WIFI_SERVICE));
                    connector.setConnectListener(new ScanResultConnectListener(this));
                    if (TextUtils.isEmpty(wifiPassword.getText().toString())) {
                        connector.connect(wifiName.getText().toString(), wifiPassword.getText().toString(), WifiCipher.WIFICIPHER_NOPASS);
                    } else {
                        connector.connect(wifiName.getText().toString(), wifiPassword.getText().toString(), WifiCipher.WIFICIPHER_WPA);
                    }
                    wifiProgress.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_scanResult_borrowBike:
                // Has no break, so control falls into the open-door case. That case's check then
                // finds the bar visible and sends no second request.
                if (borrowProgress.getVisibility() != View.VISIBLE) {
                    requestPcInfo(scanInfo);
                }
            case R.id.btn_scanResult_openDoor:
                if (borrowProgress.getVisibility() != View.VISIBLE) {
                    requestPcInfo(this.scanInfo);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);

        wifiLayout = (LinearLayout) findViewById(R.id.ll_scanResult_wifiConnect);
        wifiName = (TextView) findViewById(R.id.tv_scanResult_wifiName);
        wifiPassword = (TextView) findViewById(R.id.tv_scanResult_wifiPassword);
        wifiConnectButton = (Button) findViewById(R.id.btn_scanResult_wifiConnet);
        wifiProgress = (ProgressBar) findViewById(R.id.pb_scanResult_connectWifi);

        bikeLayout = (LinearLayout) findViewById(R.id.ll_scanResult_borrowBike);
        pcNumText = (TextView) findViewById(R.id.tv_scanResult_pcNum);
        borrowButton = (Button) findViewById(R.id.btn_scanResult_borrowBike);
        borrowProgress = (ProgressBar) findViewById(R.id.pb_scanResult_borrowBike);

        scanInfoLayout = (LinearLayout) findViewById(R.id.ll_scanResult_scanInfo);
        scanInfoText = (TextView) findViewById(R.id.tv_scanResult_scanInfo);
        openDoorButton = (Button) findViewById(R.id.btn_scanResult_openDoor);

        layouts = new ArrayList();
        layouts.add(wifiLayout);
        layouts.add(scanInfoLayout);
        layouts.add(bikeLayout);

        // Defaults to -1, which leads to the raw-text panel.
        scanType = getIntent().getIntExtra("scanType", -1);
        scanInfo = getIntent().getStringExtra("scanInfo");
        Logger2.log(getClass(), "scanType=" + scanType);
        switch (scanType) {
            case 1:
                // String.split drops trailing empty parts: "Home,secret" gives two parts, and
                // "Home," gives just "Home". "a,b,c" gives three parts and is rejected, so the raw
                // text is shown instead.
                String[] wifiInfo = scanInfo.split(",");
                if (wifiInfo.length > 2 || wifiInfo.length <= 0) {
                    wifiInfo = null;
                }
                Logger2.log(getClass(), "wifiInfo.length=" + (wifiInfo == null ? 0 : wifiInfo.length));
                if (wifiInfo != null) {
                    showOnlyLayout(wifiLayout);
                    wifiName.setText(wifiInfo[0]);
                    Logger2.log(getClass(), "wifiInfo[0]=" + wifiInfo[0]);
                    // With a single part, the password field keeps its layout text, which onClick
                    // checks to choose between open and WPA connections.
                    if (wifiInfo.length == 2) {
                        wifiPassword.setText(wifiInfo[1]);
                        Logger2.log(getClass(), "wifiInfo[1]=******");
                    }
                } else {
                    showScanInfo();
                }
                break;

            case 2:
                pcNumText.setText(scanInfo);
                showOnlyLayout(bikeLayout);
                break;

            default:
                showScanInfo();
        }

        wifiConnectButton.setOnClickListener(this);
        borrowButton.setOnClickListener(this);
        openDoorButton.setOnClickListener(this);
    }

    public static ProgressBar getWifiProgress(ScanResultActivity result) {
        return result.wifiProgress;
    }
    
    public static ProgressBar getBorrowProgress(ScanResultActivity result) {
    	return result.borrowProgress;
    }
}
