// Stand-in for TitleBar (com.hjq.bar): not served on Maven Central here. The title bar view of activity_custom_capture;
// the code uses it only as a view found by id.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TitleBar extends FrameLayout {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
