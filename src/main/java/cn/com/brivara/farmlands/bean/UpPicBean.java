/*
 * Describes one picture by path and photo time, with storageType preset to "heshi".
 */
package cn.com.brivara.farmlands.bean;

public class UpPicBean {

    public String path;

    public String photographTime;

    public String storageType = "heshi";
}
