/*
 * Pairs one Header with a raw list of items.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemBundle {
	public Header header;
	public ArrayList items;
}
