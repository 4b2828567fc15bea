/*
 * Holds a count, a title and an item list; getItems creates the list on first call, so it never
 * returns null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemList {

	public int count;

	public String title;

	private List items;

	public final List getItems() {
		if (items == null) {
			items = new ArrayList();
		}
		return items;
	}
	
}
