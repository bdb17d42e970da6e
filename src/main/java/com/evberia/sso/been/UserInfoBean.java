/*
 * fastjson maps status through the setters and fills ResultBean's public fields directly.
 * StatusBean also serves as the envelope of CodeForAccessTokenBean, so the two responses are
 * checked the same way.
 */
package com.evberia.sso.been;

/**
 * fastjson bean of the oauth2/getUserInfo response:
 * {"status":{"code":0,"message":"...","success":true},"result":{user}}.
 */
public class UserInfoBean {

    private StatusBean status;
    private ResultBean result;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /** The user handed to ActivityStartHelper.onSuccess. */
    public static class ResultBean {
        /**
         * The fields are public with no accessors, so fastjson writes them directly; a field
         * missing from the JSON stays null.
         */
        public String id;
        public String userName;
        public String phone;
    }

    public static class StatusBean {
        /**
         * Kept as a String, so compare the code as text, not as a number.
         */
        private String code;
        private String message;
        private boolean success;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Read success, not code, to tell a good response from a failed one.
         */
        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
