/*
 * Converts between 16-bit values and bytes in little-endian order, low byte first, and returns
 * null for null input.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint("UseValueOf")
public final class ShortByteConverter {
    /**
     * 将短整型数组转换为字节数组
     */
    public final byte[] toBytes(short[] shorts) {
        if (shorts != null) {
            byte[] result = new byte[shorts.length * 2];
            for (int i = 0; i < shorts.length; i++) {
                short value = shorts[i];
                byte[] data = new byte[2];
                int shiftVal = value;
                for (int k = 0; k < data.length; k++) {
                    // Example: 0x1234 gives 0x34 then 0x12, and -1 gives two 0xFF bytes because
                    // the sign bits shift down.
                    data[k] = new Integer(shiftVal & 255).byteValue();
                    shiftVal >>= 8;
                }
                result[i * 2] = data[0];
                result[(i * 2) + 1] = data[1];
            }
            return result;
        }
        return null;
    }

    /**
     * 将字节数组转换为短整型数组
     */
    public final short[] toShorts(byte[] bytes) {
        if (bytes != null) {
            // An odd trailing byte is dropped; for example, five bytes give two shorts.
            short[] result = new short[bytes.length / 2];
            for (int i = 0; i < bytes.length / 2; i++) {
                // Masking each byte with 255 stops sign extension of the low byte from overwriting
                // the high bits.
                result[i] = (short) ((bytes[i * 2] & 255) | (bytes[(i * 2) + 1] & 255) << 8);
            }
            return result;
        }
        return null;
    }
}
