// Stand-in for MyOkHttp (com.tsy.sdk.myokhttp): not served on Maven Central here. Download events, on the main thread:
// start with the content length (-1 when unknown), bytes saved so far, the finished file, cancel or failure.
package com.tsy.sdk.myokhttp.response;

import java.io.File;

public abstract class DownloadResponseHandler {

    public void onStart(long totalBytes) {
    }

    public void onCancel() {
    }

    public abstract void onProgress(long currentBytes, long totalBytes);

    public abstract void onFinish(File downloadFile);

    public abstract void onFailure(String error_msg);
}
