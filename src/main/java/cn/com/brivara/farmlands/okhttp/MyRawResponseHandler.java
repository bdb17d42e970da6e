/*
 * Handles a raw-string response using the status/result envelope. On HTTP 200 it logs the body,
 * and for every URL except the area URL it parses the body with org.json. A status code of 0
 * converts only "result" to valueType for onSuccess. Any other status gives a Warning with -999
 * and a fixed unknown-error text, even when a message is present. Exceptions give 500 with the
 * body, and a network failure becomes an Error carrying the HTTP status.
 */
package cn.com.brivara.farmlands.okhttp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;
import com.tsy.sdk.myokhttp.util.LogUtils;

import org.json.JSONObject;

public class MyRawResponseHandler<T> extends RawResponseHandler {
    String TAG = "MyRawResponseHandler";
    private ICallBack callBack;
    private Class<T> valueType;
    private  String Url;
    private String json;

    public MyRawResponseHandler(ICallBack callBack, Class<T> valueType,String url,String json){
        this.callBack = callBack;
        this.valueType = valueType;
        this.Url = url;
        this.json = json;
    }
    @Override
    public void onSuccess(int statusCode, String response) {
        // Any other status reaching onSuccess produces no callback.
        if (statusCode == 200){
            try {
                LogUtils.e(TAG,"response:" + response);

                JSONObject jsonObject;
              // For the area URL the raw string is passed to onSuccess as is and is not converted
              // to T, and nothing else is reported.
              if (Url.equals(URLContent.AREA_URL)){
                  //把区域的数据直接转换
                  if (response != null){
                      callBack.onSuccess(response);
                  }else {
                      callBack.onFail(ResultEnum.Warning,-999,"暂无数据",response.toString());
                  }
                  return;
              }
                jsonObject = new JSONObject(response);
                JSONObject statusObject = jsonObject.getJSONObject("status");
                // For example, {"status":{"code":0},"result":{...}} succeeds, while a missing
                // "status" or "result" throws and ends in the 500 report.
                if (statusObject != null && statusObject.getInt("code") == 0) {
                    T obj = JsonParserUtil.parserJson(jsonObject.getJSONObject("result").toString(), valueType);
                    callBack.onSuccess(obj);
                    LogUtils.e(TAG,"\n回调的json:\n"+jsonFormatter(jsonObject.getJSONObject("result").toString()));
                } else {
                    callBack.onFail(ResultEnum.Warning,-999,"未知错误",response.toString());
                }
            } catch (Exception e) {
                callBack.onFail(ResultEnum.Warning,500,"操作异常，请重试",response);
                // The URL and the exception are logged after onFail, which shows which request
                // failed.
                LogUtils.e(TAG, Url + "****   MyRawResponseHandler    " + e.toString());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        callBack.onFail(ResultEnum.Error,statusCode,"网络请求异常","");
        LogUtils.e(TAG,"Url：" + statusCode + "****"+error_msg);
    }
    /**
     * Pretty-prints JSON with nulls kept, used only for the success log line.
     */
    static String jsonFormatter(String uglyJSONString){
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        JsonParser jp = new JsonParser();
        JsonElement je = jp.parse(uglyJSONString);
        return gson.toJson(je);
    }
}
