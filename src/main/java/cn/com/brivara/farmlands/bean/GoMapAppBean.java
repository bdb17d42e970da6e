/*
 * Holds a map app's name and whether it is installed. The fields are public and also have getters
 * and setters.
 */
package cn.com.brivara.farmlands.bean;

public class GoMapAppBean {

    public String AppName;
    public boolean AppIsInstall;

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public boolean isAppIsInstall() {
        return AppIsInstall;
    }

    public void setAppIsInstall(boolean appIsInstall) {
        AppIsInstall = appIsInstall;
    }
}
