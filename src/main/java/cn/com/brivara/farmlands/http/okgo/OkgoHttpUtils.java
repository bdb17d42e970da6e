/*
 * Each public request method builds an okhttp Request with a query string, form, JSON, multipart
 * or empty body, and passes it to send. send posts onStart and enqueues the call. When okhttp's
 * worker thread gets the outcome, it hands it to finish, which posts the result and onFinish
 * together in one Runnable. Every event goes through the same main-thread Handler in posting
 * order, so onStart reaches the caller before any progress or result. downloadMode keeps its own
 * enqueue so it can stream the body into a file, and ProgressRequestBody wraps upload bodies to
 * count the bytes written.
 */
package cn.com.brivara.farmlands.http.okgo;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import cn.com.brivara.farmlands.http.HttpInterface;
import cn.com.brivara.farmlands.http.callBack.NetworkCallback;
import cn.com.brivara.farmlands.utils.Logger;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * The HttpInterface that HttpCommom delegates to, over okhttp. Every NetworkCallback method runs
 * on the main looper: onStart, then uploadProgress/downloadProgress while bytes move, then
 * onSuccess with the body (a 2xx answer) or onError with the body or the failure, then onFinish.
 * uploadMode and downloadMode take no callback, so their events are only logged.
 */
public class OkgoHttpUtils implements HttpInterface {

    private static final String TAG = "OkgoHttpUtils";
    /**
     * Used only for postMode's JSON body; the charset travels in the Content-Type header.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.get("application/octet-stream");

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile OkgoHttpUtils instance;

    /**
     * One client for all requests, so they share okhttp's connection pool and dispatcher threads.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * okhttp calls back on its own worker threads. Posting through this handler moves every
     * NetworkCallback event onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkgoHttpUtils() {
    }

    public static OkgoHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkgoHttpUtils.class) {
                if (instance == null) {
                    instance = new OkgoHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * This class is itself the implementation, so there is nothing to delegate to.
     */
    @Override
    public void init(HttpInterface httpInterface) {
    }

    @Override
    public void getMode(Context context, String urlPath, Map params, NetworkCallback callback) {
        // HttpUrl.get throws IllegalArgumentException for a string that is not an http or https
        // URL. That happens in the caller's thread before onStart is posted, so no callback runs.
        HttpUrl.Builder urlBuilder = HttpUrl.get(urlPath).newBuilder();
        if (params != null) {
            for (Object key : params.keySet()) {
                // Keys and values pass through String.valueOf, so a null value is sent as the text
                // null, and the builder percent-encodes both. For example, {page=1} on .../list
                // gives .../list?page=1.
                urlBuilder.addQueryParameter(String.valueOf(key), String.valueOf(params.get(key)));
            }
        }
        send(new Request.Builder().url(urlBuilder.build()).get().build(), callback);
    }

    @Override
    public void getMode(Context context, String urlPath, NetworkCallback callback) {
        getMode(context, urlPath, null, callback);
    }

    @Override
    public void postMode(Context context, String urlPath, NetworkCallback callback) {
        // okhttp refuses a POST without a body, so a zero-length body with no content type is
        // sent.
        send(new Request.Builder().url(urlPath).post(RequestBody.create(new byte[0], null)).build(), callback);
    }

    @Override
    public void postMode(Context context, String urlPath, Map params, NetworkCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Object key : params.keySet()) {
                // A null value becomes the text null here too. FormBody sends the fields
                // url-encoded as application/x-www-form-urlencoded.
                form.add(String.valueOf(key), String.valueOf(params.get(key)));
            }
        }
        send(new Request.Builder().url(urlPath).post(form.build()).build(), callback);
    }

    @Override
    public void postMode(Context context, String urlPath, String json, NetworkCallback callback) {
        send(new Request.Builder().url(urlPath).post(RequestBody.create(json, JSON)).build(), callback);
    }

    @Override
    public void formDataPost(Context context, String urlPath, HttpParams params, NetworkCallback callback) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Text fields are added first. Then each file becomes a part named by its map key,
        // carrying the file's own name and the octet-stream type.
        for (Map.Entry<String, String> field : params.urlParamsMap.entrySet()) {
            form.addFormDataPart(field.getKey(), field.getValue());
        }
        for (Map.Entry<String, File> file : params.fileParamsMap.entrySet()) {
            form.addFormDataPart(file.getKey(), file.getValue().getName(), RequestBody.create(file.getValue(), STREAM));
        }
        // A form with neither fields nor files cannot be built as multipart.
        RequestBody body = params.urlParamsMap.isEmpty() && params.fileParamsMap.isEmpty()
                ? RequestBody.create(new byte[0], null) : form.build();
        // The wrapper counts the whole multipart encoding, including boundaries and part headers,
        // against the wrapped body's contentLength.
        send(new Request.Builder().url(urlPath).post(new ProgressRequestBody(body, callback)).build(), callback);
    }

    /** Posts the file as the multipart part "file". */
    @Override
    public void uploadMode(Context context, String urlPath, File file) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, STREAM)).build();
        // LOG is both the progress target and the result callback, so the outcome of an upload
        // shows up only in the log.
        send(new Request.Builder().url(urlPath).post(new ProgressRequestBody(body, LOG)).build(), LOG);
    }

    /**
     * Saves the body under the last path segment of the URL in the app's external Download
     * directory (the files directory when there is no external storage). onSuccess gets the path.
     */
    @Override
    public void downloadMode(Context context, String urlPath) {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback
        // to internal files.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        String name = Uri.parse(urlPath).getLastPathSegment();
        // For .../files/app.apk the target is <dir>/app.apk, while a URL with no path segment
        // saves as download. FileOutputStream replaces an existing file of the same name.
        File target = new File(dir, name == null || name.isEmpty() ? "download" : name);
        NetworkCallback callback = LOG;
        // Posting onStart before enqueueing puts it on the main queue ahead of any progress or
        // result this call produces.
        post(callback::onStart);
        client.newCall(new Request.Builder().url(urlPath).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                finish(callback, false, e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx answer goes to onError with the body text, and no file is created.
                    if (!response.isSuccessful()) {
                        finish(callback, false, body.string());
                        return;
                    }
                    // contentLength is -1 when the server sends no length, and every Progress then
                    // carries a total of -1.
                    long total = body.contentLength();
                    long read = 0;
                    // A directory that cannot be made shows up as the IOException from opening the
                    // FileOutputStream, which the catch below reports.
                    makeParentDirs(target);
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // Each read posts its own Progress. A 1 MiB body read through this 8 KiB
                        // buffer posts at least 128 events, each with a fresh object so later
                        // reads cannot change an earlier event.
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            Progress progress = new Progress(read, total);
                            post(() -> callback.downloadProgress(progress));
                        }
                    }
                    // Posted after try-with-resources has closed both streams, so the file at the
                    // path given to onSuccess is fully written.
                    finish(callback, true, target.getAbsolutePath());
                } catch (IOException e) {
                    // Errors from reading the response and from writing the file end up here
                    // alike, and onError gets the exception's toString.
                    finish(callback, false, e.toString());
                }
            }
        });
    }

    private static void makeParentDirs(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    /**
     * The common path for every request except downloads. Each enqueued call ends in exactly one
     * finish, from either onFailure or onResponse.
     */
    private void send(Request request, NetworkCallback callback) {
        post(callback::onStart);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                finish(callback, false, e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    // string() reads the whole answer into memory, and the try closes the body.
                    // The same text goes to onSuccess for 2xx and to onError for any other status,
                    // so callers also see server error bodies.
                    finish(callback, response.isSuccessful(), body.string());
                } catch (IOException e) {
                    finish(callback, false, e.toString());
                }
            }
        });
    }

    /**
     * The result and onFinish share one Runnable, so no other main-thread message can run between
     * them, and onFinish comes right after the result callback.
     */
    private void finish(NetworkCallback callback, boolean success, String text) {
        post(() -> {
            if (success) {
                callback.onSuccess(text);
            } else {
                callback.onError(text);
            }
            callback.onFinish();
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Counts the bytes of the wrapped body as they are written and reports them as upload progress. */
    private class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final NetworkCallback callback;

        ProgressRequestBody(RequestBody delegate, NetworkCallback callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            // total is the wrapped body's contentLength, read once; it is -1 when any part's
            // length is unknown.
            long total = contentLength();
            // The extra Okio buffer gathers the delegate's small writes, so the counting sink, and
            // with it a progress event, sees data in segment-sized chunks rather than per field.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(@NonNull Buffer source, long byteCount) throws IOException {
                    // Bytes are counted only after super.write returns, so progress never runs
                    // ahead of what the request sink accepted.
                    super.write(source, byteCount);
                    written += byteCount;
                    Progress progress = new Progress(written, total);
                    post(() -> callback.uploadProgress(progress));
                }
            });
            delegate.writeTo(counting);
            // Without this flush, bytes still held in the counting buffer would not reach the
            // request sink, and the last progress event would not be posted.
            counting.flush();
        }
    }

    /** Logs the events of the requests that have no caller callback. */
    private static final NetworkCallback LOG = new NetworkCallback() {
        // onStart and onFinish carry nothing worth logging.
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(String json) {
            Logger.d(TAG, "success: " + json);
        }

        @Override
        public void onError(String errorJson) {
            Logger.e(TAG, "error: " + errorJson);
        }

        @Override
        public void uploadProgress(Progress progress) {
            Logger.d(TAG, "upload " + progress.currentSize + "/" + progress.totalSize);
        }

        @Override
        public void downloadProgress(Progress progress) {
            Logger.d(TAG, "download " + progress.currentSize + "/" + progress.totalSize);
        }
    };
}
