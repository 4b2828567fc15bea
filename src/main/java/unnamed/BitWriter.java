package unnamed;

import java.util.BitSet;

/**
 * 定长位数组，按下标置位
 */
public final class BitWriter {
	private final BitSet bits;

	public BitWriter(int size) {
		bits = new BitSet(size);
	}

	public final void setBit(int i) {
		bits.set(i);
	}
}
