package com.prinevel.accessplatform.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import stubs.door.DoorUnit;
import unnamed.AppConfig;
import unnamed.LocalImageStore;

/**
 * Test support for the access module: the door-unit stand-in on 127.0.0.1 (where the door.host setting points), with
 * what InitService learns from it at the app's start (InitServiceTest) already set and an SD card for the visit
 * records; waiting for replies; a microphone.
 */
public final class Door extends ExternalResource {
	public final DoorUnit unit = new DoorUnit();

	@Override
	protected void before() throws Throwable {
		unit.start("127.0.0.1");
		AppConfig.host = "127.0.0.1";
		AppConfig.port = 13 * 2 + 6000; // the port mapped for a phone at .13
		AppConfig.outdoorIp = unit.outdoorIp;
		AppConfig.roomNum = "0101";
		// visit records are downloaded to the SD card, as on a phone that has one
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(LocalImageStore.getAppDir()).mkdirs();
	}

	@Override
	protected void after() {
		try {
			unit.stop();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Runs the main looper until done (replies come on the socket and audio threads); fails if it never is. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** The microphone gives 32 ms of sound a read, as a device's does. */
	public static void microphone() {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
				try {
					Thread.sleep(32);
				} catch (InterruptedException e) {
					return 0;
				}
				return size;
			}
		});
	}
}
