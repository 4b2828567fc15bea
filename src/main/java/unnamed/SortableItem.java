/*
 * Row of four string columns, ordered by its numeric time. A second set of getters reads the same
 * fields as visit time, two photo paths and audio path.
 */
package unnamed;

public final class SortableItem implements Comparable {
	@Column
	private String time;
	@Column
	private String name;
	@Column
	private String value;
	@Column
	private String extra;

	public final String getTime() {
		return time;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	// Larger time values sort first
	@Override
	public final int compareTo(Object o) {
		// Both times must parse as long. For example, this "5" against other "9" gives 9−5=4>0, so
		// the result is 1 and this sorts after. Equal times give -1.
		return (Long.parseLong(((SortableItem) o).time)
				- Long.parseLong(this.time) > 0) ? 1 : -1;
	}

	public final String getExtra() {
		return extra;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	public final String getVisitTime() {
		return time;
	}

	public final String getFirstPhotoPath() {
		return name;
	}

	public final String getSecondPhotoPath() {
		return value;
	}

	public final String getAudioPath() {
		return extra;
	}

}
