// Stand-in for the old libVLC API's org.videolan.libvlc.LibVlcException. See LibVLC.java.
package org.videolan.libvlc;

public class LibVlcException extends Exception {
}
