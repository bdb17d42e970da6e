/*
 * Callback that Okhttp's progress upload passes to its response handler.
 */
package cn.com.brivara.farmlands.okhttp;

public  interface UploadCallBack {

    void onSuccess(Object object);
    void onFail(ResultEnum resultEnum, int code, String msg, Object entity);
    void onProgress(long bytesWritten, long contentLength);

}
