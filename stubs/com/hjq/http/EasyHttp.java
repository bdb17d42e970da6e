// Stand-in for EasyHttp (com.hjq.http): not served on Maven Central here. Entry point: EasyHttp.post(owner).api(api).request(listener).
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.PostRequest;

public final class EasyHttp {

    private EasyHttp() {
    }

    public static PostRequest post(LifecycleOwner lifecycleOwner) {
        return new PostRequest(lifecycleOwner);
    }
}
