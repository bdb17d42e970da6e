/*
 * Runs an authorization-code sign-in from the Activity opened for it. init reads packageName,
 * className, code and appId from that Activity's Intent, checks the context, and checks appId
 * against the app's manifest meta-data, which also supplies appSecret and remoteUrl. It then posts
 * the code to the token endpoint, and on success fetches user info with the returned access token.
 * Both requests run asynchronously through xUtils, and every outcome goes back to the Activity
 * through ActivityStartHelper. All state sits in one shared instance, so init must run before
 * getAppVersion, which reads ctx, packageName, remoteUrl and appId.
 */
package com.evberia.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evberia.sso.been.CodeForAccessTokenBean;
import com.evberia.sso.been.UserInfoBean;

import javax.net.ssl.SSLSocketFactory;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SSOSDK {
    /**
     * Single shared instance; every field below belongs to it, so whatever init writes is what
     * later calls such as getAppVersion read.
     */
    private static SSOSDK manager = null;
    private final static String TAG = "SSOSDKManager";

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SSOSDK getInstance() {
        if (manager == null) {
            manager = new SSOSDK();
        }
        return manager;
    }

    /**
     * 上下文
     */
    private Activity ctx;
    /**
     * 包名
     */
    private String packageName;
    /**
     * className
     */
    private String className;
    /**
     * 返回给应用的code
     */
    private String code;
    /**
     * appId
     */
    private String appId;
    /**
     * appSecret
     */
    private String appSecret = "";
    /**
     * remoteUrl
     */
    private String remoteUrl = "";
    /**
     * token,动态令牌
     */
    private String token;
    /**
     * SSL证书工厂
     */
    private SSLSocketFactory factory;

    /**
     * Expects the Activity launched for authorization: its Intent carries the four extras, and it
     * must itself implement ActivityStartHelper. The checks run in order, and the first failure
     * reports its message with code -1 and returns, so no token request is sent.
     */
    public void init(Context context) {
        ctx = (Activity) context;
        x.Ext.init(ctx.getApplication());
        Intent intent = ctx.getIntent();
        packageName = intent.getStringExtra("packageName");
        className = intent.getStringExtra("className");
        code = intent.getStringExtra("code");
        appId = intent.getStringExtra("appId");
        mAccessStateListener = (ActivityStartHelper) context;
        try {
            checkContext(context);
        } catch (Exception e) {
            mAccessStateListener.onError(e.getMessage(), -1);
            return;
        }
        try {
            checkAppInfo();
        } catch (Exception e) {
            mAccessStateListener.onError(e.getMessage(), -1);
            return;
        }
        // Only reached after both checks pass, so appSecret and remoteUrl are already loaded when
        // the request URL is built.
        getTokenByCode(code);
    }

    /**
     * 校验初始化环境
     *
     * @param context
     */
    private void checkContext(Context context) {
        if (manager == null) {
            throw new IllegalStateException("出错了，请调用SSOSDK.getInstance().init(Context)方法！");
        }
        if (context == null) {
            throw new IllegalArgumentException("出错了，参数Context不能为空！");
        }
        if (!((context) instanceof Activity)) {
            throw new IllegalArgumentException("出错了，参数类型必须是Activity的Context！");
        }
    }

    /**
     * 校验本地配置的appId与传入的appId是否一致，
     * 并从本地meta-data读取appSecret和remoteUrl
     *
     * @throws Exception
     */
    private void checkAppInfo() throws Exception {
        // 校验appId
        try {
            // Reads the meta-data of this app's own package, not of the package named by the
            // packageName extra.
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            String localAppId = ai.metaData.getString("appId");
            Log.e(TAG, localAppId + "---------");
            // appId comes from the Intent: an Intent appId of "a1" with meta-data "a1" passes,
            // while "a1" against "a2" throws here. A null appId or null metaData bundle raises
            // NullPointerException, which is caught below like a mismatch.
            if (!appId.equals(localAppId)) {
                throw new Exception("");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "读取本地appId非法");
            throw new Exception("读取本地appid非法");
        } catch (Exception e) {
            // Turns both the mismatch thrown above and any runtime failure into the single "appId
            // 不匹配" message; NameNotFoundException has its own earlier catch.
            throw new Exception("appId 不匹配");
        }
        // 本地获取appSecret
        try {
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null for a missing key, and only NameNotFoundException is
            // caught here, so an absent appSecret raises no error at this point.
            appSecret = ai.metaData.getString("appSecret");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "读取本地appSecret非法");
            throw new Exception("读取本地appSecret非法");
        }
        // 本地获取remoteUrl
        try {
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // Becomes the prefix of every endpoint path by plain concatenation; each path starts
            // with "/", so a remoteUrl ending in a slash gives a double slash.
            remoteUrl = ai.metaData.getString("remoteUrl");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "读取本地remoteUrl非法");
            throw new Exception("读取本地remoteUrl非法");
        }
    }

    private final static String GET_TOKEN = "/web/app/oauth2/getToken";

    /**
     * 根据授权码获取token
     *
     * @param code
     */
    private void getTokenByCode(String code) {
        RequestParams params = new RequestParams(remoteUrl + GET_TOKEN);
        params.addBodyParameter("clientId", this.appId);
        params.addBodyParameter("clientSecret", this.appSecret);
        params.addBodyParameter("code", code);
        // 参数中含有clientSecret，只记录请求地址. They go in the POST body, so they stay out of
        // the URL and the logs that record it.
        Log.e(TAG, "registerAccessStateListener: " + params.getUri());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 响应中含有accessToken，不记录响应内容
                Log.e(TAG, "onSuccess");
                CodeForAccessTokenBean bean = JSON.parseObject(result, CodeForAccessTokenBean.class);
                // A success status stores the access token in the token field and chains straight
                // into the user-info request. Any other status goes to the listener with the
                // server's code, which Integer.parseInt requires to be a decimal string.
                if (bean.getStatus().isSuccess()) {
                    token = bean.getResult().getAccessToken();
                    getUserInfoByToken(token);
                } else {
                    mAccessStateListener.onError(bean.getStatus().getMessage(), Integer.parseInt(bean.getStatus().getCode()));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures report code -1 with the exception message appended to the
                // prefix.
                mAccessStateListener.onError("获取token失败" + ex.getMessage(), -1);
            }

            // Cancellation and completion are ignored, so a cancelled request reaches neither
            // listener method.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private final static String GET_USER_INFO = "/web/app/oauth2/getUserInfo";


    /**
     * Second step of sign-in; its success branch is the only place that calls the listener's
     * onSuccess.
     */
    private void getUserInfoByToken(String token) {
        RequestParams params = new RequestParams(remoteUrl + GET_USER_INFO);
        params.addBodyParameter("token", token);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: " + result);
                UserInfoBean bean = JSON.parseObject(result, UserInfoBean.class);
                if (bean.getStatus().isSuccess()) {
                    mAccessStateListener.onSuccess(bean.getResult());
                } else {
                    mAccessStateListener.onError(bean.getStatus().getMessage(), Integer.parseInt(bean.getStatus().getCode()));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mAccessStateListener.onError("获取用户信息失败" + ex.getMessage(), -1);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    private final static String GET_APP_VERSION = "/web/app/oauth2/getAppVersion";

    /**
     * 获取AppVersion，根据token和包名
     *
     * @param token
     */
    public void getAppVersion(String token) {
        // versionName stays null when the package named by the Intent's packageName extra is not
        // installed; that error is reported, but the request below is still sent.
        String versionName = null;
        try {
            versionName = ctx.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            mAccessStateListener.onError(e.getMessage(), -1);
        }
        RequestParams params = new RequestParams(remoteUrl + GET_APP_VERSION);
        params.addBodyParameter("token", token);
        params.addBodyParameter("appId", appId);
        // A successful response is only logged, while transport errors reach the listener with the
        // same user-info message used by getUserInfoByToken.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: " + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mAccessStateListener.onError("获取用户信息失败" + ex.getMessage(), -1);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Callback contract for the Activity passed to init: onError receives -1 for local checks and
     * transport failures, and the server's status code otherwise.
     */
    public interface ActivityStartHelper {
        void onError(String error, int responseCode);

        void onSuccess(UserInfoBean.ResultBean user);
    }

    /**
     * Set in init by casting the context, so it stays null until init has run.
     */
    ActivityStartHelper mAccessStateListener;

    public SSLSocketFactory getCustomizedSSLSocketFactory() {
        if (factory == null) {
            initCustomizedSSLSocketFactory();
        }
        return null;
    }

    private void initCustomizedSSLSocketFactory() {
    }
}
