package cn.com.brivara.farmlands.utils.location;

/**
 * Gson bean of the Baidu reverse-geocoding v3 response; status 0 means success.
 */
public class BaiduReverseBean {

    public int status;
    public ResultBean result;

    public int getStatus() {
        return status;
    }

    public static class ResultBean {
        public String formatted_address;
        public AddressComponentBean addressComponent;
        public LocationBean location;
        public String sematic_description;
    }

    public static class AddressComponentBean {
        public String country;
        public String province;
        public String city;
        public String district;
        public String street;
        public String adcode;
    }

    /** BD-09 coordinates of the answer. */
    public static class LocationBean {
        public double lng;
        public double lat;
    }
}
