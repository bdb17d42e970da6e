/*
 * Test helpers that drive a Robolectric app from outside and read back its screen. launch resolves
 * the package's launch intent to an activity class, builds and sets it up, then drains the main
 * looper so posted work has already run. top picks the showing dialog's window or else the
 * activity's, texts walks that tree for visible text, and png renders it to an image file. top
 * relies on Robolectric's record of the latest dialog, so it is meant to be called after launch.
 */
package cn.com.brivara.farmlands;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as Android does and reads what its screen shows. */
public final class Screens {
    private Screens() {
    }

    /** The Application is already created by Robolectric; this starts the manifest's LAUNCHER activity. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // The launch intent comes from the package manager, so it names whichever activity the
        // manifest marks as launcher.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher entry is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        // Idling runs everything setup posted to the main looper, so a dialog shown through a post
        // is already showing when the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The top window: the last shown dialog that is still showing, else the activity. */
    public static View top(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then dismissed is skipped, and the activity's decor view is
        // returned instead.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /**
     * Collects text depth-first in child order, parent before children; views not shown and empty
     * texts are skipped, so the list follows view-tree order of the visible labels.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static File png(View view, File file) throws Exception {
        // A view that was never laid out has width 0, which createBitmap would reject, so it is
        // measured at exactly 1080 wide and at most 1920 high, then laid out at its measured size.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill makes transparent parts of the view come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        // Creates the parent folder first, for example target for target/screen.png.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is passed, though PNG output is lossless either way.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
