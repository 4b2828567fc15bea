/*
 * Mutable holder pairing a spinner label with an integer index.
 */
package unnamed;

public final class SpinnerOption
{
	public String label;

	public int index;
}
