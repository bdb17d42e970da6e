package com.brivara.common.bean;

/**
 * Login response; its status envelope is shared by other responses.
 */
public class LoginBean {

    /** Of the status envelope only success is read. */
    public static class StatusDTO {
        private boolean success;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
