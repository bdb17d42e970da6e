/*
 * Failure categories that the network callbacks pass to onFail.
 */
package cn.com.brivara.farmlands.okhttp;

public enum ResultEnum {

    Error,                          // 有异常的时候
    Warning,                        // 有复核的时候
    InvalidUser,                    // 用户不存在
    Login_Expired,                  // 登陆过期
    Unknow,                         // 未知错误
    Other;                          // 其他


}
