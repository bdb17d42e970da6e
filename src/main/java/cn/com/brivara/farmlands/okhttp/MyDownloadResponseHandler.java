/*
 * Adapts myokhttp download events to a DownloadCallBack. Progress and the finished file are
 * forwarded, start and cancel are only logged, and a failure becomes an Error with code 500 and
 * the library's message.
 */
package cn.com.brivara.farmlands.okhttp;

import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;
import com.tsy.sdk.myokhttp.util.LogUtils;

import java.io.File;

public class MyDownloadResponseHandler extends DownloadResponseHandler {
    String TAG = "MyDownloadResponseHandler";
    private DownloadCallBack callBack;
    public MyDownloadResponseHandler(DownloadCallBack callBack){
        this.callBack = callBack;
    }

    @Override
    public void onStart(long totalBytes) {
        super.onStart(totalBytes);
        LogUtils.e(TAG,"开始下载");
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        // Forwarded as raw bytes so far and total bytes; no percentage is computed here.
        callBack.onProgress(currentBytes,totalBytes);
    }

    @Override
    public void onCancel() {
        super.onCancel();
        LogUtils.e(TAG,"取消下载");
    }

    @Override
    public void onFinish(File downloadFile) {
        callBack.onSuccess(downloadFile);
        LogUtils.e(TAG,"下载完成");
    }

    @Override
    public void onFailure(String error_msg) {
        callBack.onFail(ResultEnum.Error,500,error_msg,"");
        LogUtils.e(TAG,"下载失败");
    }
}
