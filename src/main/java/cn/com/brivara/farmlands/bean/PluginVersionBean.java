/*
 * Holds a plugin app id and a version string behind getters and setters. Both stay null until set,
 * and no format is checked.
 */
package cn.com.brivara.farmlands.bean;

public class PluginVersionBean{

    private String pluginAppId;
    private String version;

    public String getPluginAppId() {
        return pluginAppId;
    }

    public void setPluginAppId(String pluginAppId) {
        this.pluginAppId = pluginAppId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
