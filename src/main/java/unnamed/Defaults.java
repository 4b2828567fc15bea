/*
 * Holds one process-wide mutable level that starts at 1 and that any caller reads and writes
 * directly.
 */
package unnamed;

public final class Defaults {
	public static int defaultLevel = 1;
}
