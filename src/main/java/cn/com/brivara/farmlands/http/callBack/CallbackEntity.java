/*
 * Turns the string-based NetworkCallback into a typed one. onSuccess parses the body with fastjson
 * into the class passed to the constructor and hands the object to success, while onError goes
 * straight to error. Start, finish and progress events are ignored.
 */
package cn.com.brivara.farmlands.http.callBack;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Progress;

/**
 * 回调数据类型
 */
public abstract class CallbackEntity<T> implements NetworkCallback {
    /**
     * 存放T的类型
     */
    private Class<T> clazz;

    /**
     * 把T的类型传递进来
     */
    public CallbackEntity(Class<T> clazz) {
        this.clazz = clazz;
    }


    @Override
    public void onSuccess(String json) {
        // Parse or conversion failures, and a success handler that throws, go to error with the
        // raw body.
        try {
            // An empty or null body calls neither success nor error, so the subclass hears nothing
            // for it.
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = JSONObject.parseObject(json);
                T t = JSON.toJavaObject(jsonObject, clazz);
                success(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
            error(json);
        }
    }

    @Override
    public void onError(String json) {
       error(json);
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void uploadProgress(Progress progress) {

    }

    @Override
    public void downloadProgress(Progress progress) {

    }

    public abstract void success(T t);

    public abstract void error(String error);
}
