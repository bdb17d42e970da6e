/*
 * Listens to application activity lifecycle events and keeps a stack of created activities and a
 * count of resumed ones. A pause can drop that count to zero. If DeviceUtils.needsBackgroundNotice
 * then allows it, the ProxyInstrumentation tag is not set, and the activity is a target, it asks
 * BackgroundWatcher to schedule a delayed check. A later resume cancels the most recent pending
 * check, and the tag is cleared after every pause.
 */
package com.misarel.antihijack.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.Set;
import java.util.Stack;

public class ActivityTracker {

    public static final String TAG = "hijack";

    /**
     * Created eagerly at class load, so DeviceUtils.init runs once before any callbacks are
     * registered.
     */
    private static ActivityTracker instance = new ActivityTracker();
    // 安装时锁定需要监听的Activity，如果，一个都没填写，则默认全程监听。
    public static Set<String> targetActivities = null;

    private volatile Stack<Activity> activityStack = new Stack<Activity>();



    private ActivityTracker() {
        DeviceUtils.init();
    }

    public static ActivityTracker getInstance(){
        return instance;
    }

    private void pushActivity(Activity act) {
        activityStack.add(act);
    }

    private void popActivity(Activity act) {
        if (activityStack != null && activityStack.size() > 0 && act != null) {
            activityStack.remove(act);
        }
    }

    public Context appContext;

    private int resumedCount = 0;

    public void registerCallbacks(Application app) {
        // Kept so that BackgroundWatcher and ToastHandler can build their message and window from
        // the application context.
        appContext = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedCount++;
                // Cancels the newest scheduled check, so moving between this app's activities
                // within the delay shows no notice.
                BackgroundWatcher.getInstance().removeLastTask();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                resumedCount--;
                // Opening B from A pauses A (count 1 to 0) before B resumes (0 to 1), so a check
                // is scheduled here and then cancelled by B's resume.
                if ( resumedCount == 0 && DeviceUtils.needsBackgroundNotice(activity)
                        && !ProxyInstrumentation.getInstance().getTag()
                        ) {
                    // An empty target set means every activity class qualifies; otherwise only the
                    // listed class names do.
                    if (targetActivities.size() == 0 || targetActivities.contains(activity.getClass().getName())) {
                        BackgroundWatcher.getInstance().scheduleCheck(activity);
                    }
                }
                // Reset after each pause, so a set tag suppresses the check for that one pause
                // only.
                ProxyInstrumentation.getInstance().setTag(false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                popActivity(activity);
            }
        });
    }
}
