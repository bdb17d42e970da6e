package com.misarel.antihijack.base;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Instrumentation installed in place of ActivityThread's, so that the app's own activity starts
 * are seen: each start sets the tag, which keeps the pause it causes from counting as leaving the
 * app, and is then made by this instance (so a test framework that reads the starts from
 * ActivityThread's instrumentation finds them here). The lifecycle calls go to the instrumentation
 * it replaced, as do finish, runOnMainSync and the context getters, so whatever that one does on
 * them still happens.
 */
public class ProxyInstrumentation extends Instrumentation {

    private static ProxyInstrumentation instance = new ProxyInstrumentation(new Instrumentation());

    private final Instrumentation base;
    private volatile boolean tag;

    private ProxyInstrumentation(Instrumentation base) {
        this.base = base;
    }

    public static ProxyInstrumentation getInstance() {
        return instance;
    }

    /**
     * Installs the proxy in ActivityThread, and in the activities already running, which keep the
     * instrumentation they were attached with.
     */
    public static void register() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method current = activityThreadClass.getDeclaredMethod("currentActivityThread");
            current.setAccessible(true);
            Object activityThread = current.invoke(null);
            Field field = activityThreadClass.getDeclaredField("mInstrumentation");
            field.setAccessible(true);
            Instrumentation installed = (Instrumentation) field.get(activityThread);
            if (installed instanceof ProxyInstrumentation) {
                instance = (ProxyInstrumentation) installed;
            } else {
                instance = new ProxyInstrumentation(installed);
                field.set(activityThread, instance);
            }
            Field activities = activityThreadClass.getDeclaredField("mActivities");
            activities.setAccessible(true);
            for (Object record : ((Map<?, ?>) activities.get(activityThread)).values()) {
                Field activity = record.getClass().getDeclaredField("activity");
                activity.setAccessible(true);
                install((Activity) activity.get(record));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Installs the proxy in ActivityThread, the running activities and the given activity. */
    public static void register(Activity activity) {
        register();
        try {
            install(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void install(Activity activity) throws Exception {
        if (activity != null) {
            Field field = Activity.class.getDeclaredField("mInstrumentation");
            field.setAccessible(true);
            field.set(activity, instance);
        }
    }

    public boolean getTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
                                            Intent intent, int requestCode, Bundle options) {
        tag = true;
        return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }

    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target,
                                            Intent intent, int requestCode, Bundle options) {
        tag = true;
        return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        base.callActivityOnCreate(activity, icicle);
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        base.callActivityOnStart(activity);
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        base.callActivityOnRestart(activity);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        base.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        base.callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        base.callActivityOnStop(activity);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        base.callActivityOnDestroy(activity);
    }

    @Override
    public boolean onException(Object obj, Throwable e) {
        return base.onException(obj, e);
    }

    @Override
    public void runOnMainSync(Runnable runner) {
        base.runOnMainSync(runner);
    }

    @Override
    public void finish(int resultCode, Bundle results) {
        base.finish(resultCode, results);
    }

    @Override
    public Context getContext() {
        return base.getContext();
    }

    @Override
    public Context getTargetContext() {
        return base.getTargetContext();
    }
}
