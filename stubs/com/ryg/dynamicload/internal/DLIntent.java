// Stand-in for dynamic-load-apk (com.ryg.dynamicload): not served. An Intent aimed at a plug-in
// activity: component = plug-in package / class.
package com.ryg.dynamicload.internal;

import android.content.Intent;

public class DLIntent extends Intent {

    public DLIntent(String pluginPackage, String pluginClass) {
        setClassName(pluginPackage, pluginClass);
    }
}
