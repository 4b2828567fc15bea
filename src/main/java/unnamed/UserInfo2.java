package unnamed;

import java.io.Serializable;

public final class UserInfo2 implements Serializable {
	private String first;
	private String second;
	private String third;
	private String fourth;

	/**
	 * getUnset and getIgnored always return null, and setIgnored discards its argument; no field
	 * backs them.
	 */
	public final String getUnset() {
		return null;
	}

	public final void setIgnored(String ignored) {

	}

	public final void setFirst(String first) {
		this.first = first;
	}

	public final String getFirst() {
		return first;
	}

	public final void setSecond(String second) {
		this.second = second;
	}

	public final String getSecond() {
		return second;
	}

	public final void setThird(String third) {
		this.third = third;
	}

	public final String getThird() {
		return third;
	}

	public final void setFourth(String fourth) {
		this.fourth = fourth;
	}

	public final String getFourth() {
		return fourth;
	}

	public final String getIgnored() {
		return null;
	}
}
