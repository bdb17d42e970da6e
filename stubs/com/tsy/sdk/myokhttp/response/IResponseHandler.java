// Stand-in for MyOkHttp (com.tsy.sdk.myokhttp): not served on Maven Central here. Receives a request's outcome on the
// main thread: a 2xx body as text, or a failure (statusCode 0 when no response arrived).
package com.tsy.sdk.myokhttp.response;

public interface IResponseHandler {

    void onResponse(int statusCode, String body);

    void onFailure(int statusCode, String error_msg);

    /** Bytes of the request body written so far (uploads). */
    default void onProgress(long currentBytes, long totalBytes) {
    }
}
