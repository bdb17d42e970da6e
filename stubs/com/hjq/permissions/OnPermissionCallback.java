// Stand-in for XXPermissions (com.hjq.permissions): not served on Maven Central here. Outcome of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** granted: the permissions held now; all: every requested one is held. */
    void onGranted(List<String> permissions, boolean all);

    /** denied: the permissions refused; never: at least one was refused for good (no rationale may be shown). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
