// Stand-in for dynamic-load-apk (com.ryg.dynamicload): not served, and loading plug-in code needs a
// device. A loaded plug-in; classLoader is null when the APK could not be read.
package com.ryg.dynamicload.internal;

public class DLPluginPackage {

    public final ClassLoader classLoader;

    DLPluginPackage(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}
