/*
 * fastjson fills the status and the token through the setters. The status envelope reuses
 * UserInfoBean.StatusBean, so isSuccess and getMessage read the same way as in the user-info
 * response.
 */
package com.evberia.sso.been;

/**
 * fastjson bean of the oauth2/getToken response:
 * {"status":{"code":0,"message":"...","success":true},"result":{"accessToken":"..."}}.
 */
public class CodeForAccessTokenBean {

    /**
     * Shared with UserInfoBean, so a change to StatusBean affects both responses.
     */
    private UserInfoBean.StatusBean status;
    private ResultBean result;

    public UserInfoBean.StatusBean getStatus() {
        return status;
    }

    public void setStatus(UserInfoBean.StatusBean status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }
    }
}
