// Stand-in for CameraX's PreviewView (androidx.camera.view): CameraX is served only at 1.5+, which
// needs an androidx.core newer than this aapt links, and a camera is a device. A FrameLayout (so
// activity_camre_x_layout inflates) whose getBitmap() gives a plain frame: a solid bitmap of the
// view's size (640x480 before layout).
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The frame the preview shows now. */
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth() > 0 ? getWidth() : 640,
                getHeight() > 0 ? getHeight() : 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        return bitmap;
    }
}
