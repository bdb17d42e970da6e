/*
 * Routes every HTTP call through one lazily created shared instance that holds a single
 * HttpInterface delegate set by init. Each request method first checks that a delegate exists and
 * throws a RuntimeException if not, then passes its arguments to the delegate unchanged. So init
 * must be called on the object returned by getInstance before any request is made. Results,
 * callbacks and threading all come from the delegate; this class adds only that check.
 */
package cn.com.brivara.farmlands.http;

import android.content.Context;

import cn.com.brivara.farmlands.http.callBack.NetworkCallback;

import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.Map;

public class HttpCommom implements HttpInterface {
    /**
     * Private so that getInstance is the only way to obtain the shared object.
     */
    private HttpCommom(){}
    /**
     * Target of every forwarded call. It is null until init runs, and because the instance is
     * shared, a later init replaces it for all callers.
     */
    HttpInterface httpInterface;

    /**
     * volatile so that a thread which reads a non-null value in the unlocked first check of
     * getInstance sees a fully constructed object.
     */
    private static volatile HttpCommom instance;

    /*初始化方法*/
    @Override
    public void init(HttpInterface httpInterface) {
        this.httpInterface = httpInterface;
    }

    /*单例模式*/
    public static HttpInterface getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (HttpCommom.class) {
                if (instance == null)
                    instance = new HttpCommom();
            }
        }
        return instance;
    }

    /*get方式访问*/
    @Override
    public void getMode(Context context , String url, Map params, NetworkCallback callback) {
        // Throws rather than silently dropping the request when init was never called on the
        // shared instance.
        if(httpInterface==null){
            throw new RuntimeException("HttpCommom Not initialized, must Implementation 'init()' method");
        }
        httpInterface.getMode(context,url,params,callback);
    }

    /*get方式访问*/
    @Override
    public void getMode(Context context , String url, NetworkCallback callback) {
        if(httpInterface==null){
            throw new RuntimeException("HttpCommom Not initialized, must Implementation 'init()' method");
        }
        httpInterface.getMode(context,url,callback);
    }
    @Override
    public void postMode(Context context , String url, NetworkCallback callback) {
        if(httpInterface==null){
            throw new RuntimeException("HttpCommom Not initialized, must Implementation 'init()' method");
        }
        httpInterface.postMode(context,url,callback);
    }
    /*post方式访问*/
    @Override
    public void postMode(Context context , String url, Map params, NetworkCallback callback) {
        if(httpInterface==null){
            throw new RuntimeException("HttpCommom Not initialized, must Implementation 'init()' method");
        }
        httpInterface.postMode(context,url,params,callback);
    }

    /*post方式访问*/
    @Override
    public void postMode(Context context , String url, String json, NetworkCallback callback) {
        if(httpInterface==null){
            throw new RuntimeException("HttpCommom Not initialized, must Implementation 'init()' method");
        }
        httpInterface.postMode(context,url,json,callback);
    }

    /*post方式访问*/
    @Override
    public void formDataPost(Context context , String url, HttpParams params, NetworkCallback callback) {
        if(httpInterface==null){
            throw new RuntimeException("HttpCommom Not initialized, must Implementation 'init()' method");
        }
        httpInterface.formDataPost(context,url,params,callback);
    }

    /*文件上传*/
    @Override
    public void uploadMode(Context context , String url, File file) {
        if(httpInterface==null){
            throw new RuntimeException("HttpCommom Not initialized, must Implementation 'init()' method");
        }
        httpInterface.uploadMode(context,url,file);
    }

    /*文件下载*/
    @Override
    public void downloadMode(Context context , String url) {
        if(httpInterface==null){
            throw new RuntimeException("HttpCommom Not initialized, must Implementation 'init()' method");
        }
        httpInterface.downloadMode(context,url);

    }

}
