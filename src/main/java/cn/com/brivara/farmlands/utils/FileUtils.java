package cn.com.brivara.farmlands.utils;

import android.graphics.Bitmap;

import cn.com.brivara.farmlands.config.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * File sizes and saved ad images.
 */
public class FileUtils {

    /**
     * A byte count as text: "512B", "1.50KB", "2.00MB", "1.20GB".
     */
    public static String bytes2kb(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double size = bytes / 1024.0;
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    /**
     * Saves bitmap as a JPEG named fileName in Config.AD_PHOTO.
     */
    public static void saveAdBitmap(Bitmap bitmap, String fileName) throws IOException {
        File dir = new File(Config.AD_PHOTO);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
