package cn.com.brivara.farmlands.utils.location;

/**
 * Gson bean of the Baidu reverse-geocoding v3 response; status 0 means success. Of the result
 * only the formatted address is kept.
 */
public class BaiduReverseBean {

    public int status;
    public ResultBean result;

    public int getStatus() {
        return status;
    }

    public static class ResultBean {
        public String formatted_address;
    }
}
