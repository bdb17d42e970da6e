// Stand-in for MyOkHttp (com.tsy.sdk.myokhttp): not served on Maven Central here. POST of a JSON text body
// (jsonParams) or else of the params as a form.
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostBuilder extends OkHttpRequestBuilder<PostBuilder> {

    private String mJsonParams;

    public PostBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    public PostBuilder jsonParams(String json) {
        mJsonParams = json;
        return this;
    }

    public void enqueue(IResponseHandler handler) {
        RequestBody body;
        if (mJsonParams != null) {
            body = RequestBody.create(mJsonParams, MediaType.get("application/json; charset=utf-8"));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        }
        send(request().post(body).build(), handler);
    }
}
