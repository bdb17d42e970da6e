// Stand-in for MyOkHttp (com.tsy.sdk.myokhttp): not served on Maven Central here. Multipart POST of the params and
// files; the handler's onProgress gets the bytes of the body written so far, on the main thread.
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class UploadBuilder extends OkHttpRequestBuilder<UploadBuilder> {

    private final Map<String, List<File>> mFiles = new LinkedHashMap<>();

    public UploadBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    public UploadBuilder addFile(String key, File file) {
        mFiles.computeIfAbsent(key, k -> new ArrayList<>()).add(file);
        return this;
    }

    public UploadBuilder files(Map<String, File> files) {
        for (Map.Entry<String, File> entry : files.entrySet()) {
            addFile(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public UploadBuilder listFiles(Map<String, List<File>> files) {
        for (Map.Entry<String, List<File>> entry : files.entrySet()) {
            for (File file : entry.getValue()) {
                addFile(entry.getKey(), file);
            }
        }
        return this;
    }

    public void enqueue(IResponseHandler handler) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            multipart.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, List<File>> entry : mFiles.entrySet()) {
            for (File file : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(file, MediaType.get("application/octet-stream")));
            }
        }
        send(request().post(new ProgressBody(multipart.build(), handler)).build(), handler);
    }

    /** Counts the bytes of the wrapped body as okhttp writes them. */
    private static final class ProgressBody extends RequestBody {

        private final RequestBody mBody;
        private final IResponseHandler mHandler;

        ProgressBody(RequestBody body, IResponseHandler handler) {
            mBody = body;
            mHandler = handler;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long mWritten;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    long written = mWritten;
                    MAIN.post(() -> mHandler.onProgress(written, total));
                }
            });
            mBody.writeTo(counting);
            counting.flush();
        }
    }
}
