/*
 * Keeps one shared OkHttpClient (30-second connect, read and write timeouts, retry on connection
 * failure) wrapped in MyOkHttp, and offers methods that each build a header map, choose a response
 * handler and enqueue an asynchronous GET, POST, upload or download. Several methods read the
 * stored "online_token" preference, decrypt it with AESSecureUtil keyed by the package name and
 * send it as a Bearer Authorization header. Each handler gets the caller's callback, the entity
 * class, the URL and the request parameters serialized as JSON. Exceptions thrown while building
 * or enqueuing a request are only printed and never rethrown.
 */
package cn.com.brivara.farmlands.okhttp;

import cn.com.brivara.farmlands.ui.App;
import cn.com.brivara.farmlands.utils.AESSecureUtil;

import com.brivara.common.other.AppConfig;
import com.brivara.common.utils.SharedPreferenceManager;
import com.google.gson.GsonBuilder;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.util.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class Okhttp {

    /**
     * Log tag, used only by the LogUtils call in requestEncryptPostMap.
     */
    String TAG="Okhttp";
    OkHttpClient okHttpClient;
    MyOkHttp myOkHttp;
    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
    /**
     * Created eagerly when the class loads, so every caller shares one client, its connection pool
     * and its timeouts.
     */
    private static Okhttp INSTANCE = new Okhttp();

    private Okhttp() {
        //设置okhttpClient 相关属性
        okHttpClient = new OkHttpClient
                .Builder()
                //连接失败时重试
                .retryOnConnectionFailure(true)
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .build();
        // Every builder used below (get, post, upload, download) sends its request through this
        // configured client.
        myOkHttp = new MyOkHttp(okHttpClient);
    }

    public static Okhttp getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces each null value with "" in the given map itself and returns that same map, so the
     * caller's map is changed. A put on an existing key does not change the key set, so the
     * iterator stays valid. Example: {"a": null, "b": "1"} becomes {"a": "", "b": "1"}.
     */
    private Map<String, String> replaceNullValues(Map<String, String> map) {
        Iterator<String> iterator = map.keySet().iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();

            if (map.get(key) == null)
                map.put(key, "");
        }

        return map;
    }

    //取消请求
    public void cancleRequest(Object tag) {
        // Drops pending requests carrying this tag; of the methods here, only
        // requestTextJSONPostMapWithTag sets a tag.
        myOkHttp.cancel(tag);
    }

    //Get请求带Map参数的
    public <T> void requestGet(String url, Class<T> entity, Map params, ICallBack callBack) {
        Map<String, String> headers = new HashMap<>();
        // The token is stored encrypted; "" is the default when nothing is stored, and the package
        // name is the decryption key.
        String token = SharedPreferenceManager.get(App.application, "online_token", "").toString();
        token = AESSecureUtil.decrypt(token, AppConfig.getPackageName());
        headers.put("Authorization", "Bearer " + token);
        try {
            // The params are serialized for the handler before replaceNullValues runs, so the
            // handler sees the map as the caller passed it.
            MyRawResponseHandler responseHandler = new MyRawResponseHandler(callBack, entity, url, new GsonBuilder().create().toJson(params));
            // Params are sent as query parameters after nulls have been turned into empty strings.
            myOkHttp.get().url(url).headers(headers).params(replaceNullValues(params)).enqueue(responseHandler);
        } catch (Exception ex) {
            // On failure the callback is not called from here; the error only goes to the stack
            // trace.
            ex.printStackTrace();
        }
    }

    //Get请求带Map参数的
    public <T> void requestGetWithToken(String url, Class<T> entity, Map params, String token, ICallBack callBack) {
        // The token comes from the caller instead of from preferences, so this works with a token
        // that has not been stored.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        try {
            MyRawResponseHandler responseHandler = new MyRawResponseHandler(callBack, entity, url, new GsonBuilder().create().toJson(params));
            myOkHttp.get().url(url).headers(headers).params(replaceNullValues(params)).enqueue(responseHandler);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public <T> void requestEncryptGet(String url, Class<T> entity, final Map params, ICallBack callBack) {
        // No Authorization header is sent, and the response goes through the decrypting handler.
        HashMap<String, String> headers = new HashMap<>();
        try {
            final Map<String, String> map = new HashMap<>();
            map.put("data", null);
            MyDecryptRawResponseHandler responseHandler = new MyDecryptRawResponseHandler(callBack, entity, url, new GsonBuilder().create().toJson(params));
            myOkHttp.get().url(url).headers(headers).params(replaceNullValues(params)).enqueue(responseHandler);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Map POST 请求
    public <T> void requestPostMap(String url, Class<T> entity, Map params, ICallBack callBack) {
        //设置请求头
        Map<String, String> headers = new HashMap<>();
        String token = SharedPreferenceManager.get(App.application, "online_token", "").toString();
        token = AESSecureUtil.decrypt(token, AppConfig.getPackageName());
        headers.put("Authorization", "Bearer " + token);
        try {
            MyJsonResponseHandler responseHandler = new MyJsonResponseHandler(callBack, entity, url, new GsonBuilder().create().toJson(params));
            // Params are sent as form fields of the POST body.
            myOkHttp.post().url(url).headers(headers).params(replaceNullValues(params)).enqueue(responseHandler);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Map POST text 请求,可以带标签
    public <T> void requestTextJSONPostMapWithTag(Object tag, String url, Class<T> entity, String json, ICallBack callBack) {
        //设置请求头
        Map<String, String> headers = new HashMap<>();
        String token = SharedPreferenceManager.get(App.application, "online_token", "").toString();
        token = AESSecureUtil.decrypt(token, AppConfig.getPackageName());
        headers.put("Authorization", "Bearer " + token);
        try {
            MyJsonResponseHandler responseHandler = new MyJsonResponseHandler(callBack, entity, url, json);
            // The body is the caller's raw JSON string, and the tag lets cancleRequest drop this
            // request later.
            myOkHttp.post().url(url).headers(headers).jsonParams(json).tag(tag).enqueue(responseHandler);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //POST 请求,data 参数为空
    public <T> void requestEncryptPostMap(String url, Class<T> entity, Map params, ICallBack callBack) {
        HashMap<String, String> headers = new HashMap<>();
        new JSONObject(params);
        try {
             Map<String, String> map = new HashMap<>();
            map.put("data", "");

            MyJsonResponseHandler responseHandler = new MyJsonResponseHandler(callBack, entity, url, new GsonBuilder().create().toJson(params));
            // The body is the single form field "data" with an empty value; params reach only the
            // handler, as JSON.
            myOkHttp.post().url(url).headers(headers).params(map).enqueue(responseHandler);
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.e(TAG, ex.toString());
        }
    }



    //POST 请求,data 参数固定,应答解密
    public <T> void requestEncryptResponsePostMap(String url, Class<T> entity, Map params, ICallBack callBack) {
        HashMap<String, String> headers = new HashMap<>();
        try {
             Map<String, String> map = new HashMap<>();
            // The form body is fixed to data="str", and the response is passed through the
            // decrypting handler.
            map.put("data", "str");
            MyDecryptRawResponseHandler responseHandler = new MyDecryptRawResponseHandler(callBack, entity, url, new GsonBuilder().create().toJson(params));
            myOkHttp.post().url(url).headers(headers).params(map).enqueue(responseHandler);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //请求文件上传,指定关键字
    public <T> void requestUploadFile(String url, Class<T> entity, Map params, String key, File file, ICallBack callBack) {
        //设置请求头
        Map<String, String> headers = new HashMap<>();
        String token = SharedPreferenceManager.get(App.application, "online_token", "").toString();
        token = AESSecureUtil.decrypt(token, AppConfig.getPackageName());
        headers.put("Authorization", "Bearer " + token);
        try {
            MyRawResponseHandler responseHandler = new MyRawResponseHandler(callBack, entity, url, new GsonBuilder().create().toJson(params));
            // The file is added as one multipart part under the given key, next to the params as
            // form fields.
            myOkHttp.upload().url(url).headers(headers).params(replaceNullValues(params)).addFile(key, file).enqueue(responseHandler);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //请求文件上传,有进度
    public <T> void requestUploadFileProgress(String url, Class<T> entity, Map params, String key, File file, UploadCallBack callBack) {
        //设置请求头
        HashMap<String, String> headers = new HashMap<>();

        try {
            // No Authorization header is set; this handler takes an UploadCallBack, whose
            // interface includes onProgress.
            MyUploadResponseHandler responseHandler = new MyUploadResponseHandler(callBack, entity, url, new GsonBuilder().create().toJson(params));
            myOkHttp.upload().url(url).headers(headers).params(replaceNullValues(params)).addFile(key, file).enqueue(responseHandler);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //请求文件上传
    public <T> void requestUploadFiles(String url, Class<T> entity, Map params, Map<String, File> fileMap, ICallBack callBack) {
        //设置请求头
        HashMap<String, String> headers = new HashMap<>();
        try {
            MyRawResponseHandler responseHandler = new MyRawResponseHandler(callBack, entity, url, new GsonBuilder().create().toJson(params));
            // Each map key becomes the part name for its one file.
            myOkHttp.upload().url(url).headers(headers).params(replaceNullValues(params)).files(fileMap).enqueue(responseHandler);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //请求文件上传，多文件上传
    public <T> void requestUploadListFiles(String url, Class<T> entity, Map params, Map<String, List<File>> fileMap, ICallBack callBack) {
        //设置请求头
        HashMap<String, String> headers = new HashMap<>();
        try {
            MyRawResponseHandler responseHandler = new MyRawResponseHandler(callBack, entity, url, new GsonBuilder().create().toJson(params));
            // Each map key can carry a list of files, so several parts may share a name.
            myOkHttp.upload().url(url).headers(headers).params(replaceNullValues(params)).listFiles(fileMap).enqueue(responseHandler);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //请求文件上传,默认关键字 file
    public <T> void requestUploadFile(String url, Class<T> entity, Map params, File file, ICallBack callBack) {
        // Uses "file" as the multipart key.
        requestUploadFile(url, entity, params, "file", file, callBack);
    }

    //下载文件
    public <T> void requestDownloadFile(String url, String path, DownloadCallBack callBack) {
        try {
            MyDownloadResponseHandler responseHandler = new MyDownloadResponseHandler(callBack);
            // No headers are sent; the response body is written to the given path.
            myOkHttp.download().url(url).filePath(path).enqueue(responseHandler);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //带 Cookie 请求头下载文件
    public <T> void requestDownloadFileWeb(String url, String path, String cookie, DownloadCallBack callBack) {
        try {
            Map<String, String> headers = new HashMap<>();
            // The cookie string is sent as the Cookie header exactly as given, with no
            // Authorization header.
            headers.put("Cookie", cookie);
            MyDownloadResponseHandler responseHandler = new MyDownloadResponseHandler(callBack);
            myOkHttp.download().url(url).headers(headers).filePath(path).enqueue(responseHandler);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
