/*
 * Packs data as a ZIP archive holding one entry named zip, and unpacks such archives back to
 * bytes, using java.util.zip streams over in-memory arrays.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 采用ZIP对数据进行压缩/解压
 */
public final class ZipCompressor implements Compressor
{
    @Override
    public final byte[] compress(byte[] data) throws IOException
    {
        byte[] ret;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ZipOutputStream gos = new ZipOutputStream(baos);
        ZipEntry ze = new ZipEntry("zip");
        ze.setSize(data.length);
        gos.putNextEntry(ze);
        gos.write(data);
        gos.closeEntry();
        // close writes the central directory; taking baos's bytes before this would give an
        // incomplete archive.
        gos.close();
        ret = baos.toByteArray();
        baos.close();
        return ret;
    }

    @Override
    public final byte[] decompress(byte[] data) throws IOException
    {
        byte[] ret = null;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ZipInputStream gis = new ZipInputStream(bais);
        // Each entry overwrites ret, so only the last entry's bytes are returned; input with no
        // entries, such as an empty array, returns null.
        while (gis.getNextEntry() != null)
        {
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
        }
        gis.close();
        bais.close();
        return ret;
    }
}
