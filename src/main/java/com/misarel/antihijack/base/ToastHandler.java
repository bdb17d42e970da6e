/*
 * Handler bound to the main looper that debounces show and cancel requests for one lazily created
 * FloatWindowToast. Each request removes pending messages of both kinds before posting its own, so
 * only the latest request takes effect.
 */
package com.misarel.antihijack.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.misarel.antihijack.toast.FloatWindowToast;

public class ToastHandler extends Handler {
    private FloatWindowToast floatWindow;
    public static final String TAG = "hijack";

    protected ToastHandler(){
        super(Looper.getMainLooper());
    }

    public static final int MSG_SHOW = 100;
    public static final int MSG_CANCEL = 101;

    private void cancelFloatWindow(){
        if (floatWindow != null) {
            floatWindow.cancelToast();
        }
    }

    private void showFloatWindow(){
        if (floatWindow == null) {
            // Created on the first show with the application context and reused afterwards.
            floatWindow = new FloatWindowToast(ActivityTracker.getInstance().appContext);
        }
        floatWindow.showToast(BackgroundWatcher.getInstance().notice);
    }

    public void requestCancel() {
        cancelFloatWindow();
        removeMessages(MSG_SHOW);
        removeMessages(MSG_CANCEL);
        sendEmptyMessageDelayed(MSG_CANCEL, 0);
    }

    public void requestShow() {
        removeMessages(MSG_SHOW);
        removeMessages(MSG_CANCEL);
        sendEmptyMessageDelayed(MSG_SHOW, 100);
    }

    public void handleMessage(Message msg){
        super.handleMessage(msg);
        if ( msg.what == MSG_SHOW ){
            showFloatWindow();
        }else{
            // Any message other than MSG_SHOW, including MSG_CANCEL, cancels the window.
            cancelFloatWindow();
        }
    }
}
