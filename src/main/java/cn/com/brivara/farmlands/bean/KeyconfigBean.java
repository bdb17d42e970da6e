/*
 * Holds the amapid, wxid, wxsecret and phoneauthsecret strings, which are private and reached only
 * through their getters and setters. Nothing is checked or defaulted, so any value never set stays
 * null.
 */
package cn.com.brivara.farmlands.bean;

public class KeyconfigBean {

    private String amapid;
    private String wxid;
    private String wxsecret;
    private String phoneauthsecret;

    public String getAmapid() {
        return amapid;
    }

    public void setAmapid(String amapid) {
        this.amapid = amapid;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String getWxsecret() {
        return wxsecret;
    }

    public void setWxsecret(String wxsecret) {
        this.wxsecret = wxsecret;
    }

    public String getPhoneauthsecret() {
        return phoneauthsecret;
    }

    public void setPhoneauthsecret(String phoneauthsecret) {
        this.phoneauthsecret = phoneauthsecret;
    }
}
