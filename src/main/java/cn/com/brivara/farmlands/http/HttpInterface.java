/*
 * Declares the request operations that HttpCommom forwards and a concrete client carries out: GET
 * or POST with a map, a JSON string or no body, multipart posts with OkGo HttpParams, and file
 * upload and download. The request methods report through a NetworkCallback, except upload and
 * download, which take none.
 */
package cn.com.brivara.farmlands.http;

import android.content.Context;

import cn.com.brivara.farmlands.http.callBack.NetworkCallback;

import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.Map;

public interface HttpInterface {

    /**
     * Declared here so that HttpCommom can receive the implementation it delegates to through the
     * same interface.
     */
    public void init(HttpInterface httpInterface);
    public void getMode(Context context , String urlPath, Map params, NetworkCallback callback);
    public void getMode(Context context , String urlPath, NetworkCallback callback);
    public void postMode(Context context , String urlPath, NetworkCallback callback);
    public void postMode(Context context , String urlPath, Map params, NetworkCallback callback);
    public void postMode(Context context , String urlPath, String json, NetworkCallback callback);
    public void formDataPost(Context context , String urlPath, HttpParams params, NetworkCallback callback);
    public void uploadMode(Context context , String urlPath, File file);
    public void downloadMode(Context context , String urlPath);
}
