package cn.com.brivara.farmlands.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.com.brivara.farmlands.ui.WebLoadActivityExt;

import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and requests. The Context passed to the request and check methods is
 * the Activity that asks.
 */
public class PermissionUtils {

    /**
     * Tells the callback whether all permissions are granted; if not, whether a rationale is due
     * for one of them (denied before, can still be asked) or for none (denied for good, or never
     * asked yet).
     */
    public static void checkMorePermissions(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> denied = new ArrayList<>();
        boolean canAsk = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                    canAsk = true;
                }
            }
        }
        if (denied.isEmpty()) {
            callBack.onHasPermission();
        } else if (canAsk) {
            callBack.onUserHasAlreadyTurnedDown(denied.toArray(new String[0]));
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(denied.toArray(new String[0]));
        }
    }

    /**
     * The answer arrives in the Activity's onRequestPermissionsResult with requestCode.
     */
    public static void requestMorePermissions(Context context, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

    /**
     * Opens this app's page in the system settings (WebLoadActivityExt.toAppSetting).
     */
    public static void toAppSetting(Context context) {
        WebLoadActivityExt.toAppSetting(context);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requests the permissions and reports to the listener whether all were granted.
     */
    public static void applicationPermissions(Context context, PermissionListener listener, String... permissions) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(granted -> listener.onSuccess(context))
                .onDenied(denied -> listener.onFailed(context))
                .start();
    }

    /**
     * As above, for permission groups.
     */
    public static void applicationPermissions(Context context, PermissionListener listener, String[]... groups) {
        AndPermission.with(context)
                .runtime()
                .permission(groups)
                .onGranted(granted -> listener.onSuccess(context))
                .onDenied(denied -> listener.onFailed(context))
                .start();
    }

    public interface PermissionCheckCallBack {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    public interface PermissionListener {
        void onSuccess(Context context);

        void onFailed(Context context);
    }
}
