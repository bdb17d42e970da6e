package cn.com.brivara.farmlands.utils;

/**
 * fastjson bean of the getAuthorizeCode response:
 * {"status":{"code":0,"message":"...","success":true},"result":{"code":"..."}}.
 */
public class Result {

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

    public static class StatusBean {
        private boolean success;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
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
