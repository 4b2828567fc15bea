// Stand-in for the old libVLC API's org.videolan.libvlc.VlcCrashHandler, set as the default uncaught-exception
// handler: it prints the exception as the default one does (the original also wrote a crash log). See LibVLC.java.
package org.videolan.libvlc;

public class VlcCrashHandler implements Thread.UncaughtExceptionHandler {

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		System.err.print("Exception in thread \"" + thread.getName() + "\" ");
		ex.printStackTrace();
	}
}
