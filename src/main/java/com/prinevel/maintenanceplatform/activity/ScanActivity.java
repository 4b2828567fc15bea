/*
 * Scans a QR code with the camera and returns the decoded text to the screen that started it. The
 * camera opens only once a preview surface exists: onResume opens it right away if the surface
 * survived, and otherwise registers for surface callbacks so that surfaceCreated opens it. Opening
 * the driver also creates the capture handler, which later calls handleDecodeResult; that method
 * puts the text under "scanInfo" with RESULT_OK and closes the screen. onPause stops the handler
 * and closes the camera, so each resume starts fresh.
 */
package com.prinevel.maintenanceplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.Toast;

import com.valredex.qrcode.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

import unnamed.CameraManager;
import unnamed.CaptureHandler;
import unnamed.DecodeResult;
import unnamed.InactivityTimer;
import unnamed.QrCaptureView;
import unnamed.ResourceIds;
import unnamed.ScanCloseClickListener;

/**
 * 扫描二维码  界面
 */
public class ScanActivity extends MaintenancePlatformActivity implements
		SurfaceHolder.Callback, QrCaptureView {

	/**
	 * True between surfaceCreated and surfaceDestroyed. onResume uses it to choose between opening
	 * the camera now and waiting for the surface.
	 */
	private boolean hasSurface;
	private ViewfinderView viewfinderView;
	private Button actionButton;
	private InactivityTimer inactivityTimer;
	private boolean playBeep;
	private Vector decodeFormats;
	private String characterSet;
	private CaptureHandler captureHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Camera manager setup happens here, before any getInstance call in resume, pause or
		// initCamera.
		CameraManager.init(getApplication());
		setContentView(ResourceIds.activity_scan_content);
		
		viewfinderView = (ViewfinderView) findViewById(ResourceIds.viewfinder_view);
		actionButton = (Button) findViewById(ResourceIds.action);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder holder = ((SurfaceView) findViewById(ResourceIds.preview_view))
				.getHolder();
		if (hasSurface) {
			initCamera(holder);
		} else {
			holder.addCallback(this);
			holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		actionButton.setOnClickListener(new ScanCloseClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler is stopped and dropped so that the next initCamera builds a new one for the
		// reopened camera.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.getInstance().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * If the camera cannot be opened, a toast is shown and the screen finishes without creating a
	 * handler.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.getInstance().openDriver(surfaceHolder);
		} catch (IOException e) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			finish();
			return;
		} catch (RuntimeException e) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// Keeps an existing handler rather than starting a second one.
		if (captureHandler == null) {
			captureHandler = new CaptureHandler(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	public ViewfinderView getPlatformHelper() {
		return viewfinderView;
	}

	@Override
	public Handler getHandler() {
		return captureHandler;
	}

	@Override
	public void handleDecodeResult(DecodeResult decodeResult) {
		inactivityTimer.onActivity();
		// playBeep is set true on every resume, so each successful scan vibrates for 200 ms.
		if (playBeep) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
		
		String scanInfo = decodeResult.text;
		System.out.println("scanInfo-->"+scanInfo);
		Intent resultIntent = new Intent();  
		resultIntent.putExtra("scanInfo", scanInfo);  
		this.setResult(RESULT_OK, resultIntent);  
		finish();
	}

	@Override
	public void restartPreview() {
		viewfinderView.drawViewfinder();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// This guard stops a repeated surface creation, without a destroy in between, from opening
		// the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

}
