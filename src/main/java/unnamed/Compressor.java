package unnamed;

import java.io.IOException;

/**
 * 数据压缩算法
 */
public interface Compressor
{
	
	/**
	 * 数据压缩
	 *
	 * @param data 需压缩的数据
	 * @return 压缩后的数据
	 */
	byte[] compress(byte[] data) throws IOException;
	
	/**
	 * 数据解压
	 *
	 * @param data 需解压的数据
	 * @return 解压后的数据
	 */
	byte[] decompress(byte[] data) throws IOException;
}
