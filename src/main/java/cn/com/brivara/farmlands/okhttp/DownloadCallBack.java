/*
 * Receives a download's resulting file, its byte progress, or a failure with status, code, message
 * and response.
 */
package cn.com.brivara.farmlands.okhttp;

public interface DownloadCallBack {
    //成功
    void onSuccess(Object file);
    //进度条
    void onProgress(long currentBytes, long totalBytes);
    //失败
    void onFail(ResultEnum status, int code, String mess, Object response);
}
