/*
 * Mutable row holder with a count plus label, value, extra and hint strings, all public.
 */
package unnamed;

public final class ListItem
{
	public int count;

	public String label, value, extra, hint;
}
