/*
 * Handles a raw-string response for one request and reports it through an ICallBack. On HTTP 200
 * it logs the URL, the pretty-printed request JSON and the response, then reads the top-level
 * "code". A code of 200 converts the whole body into valueType for onSuccess; any other code
 * becomes a Warning failure. A transport failure becomes an Error carrying the HTTP status.
 */
package cn.com.brivara.farmlands.okhttp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;
import com.tsy.sdk.myokhttp.util.LogUtils;

import org.json.JSONObject;

public class MyDecryptRawResponseHandler<T> extends RawResponseHandler {
    String TAG = "MyDecryptRawResponseHandler";
    private ICallBack callBack;
    private Class<T> valueType;
    private  String Url;
    private String json;

    public  MyDecryptRawResponseHandler(ICallBack callBack, Class<T> valueType,String url,String json){
        this.callBack = callBack;
        this.valueType = valueType;
        this.Url = url;
        this.json = json;
    }
    @Override
    public void onSuccess(int statusCode, String response) {
        // Any other status that reaches onSuccess produces no callback at all.
        if (statusCode == 200){
            try {
                JSONObject jsonObject;
                // Both the request json and the response go through jsonFormatter here, so an
                // exception from either lands in the outer catch as code 500 before "code" is
                // read.
                LogUtils.e(TAG,"请求数据Url:"+Url+"\n请求的参数:\n"+jsonFormatter(json) + "\n回调的json:\n"+jsonFormatter(response));
                jsonObject = new JSONObject(response);
                if (jsonObject.getInt("code") == 200) {
                    T obj = JsonParserUtil.parserJson(response, valueType);
                    callBack.onSuccess(obj);
                } else {
                    try{
                        // The error text comes from "message" when present, else from "msg", which
                        // is empty when the body has neither.
                        if(jsonObject.has("message")){
                            callBack.onFail(ResultEnum.Warning,jsonObject.getInt("code"),jsonObject.getString("message"),response);
                        }else {
                            callBack.onFail(ResultEnum.Warning,jsonObject.getInt("code"),jsonObject.optString("msg"),response);
                        }
                    }catch (Exception e){

                    }
                }
            } catch (Exception e) {
                callBack.onFail(ResultEnum.Warning,500,"操作异常，请重试",response);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // The library's error text is not passed on; the callback gets a fixed message and an
        // empty response.
        callBack.onFail(ResultEnum.Error,statusCode,"网络请求异常","");
    }
    /**
     * Pretty-prints JSON with nulls kept; within this class its output is used only in log lines.
     */
    static String jsonFormatter(String uglyJSONString){
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        JsonParser jp = new JsonParser();
        JsonElement je = jp.parse(uglyJSONString);
        return gson.toJson(je);
    }
}
