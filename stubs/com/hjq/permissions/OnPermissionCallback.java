// Stand-in for XXPermissions (com.hjq.permissions): not served on Maven Central here. Outcome of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** granted: the permissions held now; all: every requested one is held. */
    void onGranted(List<String> permissions, boolean all);
}
