/*
 * Handles WeChat SDK callbacks in an activity that WeChat launches. onCreate builds the API
 * object, stores it in WechatShareManager's static field, and passes it the launching intent so
 * that it dispatches to onReq or onResp. onResp sends the extra message a mini program returned to
 * the app's save endpoint as JSON, then branches on the error code. On a successful login response
 * it trades the code for a token at WeChat's OAuth endpoint and publishes the returned openid
 * through EventMsgUtil. The activity finishes itself once onResp has started the requests, without
 * waiting for their replies.
 */
package cn.com.brivara.farmlands.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.com.brivara.farmlands.ui.App;
import cn.com.brivara.farmlands.ui.WechatShareManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.event.EventMsgUtil;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 微信客户端回调activity示例
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;
    private String mytoken,myadmin;
    /**
     * Set to this in onCreate; onResp calls finish through it, so onResp depends on onCreate
     * having run first.
     */
    private WXEntryActivity activity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Log.d("============","onCreate OK");
        // Each creation replaces the shared static instance, using the app id from the app's key
        // config; the false argument turns off the SDK's signature check.
        WechatShareManager.mWXApi = api = WXAPIFactory.createWXAPI(this, App.application.getKeyconfigBean().getWxid(),false);
        // Parses the intent WeChat sent and calls onReq or onResp on this activity.
        WechatShareManager.mWXApi.handleIntent(getIntent(), this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        Log.d("============","onReq OK");
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // A mini program that returns no extra message (the user backed out) has nothing to save.
        if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM && !TextUtils.isEmpty(((WXLaunchMiniProgram.Resp) resp).extMsg)){
            // The cast in the condition only runs after the type test passes, because && stops at
            // the first false operand, so this cast holds too.
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            Log.d("============","onResp extraData:"+launchMiniProResp.extMsg);

            String errStr = resp.errStr;
            int errCode = resp.errCode;
            String transaction = resp.transaction;
            String openId = resp.openId;
            String extMsg = launchMiniProResp.extMsg;
            // parseObject throws on text that is not JSON, and the exception then leaves onResp at
            // this line.
            JSONObject extMsgJson = JSON.parseObject(launchMiniProResp.extMsg);
            RequestParams params=new RequestParams(App.serverUrl("https://service.example:19900/web/app/wechat/wechatMiniCallBack/save"));
            params.addHeader("Content-Type", "application/json");
            params.setAsJsonContent(true);
            JSONObject body = new JSONObject();
            // The body copies the message's id field as appId and its userId field as userId, and
            // puts the whole original message under callBack.
            body.put("appId",extMsgJson.getString("id"));
            body.put("userId", extMsgJson.getString("userId"));
            body.put("callBack", launchMiniProResp.extMsg);
            params.setBodyContent(body.toString());
            // The post is asynchronous and its callbacks only log, so the user never sees the
            // outcome.
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Log.d("============","onResp onSuccess:"+data);
                    Log.e("TAG", "onSuccess: "+data);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.d("============","onResp onError:"+isOnCallback);
                    Log.e("TAG", "onSuccess: "+ex.getMessage());
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    Log.d("============","onResp onCancelled:"+cex.getMessage());
                    Log.e("TAG", "onSuccess: ");
                }

                @Override
                public void onFinished() {
                    Log.d("============","onResp onFinished ");
                }
            });
        }
        // Runs for every response type, the mini program one included, so that response also
        // reaches one of these branches.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("WXTest", "onResp ERR_AUTH_DENIED");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("WXTest", "onResp ERR_USER_CANCEL ");
                break;
            case BaseResp.ErrCode.ERR_OK:
                // ERR_OK also arrives for responses that are not logins; this test limits the
                // token exchange to SendAuth results.
                if (resp instanceof SendAuth.Resp) {
                    // One-time authorization code WeChat returns after the user approves login.
                    final String code = ((SendAuth.Resp) resp).code;
                    Log.i("WXTest", "onResp code received");
                    //异步请求微信服务器获取openid
                    RequestParams params_token = new RequestParams(App.serverUrl("https://api.weixin.qq.com/sns/oauth2/access_token"));
                    params_token.addBodyParameter("appid", App.application.getKeyconfigBean().getWxid());
                    params_token.addBodyParameter("secret", App.application.getKeyconfigBean().getWxsecret());
                    params_token.addBodyParameter("code", code);
                    params_token.addBodyParameter("grant_type", "authorization_code");

                    x.http().get(params_token, new Callback.CommonCallback<String>() {

                        @Override
                        public void onSuccess(String result) {
                            try {
                                // Only the openid field of the JSON reply is read.
                                com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);
                                String openId = json.getString("openid");
                                if(!TextUtils.isEmpty(openId)){
                                    // Publishes the openid as an event for a subscriber to finish
                                    // login; this runs whenever the reply arrives, apart from this
                                    // activity's finish call.
                                    EventMsgUtil.getDefault().post(openId);
                                }else{
                                    // A reply without openid, such as an error body, shows the
                                    // same failure toast as a network error.
                                    ToastUtils.show("请求获取openId失败,请联系管理员");
                                }

                            } catch (Exception e) {
                                // A reply that fails to parse is only printed, with no toast.
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ToastUtils.show("请求获取openId失败,请联系管理员");
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
                break;
            default:
                Log.i("WXTest", "onResp default errCode " + resp.errCode);
                break;
        }
        // Closes this entry activity after every response, even while the requests started above
        // are still running.
        activity.finish();
    }
}
