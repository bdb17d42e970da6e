/*
 * Holds a picture url with a time string, both null until assigned.
 */
package cn.com.brivara.farmlands.bean;

public class LocationPicBean {

    public String time;

    public String url;

    public LocationPicBean() {
    }
}
