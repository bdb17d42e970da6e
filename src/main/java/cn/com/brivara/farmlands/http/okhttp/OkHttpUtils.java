/*
 * Downloads welcome-page ad images with one shared OkHttpClient and saves each decoded bitmap
 * through FileUtils. loadAdImage fetches one image asynchronously, and its response callback
 * starts the next index, so the images download one after another. A request failure or any
 * exception while decoding or saving ends the chain silently at that index, and no later images
 * are fetched.
 */
package cn.com.brivara.farmlands.http.okhttp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import cn.com.brivara.farmlands.bean.WelcomePageBean;
import cn.com.brivara.farmlands.utils.FileUtils;
import cn.com.brivara.farmlands.utils.MyLog;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    /**
     * One client is shared by every call, so its connection pool and dispatcher are reused along
     * the chain.
     */
    private static OkHttpClient client = new OkHttpClient();

    private static List<String> unAddTokenAction;


    public static Gson gson = new Gson();
    public JsonParser parser = new JsonParser();

    public interface HttpCallBack {
        void success(String json);
    }

    public interface LoadCallBack {
        void success(Bitmap bitmap);
    }

    public static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 下载广告页图片
     */
    public static void loadAdImage(List<WelcomePageBean.ResultBean> list, final int index) {
        // Downloads the ad images one at a time, starting at index, so index must be a valid index
        // into list. Each image is saved under its index, e.g. index 2 becomes "2.jpg".
        MyLog.d(list.get(index).getUrl());
        final Request request = new Request.Builder()
                .url(list.get(index).getUrl())
                .build();
        // enqueue returns at once; onResponse runs on an OkHttp background thread, so decoding and
        // saving happen there.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MyLog.d("okhttp_onResponse");
                InputStream in = null;
                try {
                    in = response.body().byteStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    FileUtils.saveAdBitmap(bitmap, index + ".jpg");
                    // The next index starts only after this image is saved. For example, a list of
                    // 3 saves 0.jpg, 1.jpg and 2.jpg, then stops because 3 is not below 3.
                    if (index + 1 < list.size()) {
                        loadAdImage(list, index + 1);
                    }
                } catch (Exception e) {
                } finally {
                    // Closes the body stream whether decoding succeeded or failed.
                    if (in != null) in.close();
                }
            }
        });
    }
}
