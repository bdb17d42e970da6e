/*
 * Schedules delayed checks on a shared Timer that show the background notice unless a resume
 * cancels them first. Each check is kept in a list; removeLastTask deactivates and drops the
 * newest one. A check that fires while still active asks ToastHandler, on the UI thread, to show
 * the notice.
 */
package com.misarel.antihijack.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

class BackgroundWatcher {
    private static BackgroundWatcher instance = null;
    private Timer timer = null;
    private ToastHandler handler;
    public  String notice = "";

    private BackgroundWatcher(){
        tasks = new ArrayList<BackgroundCheckTask>();
        timer = new Timer();
        handler = new ToastHandler();
        // Built once from ActivityTracker.appContext, so registerCallbacks must have run before
        // the first getInstance.
        notice = "温馨提示：" + DeviceUtils.getApplicationName(ActivityTracker.getInstance().appContext) + "已切换到后台运行！";
    }

    public static BackgroundWatcher getInstance(){
        if ( instance == null ){
            instance = new BackgroundWatcher();
        }
        return instance;
    }

    private List<BackgroundCheckTask> tasks = null;

    // 启动一个任务去检查是否需要提示
    public void scheduleCheck(Activity activity) {
        BackgroundCheckTask task = new BackgroundCheckTask(activity);
        tasks.add(task);
        // Fires once, after 1000 ms, on the timer's own thread.
        timer.schedule(task, 1000);
    }

    public void removeLastTask() {
        if ( tasks.size() > 0 ){
            BackgroundCheckTask task = tasks.get(tasks.size() - 1);
            task.setActive(false);
            tasks.remove(tasks.size() - 1);
        }
    }

    class BackgroundCheckTask extends TimerTask {
        private Activity activity;
        private boolean active = true;
        public BackgroundCheckTask(Activity act) {
            activity = act;
        }
        public void setActive(boolean active){this.active = active;}
        @Override
        public void run() {
            // Moves to the UI thread, so active and tasks are read and changed on the same thread
            // as the resume callback that calls removeLastTask.
            activity.runOnUiThread(new Runnable(){

                @Override
                public void run() {
                    if ( active ){
                        handler.requestShow();
                        tasks.remove(BackgroundCheckTask.this);
                    }
                }

            });
        }
    }
}
