/*
 * Handles a response that the library has already parsed into a JSONObject, for APIs that wrap
 * data in a "status" object plus a "result" object. On HTTP 200, a status code of 0 means success,
 * and only "result" is converted to valueType. Otherwise the status message, or a fixed
 * unknown-error text, is reported as a Warning. A network failure is reported as an Error with the
 * HTTP status.
 */
package cn.com.brivara.farmlands.okhttp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.util.LogUtils;

import org.json.JSONObject;

public class MyJsonResponseHandler<T> extends JsonResponseHandler {
    String TAG = "MyJsonResponseHandler";
    private ICallBack callBack;
    private Class<T> valueType;
    private String Url;
    private String json;

    public MyJsonResponseHandler(ICallBack callBack, Class<T> valueType, String url, String json) {
        this.callBack = callBack;
        this.valueType = valueType;
        this.Url = url;
        this.json = json;
    }

    @Override
    public void onSuccess(int statusCode, JSONObject response, String res) {
        // Any other status reaching onSuccess produces no callback.
        if (statusCode == 200) {
            try {
                LogUtils.e(TAG, "请求数据Url:" + Url + "\n请求的参数:\n" + jsonFormatter(json));
                LogUtils.e(TAG, "\n回调的json:\n" + jsonFormatter(response.toString()));
                JSONObject statusObject = response.getJSONObject("status");
                // For example, {"status":{"code":3,"message":"x"}} fails with code -1 and text
                // "x"; the server's 3 is not passed on.
                if (statusObject != null && statusObject.getInt("code") == 0) {
                    T obj = JsonParserUtil.parserJson(response.getJSONObject("result").toString(), valueType);
                    callBack.onSuccess(obj);
                    // This log runs after onSuccess returns, so an exception thrown by the
                    // callback skips it and is also reported as a 500 failure.
                    LogUtils.e(TAG, "\n回调的json:\n" + jsonFormatter(response.getJSONObject("result").toString()));
                } else if (statusObject != null && statusObject.has("message")) {
                    callBack.onFail(ResultEnum.Warning, -1, statusObject.getString("message"), response.toString());
                } else {
                    callBack.onFail(ResultEnum.Warning, -999, "未知错误", response.toString());
                }
            } catch (Exception e) {
                // A missing "status" or "result", or a result that cannot be converted, is
                // reported as code 500 together with the body.
                e.printStackTrace();
                callBack.onFail(ResultEnum.Warning, 500, "操作异常，请重试", response.toString());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        callBack.onFail(ResultEnum.Error, statusCode, "网络请求异常", "");
        LogUtils.e(TAG,"Url："+statusCode +"****"+error_msg);
    }

    /**
     * Pretty-prints JSON with nulls kept, for the log lines above.
     */
    static String jsonFormatter(String uglyJSONString) {
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        JsonParser jp = new JsonParser();
        JsonElement je = jp.parse(uglyJSONString);
        return gson.toJson(je);
    }
}
