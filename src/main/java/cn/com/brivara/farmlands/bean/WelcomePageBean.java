package cn.com.brivara.farmlands.bean;

/**
 * Response of the splash-ad list (web/app/ps/app/list/flash). Only its item type, one ad image,
 * is used (by OkHttpUtils.loadAdImage), so only that is declared.
 */
public class WelcomePageBean {

    public static class ResultBean {
        /** URL of one ad image. */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
