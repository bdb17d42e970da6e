/*
 * Handles an upload's JSON response and forwards its progress to an UploadCallBack. A top-level
 * "code" of 200 converts the whole body to valueType for onSuccess, and other codes are passed on
 * as Error failures with the server's "msg". Any transport failure is reported with code 0 and a
 * fixed upload-failed message.
 */
package cn.com.brivara.farmlands.okhttp;

import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUploadResponseHandler<T> extends JsonResponseHandler {
    String TAG = "MyUploadResponseHandler";
    private UploadCallBack callBack;
    private Class<T> valueType;
    private  String Url;
    private String json;

    public MyUploadResponseHandler(UploadCallBack callBack, Class<T> valueType, String url, String json){
        this.callBack = callBack;
        this.valueType = valueType;
        this.Url = url;
        this.json = json;
    }

    @Override
    public void onSuccess(int statusCode, JSONObject response, String rawJsonData) {
        super.onSuccess(statusCode, response, rawJsonData);
        LogUtils.e(TAG,response.toString());
        try {
            // The HTTP status is not checked here; only the body's "code" decides the outcome.
            if (response.getInt("code")==200){
                T obj = JsonParserUtil.parserJson(response.toString(), valueType);
                callBack.onSuccess(obj);
            }else{
                // Otherwise the server's code and "msg" are passed on. A missing "code" or "msg"
                // is reported as code 500 together with the body.
                callBack.onFail(ResultEnum.Error,response.getInt("code"),response.getString("msg"),response.toString());
            }
        } catch (JSONException e) {
            // Only JSONException is caught, so a Gson conversion error, or an exception thrown by
            // the callback, propagates out of onSuccess.
            e.printStackTrace();
            callBack.onFail(ResultEnum.Error,500,"操作异常，请重试",response.toString());
        }
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        // Progress reaches the callback as bytes written and total size.
        callBack.onProgress(bytesWritten,totalSize);
        LogUtils.e(TAG,bytesWritten+"----------------"+totalSize);
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        LogUtils.e(TAG,error_msg);
        // The library's status code and message are only logged; the callback always receives code
        // 0.
        callBack.onFail(ResultEnum.Error,0,"视频上传失败","视频上传失败");
    }
}
