// Stand-in for EasyHttp (com.hjq.http): not served on Maven Central here. Result of a request, called on the main thread;
// T (String = raw body text, anything else parsed with gson) is read from the implementing class's type argument.
package com.hjq.http.listener;

public interface OnHttpListener<T> {
    void onSucceed(T result);

    void onFail(Exception e);
}
