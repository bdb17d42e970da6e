// Stand-in for the Fairy plug-in framework (com.limpoxe.fairy): not served. What the registry keeps
// of an installed plug-in, read from its APK; stored as JSON.
package com.limpoxe.fairy.content;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds one installed plug-in's details and turns them to and from JSON text with toJson and
 * fromJson; fromJson requires packageName, installedPath, standalone and activitys, while a
 * missing version or description reads back as an empty string.
 */
public class PluginDescriptor {

    private String packageName;
    private String version;
    private String description;
    private String installedPath;
    private boolean standalone;
    /** Activity class name to its label ("" when it has none). */
    private Map<String, String> activitys;

    public PluginDescriptor(String packageName, String version, String description, String installedPath,
                            boolean standalone, Map<String, String> activitys) {
        this.packageName = packageName;
        this.version = version;
        this.description = description;
        this.installedPath = installedPath;
        this.standalone = standalone;
        this.activitys = activitys;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public String getInstalledPath() {
        return installedPath;
    }

    public boolean isStandalone() {
        return standalone;
    }

    public Map<String, String> getActivitys() {
        return activitys;
    }

    public String toJson() throws JSONException {
        return new JSONObject().put("packageName", packageName).put("version", version)
                .put("description", description).put("installedPath", installedPath)
                .put("standalone", standalone).put("activitys", new JSONObject(activitys)).toString();
    }

    public static PluginDescriptor fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        Map<String, String> activitys = new LinkedHashMap<>();
        JSONObject a = o.getJSONObject("activitys");
        for (Iterator<String> it = a.keys(); it.hasNext(); ) {
            String name = it.next();
            activitys.put(name, a.getString(name));
        }
        return new PluginDescriptor(o.getString("packageName"), o.optString("version"), o.optString("description"),
                o.getString("installedPath"), o.getBoolean("standalone"), activitys);
    }
}
