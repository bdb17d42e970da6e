// Stand-in for EasyHttp (com.hjq.http): not served on Maven Central here. Sends a real POST with okhttp to
// EasyConfig's server + api.getApi(): @HttpHeader fields become headers, the other fields the JSON or form body
// (a File field makes the form multipart). The body is handed to the listener on the main thread, as text for
// OnHttpListener<String>, else parsed with gson into its type argument; nothing is delivered once the owner is destroyed.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class PostRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    private final LifecycleOwner mLifecycleOwner;
    private IRequestApi mApi;

    public PostRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public PostRequest api(IRequestApi api) {
        mApi = api;
        return this;
    }

    public <T> void request(OnHttpListener<T> listener) {
        EasyConfig config = EasyConfig.getInstance();
        Request.Builder builder = new Request.Builder().url(config.getServer() + mApi.getApi());
        Map<String, Object> params = new LinkedHashMap<>();
        try {
            for (Class<?> c = mApi.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Fields are named as they are declared, and only static, transient and
                    // synthetic ones are skipped; the @HttpRename and @HttpIgnore annotations that
                    // EasyHttp honours are not read by this stub.
                    if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(mApi);
                    if (value == null) {
                        continue;
                    }
                    if (field.isAnnotationPresent(HttpHeader.class)) {
                        builder.addHeader(field.getName(), String.valueOf(value));
                    } else {
                        params.put(field.getName(), value);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            deliver(listener, null, e);
            return;
        }
        BodyType type = mApi instanceof IRequestType ? ((IRequestType) mApi).getType() : BodyType.FORM;
        builder.post(type == BodyType.JSON ? jsonBody(params) : formBody(params));
        Type resultType = resultType(listener);
        config.getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String text = r.body().string();
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + ": " + text);
                    }
                    // The body is parsed straight into the listener's type argument with gson,
                    // whereas EasyHttp hands the response to the request handler set in its
                    // configuration.
                    T result = resultType == String.class ? (T) text : GSON.fromJson(text, resultType);
                    deliver(listener, result, null);
                } catch (Exception e) {
                    deliver(listener, null, e);
                }
            }
        });
    }

    private static RequestBody jsonBody(Map<String, Object> params) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            json.add(entry.getKey(), GSON.toJsonTree(entry.getValue()));
        }
        return RequestBody.create(json.toString(), MediaType.get("application/json; charset=utf-8"));
    }

    private static RequestBody formBody(Map<String, Object> params) {
        if (params.values().stream().noneMatch(v -> v instanceof File)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(file, MediaType.get("application/octet-stream")));
            } else {
                multipart.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return multipart.build();
    }

    /** The T of the listener's OnHttpListener<T>; String when it can't be read. */
    private static Type resultType(OnHttpListener<?> listener) {
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == OnHttpListener.class) {
                    Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : String.class;
                }
            }
        }
        return String.class;
    }

    private <T> void deliver(OnHttpListener<T> listener, T result, Exception error) {
        MAIN.post(() -> {
            // Once the owner is destroyed, the result is dropped but the call keeps running,
            // unlike EasyHttp, which cancels an owner's requests when that owner is destroyed.
            if (mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            // Only onSucceed or onFail runs; the onStart and onEnd callbacks that EasyHttp's
            // listener also receives are never called in this stub.
            if (error == null) {
                listener.onSucceed(result);
            } else {
                listener.onFail(error);
            }
        });
    }
}
