package cn.com.brivara.farmlands.utils.location;

import java.util.List;

/**
 * Gson bean of the Baidu geoconv v1 response; status 0 means success.
 */
public class GeoBean {

    private int status;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /** One converted point: x is longitude, y is latitude. */
    public static class ResultBean {
        private double x;
        private double y;

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }
    }
}
