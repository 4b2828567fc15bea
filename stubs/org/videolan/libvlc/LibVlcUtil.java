// Stand-in for the old libVLC API's org.videolan.libvlc.LibVlcUtil. See LibVLC.java.
package org.videolan.libvlc;

import android.os.Build;

public class LibVlcUtil {

	public static boolean isGingerbreadOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}
}
