/*
 * Plain data holder for one location result: coordinate type, latitude, longitude, address parts,
 * speed and direction, kept in private fields without accessors.
 */
package cn.com.brivara.farmlands.utils.location;

public class CommonLocationBean {
    private int code;
    private String coordinate;
    private double latitude;
    private double longitude;
    private int isAbroad;
    private String address;
    private String city;
    private String cityCode;
    private float speed;
    private String direction;
    private String district;
    private String street;
    private String streetNumber;
    private String building;
}
