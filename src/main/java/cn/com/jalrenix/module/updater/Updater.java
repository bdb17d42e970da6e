/*
 * Builder.start creates the Updater and runs download on its own thread, then returns at once.
 * download streams the HTTP body into apkFile in 8 KB chunks. Each new percentage is handed to
 * publish, which posts the update to the main-thread handler. There showProgress redraws or
 * cancels the notification and each listener is called. Because every notification change goes
 * through the same handler queue, the changes happen in the order they were posted. On an
 * IOException only the notification is cancelled; listeners get no call.
 */
package cn.com.jalrenix.module.updater;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an APK to apkPath/apkFileName on a background thread, with a progress notification.
 * Progress goes to the listeners on the main thread, so a listener added right after start() still
 * gets every update; percent 100 is sent once, after the file is complete. Installing is left to
 * the caller.
 */
public class Updater {

    private static final String CHANNEL_ID = "updater";
    private static final int NOTIFICATION_ID = 1001;

    private final Activity activity;
    private final String downloadUrl;
    private final File apkFile;
    private final String notificationTitle;
    private final List<ProgressListener> listeners = new ArrayList<>();
    /**
     * Bound to the main looper, so notification updates and listener calls all run on the main
     * thread, never on the download thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Updater(Builder builder) {
        activity = builder.activity;
        downloadUrl = builder.downloadUrl;
        apkFile = new File(builder.apkPath, builder.apkFileName);
        notificationTitle = builder.notificationTitle;
    }

    public void addProgressListener(ProgressListener listener) {
        listeners.add(listener);
    }

    private void download() {
        LogUtils.debug("download " + downloadUrl + " to " + apkFile);
        Request request = new Request.Builder().url(downloadUrl).build();
        // The try-with-resources closes the response, and with it the body, on every path.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx status is turned into an IOException so the catch below handles it
                // like a network failure.
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            // This is -1 when the server sends no length, which keeps every intermediate percent
            // at 0.
            long total = body.contentLength();
            // Creates any missing directories of apkPath before the file is opened for writing.
            apkFile.getParentFile().mkdirs();
            long read = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    read += len;
                    // For example, total 2,000,000 and read 1,500,000 gives 75.
                    int percent = total > 0 ? (int) (read * 100 / total) : 0;
                    // Each percent is published once, to avoid flooding the main thread. 100 is
                    // held back until the stream is closed. With an unknown length, only a single
                    // 0% update is sent, on the first chunk.
                    if (percent < 100 && percent != lastPercent) {
                        lastPercent = percent;
                        publish(total, read, percent);
                    }
                }
            }
            // Passes read as the total, because contentLength may have been -1.
            publish(read, read, 100);
        } catch (IOException e) {
            LogUtils.debug("download failed: " + e);
            // Posted, not called directly, so it runs after any progress updates already queued;
            // otherwise a queued update could show the notification again.
            handler.post(() -> notificationManager().cancel(NOTIFICATION_ID));
        }
    }

    private void publish(long total, long read, int percent) {
        handler.post(() -> {
            showProgress(percent);
            // Iterates over a copy, so a listener may add listeners during its callback without a
            // ConcurrentModificationException.
            for (ProgressListener listener : new ArrayList<>(listeners)) {
                listener.onProgressChange(total, read, percent);
            }
        });
    }

    private void showProgress(int percent) {
        NotificationManager manager = notificationManager();
        // Completion removes the notification instead of showing a full bar.
        if (percent == 100) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        // Channels exist only from API 26. Creating a channel that already exists is allowed, so
        // doing it on every update is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, notificationTitle,
                    NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(activity, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(notificationTitle)
                .setProgress(100, percent, false)
                .setOngoing(true)
                .build();
        // The fixed id makes each update replace the previous notification.
        manager.notify(NOTIFICATION_ID, notification);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static class Builder {
        private final Activity activity;
        private String downloadUrl;
        private String apkFileName;
        private String apkPath;
        private String notificationTitle;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setApkFileName(String apkFileName) {
            // Appends the extension, so callers pass the bare name: "app" becomes "app.apk".
            this.apkFileName = apkFileName + ".apk";
            return this;
        }

        public Builder setApkPath(String apkPath) {
            this.apkPath = apkPath;
            return this;
        }

        public Builder setNotificationTitle(String notificationTitle) {
            this.notificationTitle = notificationTitle;
            return this;
        }

        public Builder debug() {
            // Sets a static flag, so it affects every Updater in the process, not just this one.
            LogUtils.isDebug = true;
            return this;
        }

        /**
         * Starts the download and returns the Updater, so listeners can be added at once.
         */
        public Updater start() {
            Updater updater = new Updater(this);
            // No progress can reach the listeners before this returns, because updates arrive
            // through later handler posts.
            new Thread(updater::download, "updater").start();
            return updater;
        }
    }
}
