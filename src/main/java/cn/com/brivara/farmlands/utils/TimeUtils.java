package cn.com.brivara.farmlands.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current time text and the photo watermark.
 */
public class TimeUtils {

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * Draws the \r\n-separated lines of text at the bottom left of a copy of bitmap and returns
     * the copy. Text size and paddings are in dp.
     */
    public static Bitmap drawTextToLeftBottom(Context context, Bitmap bitmap, String text, int size, int color, int paddingLeft, int paddingBottom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(dp2px(context, size));
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        String[] lines = text.split("\r\n");
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float x = dp2px(context, paddingLeft);
        float baseline = result.getHeight() - dp2px(context, paddingBottom) - metrics.descent;
        for (int i = lines.length - 1; i >= 0; i--) {
            canvas.drawText(lines[i], x, baseline, paint);
            baseline -= lineHeight;
        }
        return result;
    }

    private static float dp2px(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
