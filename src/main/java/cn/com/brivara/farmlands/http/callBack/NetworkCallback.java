/*
 * Receives request start and finish, the raw body on success or error, and OkGo upload and
 * download progress.
 */
package cn.com.brivara.farmlands.http.callBack;

import com.lzy.okgo.model.Progress;

public interface NetworkCallback {
    void onStart();

    void onFinish();

    void onSuccess(String json);

    void onError(String errorJson);

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);
}
