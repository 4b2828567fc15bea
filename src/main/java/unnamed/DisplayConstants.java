/*
 * Shared ARGB colors for opaque white and black, plus a default text size.
 */
package unnamed;

public final class DisplayConstants
{
	public static int colorWhite = 0xffffffff;

	public static int colorBlack = 0xff000000;

	public static int defaultTextSize = 16;
}
