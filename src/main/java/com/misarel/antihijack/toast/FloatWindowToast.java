/*
 * Shows a short text notice near the bottom of the screen and removes it about three seconds
 * later. showToast sets the text and posts showRunnable after 100 ms on the main looper, replacing
 * any pending show or cancel. showRunnable uses an overlay window when DeviceUtils.canDrawOverlays
 * allows it; otherwise it uses a toast-type window or a Toast, depending on API level and the
 * version-string check. On any exception it falls back to a plain text Toast. cancelToast posts
 * cancelRunnable, which removes the window and cancels the toast.
 */
package com.misarel.antihijack.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.antihijack.base.DeviceUtils;

public class FloatWindowToast {
    private static final String TAG = "hijack";
    /**
     * Static, so the latest instance's value is shared; true when the app targets API 30 or
     * higher, where the Toast comes from makeText and only its text is set instead of a custom
     * view.
     */
    private static boolean isToastTextMode = false;

    /**
     * Set by showWindow and cleared by cancelRunnable; only when it is set does showRunnable
     * schedule the automatic removal.
     */
    private boolean isWindowShowing;
    private Context context;
    private TextView textView;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private DisplayMetrics displayMetrics;
    private Toast toast;
    private WindowManager windowManager;
    private Runnable showRunnable;
    private Runnable cancelRunnable;
    private boolean isEmotionUi = false;

    public FloatWindowToast(Context context) {
        showRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // With overlay permission the notice is added as an overlay window using the
                    // constructor's context.
                    if (DeviceUtils.canDrawOverlays(textView.getContext())){
                        showWindow(true);
                    }
                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On API 23 and 24, when the version string matched, a toast-type window
                        // is used instead of a Toast.
                        if (isEmotionUi && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1){
                            showWindow(false);
                        }
                        else {
                            try {
                                isToastTextMode = context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R;
                                // The toast shown before goes, so toasts don't queue up.
                                toast.cancel();
                                toast = null;
                                toast = isToastTextMode ? Toast.makeText(context, "", Toast.LENGTH_LONG) : new Toast(context);
                                if (!isToastTextMode) {
                                    if (textView != null) {
                                        // The text is carried over to a fresh view, so the new
                                        // Toast does not reuse the view handed to the cancelled
                                        // one.
                                        String text = (String) textView.getText();
                                        textView = null;
                                        textView = createTextView(context);
                                        textView.setText(text);
                                    }
                                    toast.setView(textView);
                                } else {
                                    toast.setText("" + textView.getText());
                                }
                                toast.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Below API 23, without overlay permission, the notice is added as a
                        // TYPE_TOAST window.
                        showWindow(false);
                    }
                } catch (Exception e1) {
                    try {
                        // A text toast, as setText fails on one built with a custom view.
                        toast = Toast.makeText(context, "" + textView.getText(), Toast.LENGTH_LONG);
                        toast.show();
                    } catch (Exception e2) {
                    }
                } catch (Throwable e3) {
                    // Errors that are not Exceptions get the same plain text Toast fallback, and
                    // failures there are ignored.
                    try {
                        toast = Toast.makeText(context, "" + textView.getText(), Toast.LENGTH_LONG);
                        toast.show();
                    } catch (Exception e4) {
                    }
                }
                // Only a window needs explicit removal; cancelRunnable takes it down 3000 ms
                // later.
                if (isWindowShowing) {
                    mainHandler.postDelayed(cancelRunnable, 3000);
                }
            }
        };

        cancelRunnable = new Runnable() {
            @Override
            public void run() {
                // Cleared before the removal, so the flag is reset even if the removal throws.
                isWindowShowing = false;
                try {
                    // The view is removed only while attached, because WindowManager rejects
                    // removing a view it does not hold.
                    if (textView.getParent() != null) {
                        windowManager.removeViewImmediate(textView);
                    }
                    // A notice shown as a toast goes too.
                    toast.cancel();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        };

        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = context.getResources().getDisplayMetrics();
        // Decides whether the first Toast is a text toast or one built around a custom view.
        isToastTextMode = context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R;
        toast = isToastTextMode ? Toast.makeText(context, "", Toast.LENGTH_LONG) : new Toast(context);
        textView = createTextView(context);
        String emotionUi = DeviceUtils.getEmuiVersion();
        // Only a non-empty version string starting with the checked prefix counts.
        isEmotionUi = !TextUtils.isEmpty(emotionUi) && emotionUi.startsWith("EmotionUI_5.");
    }

    /**
     * Returns a new view on each call, with sizes scaled by density: at density 2.0 the corner
     * radius is 20 px and the padding is 16 px.
     */
    private static synchronized TextView createTextView(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(10 * dm.density);
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. density 1.5 gives a 2
        // px stroke.
        drawable.setStroke((int) (dm.density + 0.5), 0x40919191);
        drawable.setColor(0xC0CCCCCC);

        TextView view = new TextView(context);
        view.setTextColor(Color.BLACK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            //noinspection deprecation
            view.setBackgroundDrawable(drawable);
        }
        // drawable的内缩距离
        int padding = (int) (8 * dm.density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void showWindow(boolean canDrawOverlays) {
        isWindowShowing = true;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // With overlay permission, API 26 and up use TYPE_APPLICATION_OVERLAY and older levels use
        // TYPE_SYSTEM_ERROR; without it, TYPE_TOAST is used.
        params.type = canDrawOverlays ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR)
                : WindowManager.LayoutParams.TYPE_TOAST;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = android.R.style.Animation_Toast;
        // The window takes no focus or touches, so input still reaches whatever lies beneath it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Raised from the bottom by one eighth of the screen height, e.g. 240 px on a 1920 px tall
        // display.
        params.y = displayMetrics.heightPixels / 8;

        // A repeat show while the view is still attached updates its layout instead of adding it
        // twice.
        if (textView.getParent() == null) {
            windowManager.addView(textView, params);
        } else {
            windowManager.updateViewLayout(textView, params);
        }
    }

    public synchronized void cancelToast() {
        // Pending show and cancel posts are dropped, so the cancel runs once with no queued show
        // after it.
        mainHandler.removeCallbacks(showRunnable);
        mainHandler.removeCallbacks(cancelRunnable);
        mainHandler.post(cancelRunnable);
    }

    public synchronized void showToast(String notice) {
        // The text is set on the calling thread; ToastHandler calls this from the main looper.
        textView.setText(notice);
        mainHandler.removeCallbacks(showRunnable);
        mainHandler.removeCallbacks(cancelRunnable);
        // The 100 ms delay lets a quick repeat call replace the pending show.
        mainHandler.postDelayed(showRunnable, 100);
    }
}
