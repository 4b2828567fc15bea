/*
 * Runs a camera QR scanner and routes each decoded text to the next screen. onResume opens the
 * camera at once if the preview surface already exists; otherwise it registers for surface
 * callbacks, and surfaceCreated opens it. A successful open creates the CaptureHandler that
 * getHandler exposes. handleDecodeResult parses texts that carry the gzyzinfo marker into a query
 * map and a UserInfo2, then picks a screen or a returned result by scanType; any other text is
 * shown in a dialog. onPause stops the handler and closes the camera so the next resume starts
 * fresh.
 */
package com.fenlevel.smarthomehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valredex.qrcode.ViewfinderView;
import com.fenlevel.smarthomehelper.R;
import com.fenlevel.smarthomehelper.view.TViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import unnamed.CameraManager;
import unnamed.CaptureHandler;
import unnamed.DecodeResult;
import unnamed.DismissAndFinishListener;
import unnamed.DismissDialogListener2;
import unnamed.InactivityTimer;
import unnamed.Logger2;
import unnamed.QrCaptureView;
import unnamed.ScanActivityWrapper;
import unnamed.ScanActivityWrapperB;
import unnamed.ScanActivityWrapperC;
import unnamed.ScanCloseClickListener2;
import unnamed.UserInfo2;
import unnamed.DialogBuilder;

public class ScanActivity extends SPActivity implements SurfaceHolder.Callback, QrCaptureView {
    private CaptureHandler captureHandler;
    private String characterSet;
    private Vector decodeFormats;
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private ScanActivityWrapper doorTask;
    private ScanActivityWrapperB repairTask;
    private int scanType;
    private Map scanParams = new HashMap();
    private RelativeLayout scanBack;
    private TViewfinderView viewfinder;
    private ScanActivityWrapperC wifiTask;
    private boolean vibrate;

    /**
     * Opens the shared camera driver on the given surface; any IOException or RuntimeException
     * shows a toast and finishes the activity, so no handler is created without an open camera.
     */
    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.getInstance().openDriver(holder);
        } catch (IOException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        } catch (RuntimeException e2) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Created only when missing, because onPause sets the field to null; a resume therefore
        // builds a new handler, but a second call without a pause does not.
        if (this.captureHandler == null) {
            this.captureHandler = new CaptureHandler(this, null, null);
        }
    }

    // Splits on a literal separator and keeps empty trailing parts.
    private static String[] splitString(String str, String str2) {
        // Returns null when either argument is null. Splitting "a=b=" on "=" adds "a", then "b",
        // then finds no separator in the empty remainder and adds it, giving ["a", "b", ""].
        if (str == null || str2 == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        String str3 = str;
        while (true) {
            int indexOf = str3.indexOf(str2);
            if (indexOf == -1) {
                arrayList.add(str3);
                return (String[]) arrayList.toArray(new String[0]);
            }
            arrayList.add(str3.substring(0, indexOf));
            // Skips the whole separator, not one character, so multi-character separators are cut
            // cleanly.
            str3 = str3.substring(str2.length() + indexOf);
        }
    }

    @Override
    protected final void beforeSuperCreate() {
        // Android requires window features to be requested before content is set, so the title bar
        // is removed here rather than after setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public final void handleDecodeResult(DecodeResult result) {
        // Each decode counts as activity for the inactivity timer.
        this.inactivityTimer.onActivity();
        if (this.vibrate) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        }
        String str = result.text;
        Logger2.log(getClass(), "resultString-->" + str.length());
        // Only texts containing the marker are parsed; every other text falls through to the
        // dialog below.
        if (str.contains("gzyzinfo")) {
            scanParams.clear();
            // For "gzyzinfo?sd=Home&tp=1", query[1] is "sd=Home&tp=1", which yields the pairs sd
            // to Home and tp to 1. With no "?", the pair array is empty and every field below
            // stays null.
            String[] query = splitString(str, "?");
            String[] wifiparams = query.length > 1 ? splitString(query[1], "&") : new String[0];
            for (int i = 0; i < wifiparams.length; i++) {
                System.out.println("str2-------->" + i);
                String[] abc = splitString(wifiparams[i], "=");
                // Parts without "=" are skipped. In "k=v=w", only the first two pieces are used,
                // so k maps to "v".
                if (abc.length < 2) {
                    continue;
                }
                System.out.println("key" + abc[0]);
                System.out.println("value" + "******");
                scanParams.put(abc[0], abc[1]);
            }
            // Copies the short query keys sd, pw, id, tp and ip into the UserInfo2 passed on in
            // case 1.
            UserInfo2 data = new UserInfo2();
            data.setSsid((String) scanParams.get("sd"));
            data.setPassword((String) scanParams.get("pw"));
            data.setDevice((String) scanParams.get("id"));
            data.setType((String) scanParams.get("tp"));
            data.setIgnored((String) scanParams.get("ip"));
            System.out.println("scan--sd--pw->" + data.getSsid() + "...." + "******" + "..." + data.getDevice() + "..." + data.getType() + "," + data.getDevice());
            wifiTask = new ScanActivityWrapperC(this);
            // Each wrapper sets scanType on its activity when its field is present: both SSID and
            // password for 1, the unset field for 3, and the ip value for 2.
            if (data.getSsid() != null && data.getPassword() != null) {
                wifiTask.activity.scanType = 1;
            }
            repairTask = new ScanActivityWrapperB(this);
            if (data.getUnset() != null) {
                repairTask.activity.scanType = 3;
            }
            doorTask = new ScanActivityWrapper(this);
            if (data.getIgnored() != null) {
                doorTask.activity.scanType = 2;
            }
            Intent intent;
            // Reads this activity's own scanType, which starts from the intent extra loaded in
            // onCreate.
            switch (scanType) {
                case 1:
                    intent = new Intent(getApplicationContext(), SweepResultActivity.class);
                    intent.putExtra("scanInfo", str);
                    intent.putExtra("scanType", scanType);
                    Bundle bundle = new Bundle();
                    // Only case 1 also attaches the parsed UserInfo2, as a Serializable under
                    // "scan".
                    bundle.putSerializable("scan", data);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    return;
                case 2:
                    intent = new Intent(getApplicationContext(), SweepResultActivity.class);
                    intent.putExtra("scanInfo", str);
                    intent.putExtra("scanType", scanType);
                    startActivity(intent);
                    finish();
                    return;
                case 3:
                    intent = new Intent();
                    intent.putExtra("scanInfo", str);
                    // -1 is Activity.RESULT_OK; the raw text goes back to the activity that
                    // started this scanner.
                    setResult(-1, intent);
                    finish();
                    return;
                // Unlike the other cases, this one does not finish, so the scanner stays in the
                // back stack.
                default:
                    intent = new Intent(getApplicationContext(), SweepResultActivity.class);
                    intent.putExtra("scanInfo", str);
                    intent.putExtra("scanType", scanType);
                    startActivity(intent);
                    return;
            }
        }
        // Shown for any text without the marker, with both buttons wired to listeners that hold
        // this activity.
        DialogBuilder builder = new DialogBuilder(this);
        builder.message = "扫到内容为：" + str;
        builder.title = "提示";
        builder.setNegativeButton("取消", new DismissDialogListener2(this));
        builder.setPositiveButton("确定", new DismissAndFinishListener(this));
        builder.create().show();
    }

    @Override
    public final ViewfinderView getPlatformHelper() {
        return viewfinder;
    }

    @Override
    public final Handler getHandler() {
        return captureHandler;
    }

    @Override
    public final void restartPreview() {
        viewfinder.drawViewfinder();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any CameraManager.getInstance call, which happens in onResume and
        // initCamera.
        CameraManager.init(getApplication());
        setContentView(R.layout.activity_scan_camera);
        viewfinder = (TViewfinderView) findViewById(R.id.viewfinder_view);
        scanBack = (RelativeLayout) findViewById(R.id.rl_scan_back);
        // Stays false until the surface callback reports a created surface.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        getApplication();
        // Defaults to -1 when the starter passes no type; handleDecodeResult may change it.
        scanType = getIntent().getIntExtra("scanType", -1);
        Logger2.log(getClass(), "scanType-->" + this.scanType);
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.captureHandler != null) {
            // Stops the decode thread before the camera closes below, then clears the field so
            // initCamera builds a new handler.
            this.captureHandler.quitSynchronously();
            this.captureHandler = null;
        }
        CameraManager.getInstance().closeDriver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        // On a first resume the surface does not exist yet, so the camera opens later in
        // surfaceCreated.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        // Resets the scan options on each resume; the decode handler receives no formats or
        // character set.
        vibrate = true;
        scanBack.setOnClickListener(new ScanCloseClickListener2(this));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next onResume wait for surfaceCreated before opening the camera again.
        hasSurface = false;
    }
}
