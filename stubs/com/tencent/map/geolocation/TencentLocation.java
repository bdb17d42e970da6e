// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): the served 7.2.x lacks
// members the code calls. One fix in GCJ-02 with its address parts.
package com.tencent.map.geolocation;

public class TencentLocation {

    double latitude;
    double longitude;
    double altitude;
    String address = "";
    String nation = "";
    String province = "";
    String city = "";
    String district = "";
    String street = "";
    /** No platform source for the city code; stays empty. */
    String cityCode = "";

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getAddress() {
        return address;
    }

    public String getNation() {
        return nation;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getCityCode() {
        return cityCode;
    }
}
