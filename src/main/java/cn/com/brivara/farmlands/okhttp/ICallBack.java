/*
 * Receives a parsed result, or a failure with status, code, message and response body.
 */
package cn.com.brivara.farmlands.okhttp;

public interface ICallBack {
    //成功
    void onSuccess(Object data);

    //失败
    void onFail(ResultEnum status, int code, String mess, Object response);

}
