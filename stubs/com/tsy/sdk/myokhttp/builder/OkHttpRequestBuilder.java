// Stand-in for MyOkHttp (com.tsy.sdk.myokhttp): not served on Maven Central here. Shared builder state (url, headers,
// params, tag) and the call that reports a text response to an IResponseHandler on the main thread.
package com.tsy.sdk.myokhttp.builder;

import android.os.Handler;
import android.os.Looper;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final MyOkHttp mMyOkHttp;
    protected String mUrl;
    private Object mTag;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    protected final Map<String, String> mParams = new LinkedHashMap<>();

    protected OkHttpRequestBuilder(MyOkHttp myOkHttp) {
        mMyOkHttp = myOkHttp;
    }

    public T url(String url) {
        mUrl = url;
        return (T) this;
    }

    public T tag(Object tag) {
        mTag = tag;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        mHeaders.putAll(headers);
        return (T) this;
    }

    public T params(Map<String, String> params) {
        mParams.putAll(params);
        return (T) this;
    }

    /** A request builder for mUrl carrying the headers and tag. */
    protected Request.Builder request() {
        Request.Builder builder = new Request.Builder().url(mUrl).tag(mTag);
        for (Map.Entry<String, String> header : mHeaders.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return builder;
    }

    protected void send(Request request, IResponseHandler handler) {
        mMyOkHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> handler.onFailure(0, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    int code = r.code();
                    String body = r.body().string();
                    if (r.isSuccessful()) {
                        MAIN.post(() -> handler.onResponse(code, body));
                    } else {
                        MAIN.post(() -> handler.onFailure(code, "fail status=" + code + ", body=" + body));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
