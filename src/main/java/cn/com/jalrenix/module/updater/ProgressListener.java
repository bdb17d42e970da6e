/*
 * Callback for progress: total size, amount read so far, and a whole-number percentage.
 */
package cn.com.jalrenix.module.updater;

public interface ProgressListener {
    void onProgressChange(long total, long read, int percent);
}
