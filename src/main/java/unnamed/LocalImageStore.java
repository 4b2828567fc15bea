/*
 * Reads and prunes image files in a SmartHomeHelper folder under external storage. Every path is
 * getAppDir plus a file name, so loadBitmap and fileExists look in the folder that clearOldFiles
 * cleans. loadBitmap downsamples each image toward 50 by 50 pixels to limit memory.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;

/**
 * 应用程序的图片处理器
 */
public final class LocalImageStore {
    /**
     * Captured once when the class loads, and never refreshed afterwards.
     */
    private static String storageDir = Environment.getExternalStorageDirectory().getPath();

    /**
     * Reads outWidth and outHeight from a bounds-only decode and returns the smaller of the two
     * rounded ratios, or 1 when neither side exceeds the request. Example: 400 by 200 against 50
     * by 50 gives width ratio 8 and height ratio 4, so 4.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int sampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / reqHeight);
            sampleSize = Math.round((float) width / reqWidth);
            if (heightRatio < sampleSize) {
                return heightRatio;
            }
        }
        return sampleSize;
    }

    public static String getAppDir() {
        return new StringBuilder(String.valueOf(storageDir)).append("/SmartHomeHelper").toString();
    }

    public static String sanitizeName(String input) {
        // Strips every character that is not a letter, digit or underscore; for example, a b-c.png
        // becomes abcpng.
        return input.replaceAll("[^\\w]", "");
    }

    /**
     * 把文件名加载成为Bitmap
     */
    public final Bitmap loadBitmap(String str) {
        FileInputStream in = null;
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills in only the dimensions, so the sample size is chosen before any
            // pixels are decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(new StringBuilder(String.valueOf(getAppDir())).append(File.separator).append(str).toString(), options);
            options.inSampleSize = calculateSampleSize(options, 50, 50);
            options.inJustDecodeBounds = false;
            in = new FileInputStream(new StringBuilder(String.valueOf(getAppDir())).append(File.separator).append(str).toString());
            bitmap = BitmapFactory.decodeFileDescriptor(in.getFD(), null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when the file is missing or unreadable, or when the bitmap cannot be decoded.
        return bitmap;
    }

    /**
     * 清理旧文件
     */
    public final void clearOldFiles(int i) {
        long time = new Date().getTime();
        File dir = new File(getAppDir());
        if (dir.exists() && dir.isDirectory()) {
            for (String name : dir.list()) {
                File child = new File(dir, name);
                // 删除修改时间超过15天的文件
                if (child.isFile() && (time - child.lastModified()) / 86400000 >= 15) {
                    child.delete();
                }
            }
        }
    }

    public final boolean fileExists(String str) {
        return new File(new StringBuilder(String.valueOf(getAppDir())).append(File.separator).append(str).toString()).exists();
    }
}
