package cn.com.brivara.farmlands.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * Location permission for web pages that ask for geolocation.
 */
public class PermissionUtil {

    private static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * True when fine and coarse location are granted. Otherwise requests them with request code 2,
     * answered in the Activity's onRequestPermissionsResult, and returns false.
     */
    public static boolean verifyLocationPermissions(Activity activity) {
        for (String permission : PERMISSIONS_LOCATION) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_LOCATION, 2);
                return false;
            }
        }
        return true;
    }
}
