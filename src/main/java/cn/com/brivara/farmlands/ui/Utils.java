/*
 * Turns a Bitmap into lossless PNG bytes, used as WeChat share thumbnails, and can recycle the
 * source bitmap once it has been encoded.
 */
package cn.com.brivara.farmlands.ui;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Utils {
    private static final String TAG = "Utils";
    // 将位图压缩为 PNG 字节数组
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 here.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress has written the bytes; a caller passing true must
        // not use bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 700;
}
