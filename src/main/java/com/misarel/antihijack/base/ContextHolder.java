package com.misarel.antihijack.base;

import android.content.Context;

/**
 * Holds the application context that UihijackSDK sets; nothing in the app reads it back.
 */
public class ContextHolder {

    private static Context context;

    /** Keeps the application context of the given context, so an Activity is not retained. */
    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}
