// Stand-in for MyOkHttp (com.tsy.sdk.myokhttp): not served on Maven Central here. GET that streams the body into
// filePath, reporting start, progress (bytes saved vs content length), finish, cancel or failure on the main thread.
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadBuilder extends OkHttpRequestBuilder<DownloadBuilder> {

    private String mFilePath;

    public DownloadBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    public DownloadBuilder filePath(String filePath) {
        mFilePath = filePath;
        return this;
    }

    public void enqueue(DownloadResponseHandler handler) {
        File file = new File(mFilePath);
        mMyOkHttp.getOkHttpClient().newCall(request().get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> {
                    if (call.isCanceled()) {
                        handler.onCancel();
                    } else {
                        handler.onFailure(e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        MAIN.post(() -> handler.onFailure("fail status=" + r.code()));
                        return;
                    }
                    long total = r.body().contentLength();
                    MAIN.post(() -> handler.onStart(total));
                    file.getAbsoluteFile().getParentFile().mkdirs();
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long current = 0;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            long saved = current;
                            MAIN.post(() -> handler.onProgress(saved, total));
                        }
                    }
                    MAIN.post(() -> handler.onFinish(file));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
