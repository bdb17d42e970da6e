package cn.com.brivara.farmlands.utils.dialog.superdialog;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap file helper.
 */
public class BitmapUtils {

    /**
     * Writes the bitmap as a JPEG to absolutePath, creating missing parent directories. Returns
     * true when the file was written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String absolutePath) {
        File file = new File(absolutePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
