// Stand-in for dynamic-load-apk (com.ryg.dynamicload): not served, and loading plug-in code needs a
// device. A loaded plug-in; classLoader is null when the APK could not be read.
package com.ryg.dynamicload.internal;

public class DLPluginPackage {

    public final String packageName;
    public final ClassLoader classLoader;

    DLPluginPackage(String packageName, ClassLoader classLoader) {
        this.packageName = packageName;
        this.classLoader = classLoader;
    }
}
