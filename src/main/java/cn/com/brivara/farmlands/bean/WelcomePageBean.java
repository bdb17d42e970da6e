package cn.com.brivara.farmlands.bean;

/**
 * Response of the splash-ad list (web/app/ps/app/list/flash); its result is a list of ad images.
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
