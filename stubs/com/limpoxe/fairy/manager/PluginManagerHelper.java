// Stand-in for the Fairy plug-in framework (com.limpoxe.fairy): not served, and loading plug-in
// code needs a device. A registry of installed plug-ins: installPlugin reads the APK's package,
// version, description and activities (PackageManager.getPackageArchiveInfo), copies it into the
// app's "plugins" directory and keeps its descriptor as JSON in the SharedPreferences file
// "fairy_plugins" of the application given to PluginLoader.initLoader.
package com.limpoxe.fairy.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.limpoxe.fairy.content.PluginDescriptor;
import com.limpoxe.fairy.core.PluginLoader;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PluginManagerHelper {

    public static final int SUCCESS = 0;
    /** The file is not a readable APK. */
    private static final int PARSE_FAIL = 1;
    /** The APK could not be copied into app storage or its descriptor not saved. */
    private static final int INSTALL_FAIL = 2;

    private static SharedPreferences registry() {
        return PluginLoader.getApplication().getSharedPreferences("fairy_plugins", Context.MODE_PRIVATE);
    }

    public static synchronized int installPlugin(String apkPath) {
        Context context = PluginLoader.getApplication();
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info == null) {
            return PARSE_FAIL;
        }
        File installed = new File(context.getDir("plugins", Context.MODE_PRIVATE), info.packageName + ".apk");
        Map<String, String> activitys = new LinkedHashMap<>();
        if (info.activities != null) {
            for (ActivityInfo activity : info.activities) {
                activitys.put(activity.name, activity.nonLocalizedLabel != null ? activity.nonLocalizedLabel.toString() : "");
            }
        }
        info.applicationInfo.sourceDir = apkPath;
        info.applicationInfo.publicSourceDir = apkPath;
        CharSequence description = info.applicationInfo.loadDescription(pm);
        // A plug-in sharing a user id with its host runs inside it; any other runs on its own.
        PluginDescriptor descriptor = new PluginDescriptor(info.packageName, info.versionName,
                description != null ? description.toString() : "", installed.getAbsolutePath(),
                info.sharedUserId == null, activitys);
        try {
            Files.copy(new File(apkPath).toPath(), installed.toPath(), StandardCopyOption.REPLACE_EXISTING);
            registry().edit().putString(info.packageName, descriptor.toJson()).commit();
        } catch (IOException | JSONException e) {
            return INSTALL_FAIL;
        }
        return SUCCESS;
    }

    public static ArrayList<PluginDescriptor> getPlugins() {
        ArrayList<PluginDescriptor> plugins = new ArrayList<>();
        for (Object json : registry().getAll().values()) {
            plugins.add(parse((String) json));
        }
        return plugins;
    }

    public static PluginDescriptor getPluginDescriptorByPluginId(String pluginId) {
        String json = registry().getString(pluginId, null);
        return json != null ? parse(json) : null;
    }

    private static PluginDescriptor parse(String json) {
        try {
            return PluginDescriptor.fromJson(json);
        } catch (JSONException e) {
            throw new IllegalStateException("corrupt plug-in registry entry: " + json, e);
        }
    }
}
