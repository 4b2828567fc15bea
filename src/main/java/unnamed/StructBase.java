package unnamed;

import com.qq.tars.protocol.tars.TarsInputStream;
import com.qq.tars.protocol.tars.TarsOutputStream;
import com.qq.tars.protocol.tars.TarsStructBase;

/**
 * A tagged struct on the Tars codec. Tars reads and writes nested structs through its own stream
 * types; both calls are handed on to the subclass's methods.
 */
public abstract class StructBase extends TarsStructBase {

	public abstract void readFrom(StructInputStream input);

	public abstract void writeTo(StructOutputStream output);

	@Override
	public void readFrom(TarsInputStream input) {
		readFrom(new StructInputStream(input));
	}

	@Override
	public void writeTo(TarsOutputStream output) {
		writeTo((StructOutputStream) output);
	}
}
