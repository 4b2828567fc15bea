/*
 * Wraps the java.util.zip GZIP streams around in-memory byte arrays, so the two methods are
 * inverses: decompress(compress(x)) returns x.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 采用GZIP对数据进行压缩/解压
 */
public final class GzipCompressor implements Compressor
{
	
	@Override
    public final byte[] compress(byte[] data) throws IOException
	{
		byte[] ret;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		GZIPOutputStream gos = new GZIPOutputStream(baos);
		gos.write(data);
		// finish writes the GZIP trailer into baos; reading baos before this would give a
		// truncated stream that decompress rejects.
		gos.finish();
		gos.close();
		ret = baos.toByteArray();
		baos.close();
		return ret;
	}
	
	@Override
    public final byte[] decompress(byte[] data) throws IOException
	{
		byte[] ret;
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		// The constructor reads the header at once, so input that is not GZIP fails here with an
		// IOException before any data is read.
		GZIPInputStream gis = new GZIPInputStream(bais);
		byte[] buf = new byte[1024];
		int length;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		while ((length = gis.read(buf, 0, buf.length)) != -1)
		{
			baos.write(buf, 0, length);
		}
		ret = baos.toByteArray();
		baos.flush();
		baos.close();
		gis.close();
		bais.close();
		return ret;
	}
}
