// Stand-in for PhotoView (com.github.chrisbanes.photoview): not served. A plain ImageView; the
// pinch-zoom gestures are left out.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
