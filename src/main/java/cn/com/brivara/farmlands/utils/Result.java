/*
 * A plain getter/setter bean for one response. It reuses LoginBean's status type, so its status
 * can be read in the same way as the login response's.
 */
package cn.com.brivara.farmlands.utils;

import com.brivara.common.bean.LoginBean;

/**
 * fastjson bean of the getAuthorizeCode response:
 * {"status":{"code":0,"message":"...","success":true},"result":{"code":"..."}}.
 */
public class Result {

    /**
     * Stays null when the JSON has no status object.
     */
    private LoginBean.StatusDTO status;
    /**
     * Stays null when the response carries no result, so check it before calling getCode.
     */
    private ResultBean result;

    public LoginBean.StatusDTO getStatus() {
        return status;
    }

    public void setStatus(LoginBean.StatusDTO status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /** The authorization code handed to CodeCallBack. */
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
