// Stand-in for MyOkHttp (com.tsy.sdk.myokhttp): not served on Maven Central here. Hands over the body text unparsed.
package com.tsy.sdk.myokhttp.response;

public abstract class RawResponseHandler implements IResponseHandler {

    @Override
    public final void onResponse(int statusCode, String body) {
        onSuccess(statusCode, body);
    }

    public abstract void onSuccess(int statusCode, String response);
}
