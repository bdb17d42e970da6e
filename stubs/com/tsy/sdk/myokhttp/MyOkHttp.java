// Stand-in for MyOkHttp (com.tsy.sdk.myokhttp): not served on Maven Central here. Request builders over an OkHttpClient
// (get, post, multipart upload with progress, download to a file with progress) and cancel by tag.
package com.tsy.sdk.myokhttp;

import com.tsy.sdk.myokhttp.builder.DownloadBuilder;
import com.tsy.sdk.myokhttp.builder.GetBuilder;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.builder.UploadBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class MyOkHttp {

    private final OkHttpClient mClient;

    public MyOkHttp(OkHttpClient client) {
        mClient = client;
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    public GetBuilder get() {
        return new GetBuilder(this);
    }

    public PostBuilder post() {
        return new PostBuilder(this);
    }

    public UploadBuilder upload() {
        return new UploadBuilder(this);
    }

    public DownloadBuilder download() {
        return new DownloadBuilder(this);
    }

    public void cancel(Object tag) {
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
