/*
 * Receives the satellite rating from onSatelliteStatus: "0" none, "2" one to four, "1" five or
 * more.
 */
package cn.com.brivara.farmlands.utils.location;

public interface GPSStatusCallback {
    void GPSStatus(String GPSStatus);
}
