package unnamed;

import com.qq.tars.protocol.tars.TarsOutputStream;

/**
 * Writes tagged fields with the Tars codec; its write(x, tag) takes every type the structs write.
 */
public class StructOutputStream extends TarsOutputStream {
}
