// Stand-in for CameraX's PreviewView (androidx.camera.view): CameraX is served only at 1.5+, which
// needs an androidx.core newer than this aapt links, and a camera is a device. A FrameLayout (so
// activity_camre_x_layout inflates) whose takePicture(File) writes a plain image: a solid bitmap of
// the view's size (640x480 before layout) compressed as JPEG.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Writes the captured frame to file as JPEG. */
    public void takePicture(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(getWidth() > 0 ? getWidth() : 640,
                getHeight() > 0 ? getHeight() : 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            bitmap.recycle();
        }
    }
}
