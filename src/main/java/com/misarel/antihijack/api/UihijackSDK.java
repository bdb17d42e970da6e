/*
 * Entry point that saves a context, registers ProxyInstrumentation and, on the first non-null call
 * of either initialise overload, hooks ActivityTracker into the application's activity lifecycle
 * callbacks.
 */
package com.misarel.antihijack.api;

import android.app.Activity;
import android.app.Application;

import com.misarel.antihijack.base.ActivityTracker;
import com.misarel.antihijack.base.ContextHolder;
import com.misarel.antihijack.base.ProxyInstrumentation;

import java.util.HashSet;

public class UihijackSDK {
    public static String PD = "###PD###";

    /**
     * Guards registerCallbacks so that repeated initialise calls, from either overload, add only
     * one lifecycle listener.
     */
    private static boolean isRegisterActivityLifecycleCallbacks = false;

    static {
        // Starts empty, which makes ActivityTracker treat every activity as a target.
        ActivityTracker.targetActivities = new HashSet<String>();
    }

    public static void initialise(Activity act) {
        if(act == null) {
            return;
        }
        ContextHolder.setContext(act);
        ProxyInstrumentation.register(act);
        if(!isRegisterActivityLifecycleCallbacks) {
            ActivityTracker.getInstance().registerCallbacks(act.getApplication());
            isRegisterActivityLifecycleCallbacks = true;
        }
    }

    public static void initialise(Application app) {
        if(app == null) {
            return;
        }
        ContextHolder.setContext(app);
        ProxyInstrumentation.register();
        if(!isRegisterActivityLifecycleCallbacks) {
            ActivityTracker.getInstance().registerCallbacks(app);
            isRegisterActivityLifecycleCallbacks = true;
        }
    }
}
