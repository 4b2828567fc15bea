package unnamed;

import com.qq.tars.protocol.tars.TarsInputStream;

/**
 * Reads tagged fields with the Tars codec (TarsInputStream is final, so it is held, not extended).
 * read(Object, ...) takes a template of the value's type: a Map, a list of one element or a struct.
 */
public final class StructInputStream {
	private final TarsInputStream input;

	public StructInputStream(TarsInputStream input) {
		this.input = input;
		// TarsOutputStream writes strings in UTF-8, while TarsInputStream reads GBK unless told
		input.setServerEncoding("UTF-8");
	}

	public byte read(byte value, int tag, boolean required) {
		return input.read(value, tag, required);
	}

	public long read(long value, int tag, boolean required) {
		return input.read(value, tag, required);
	}

	public Object read(Object value, int tag, boolean required) {
		return input.read(value, tag, required);
	}

	public boolean readBoolean(int tag, boolean required) {
		return input.read(false, tag, required);
	}

	public String readString(int tag, boolean required) {
		return input.readString(tag, required);
	}
}
