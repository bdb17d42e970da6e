// Stand-in for the AMap location SDK (com.amap.api.location): the served SDK runs but obtains no
// position here. One fix in GCJ-02 with its address parts, or an error (getErrorCode() != 0).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** 1 = GPS, 2 = network, 0 = no fix. */
    int locationType;
    int errorCode;
    String errorInfo = "success";
    String locationDetail = "";
    String address = "";
    String country = "";
    String province = "";
    String city = "";
    String district = "";
    String street = "";
    /** No platform source for the administrative code; stays empty. */
    String adCode = "";

    AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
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

    public String getAdCode() {
        return adCode;
    }

    public String toStr() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#altitude=" + getAltitude()
                + "#locationType=" + locationType + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo
                + "#locationDetail=" + locationDetail + "#address=" + address + "#country=" + country
                + "#province=" + province + "#city=" + city + "#district=" + district + "#street=" + street
                + "#adCode=" + adCode;
    }
}
