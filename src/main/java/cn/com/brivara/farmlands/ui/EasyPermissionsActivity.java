/*
 * Diagnostic screen that prints the network type and AMap location results into its text view.
 * With all four permissions held, it creates an AMap client, records privacy consent and starts
 * location with a listener that appends each fix. Otherwise it asks for the permissions through
 * EasyPermissions and runs again once they are granted. onDestroy stops the client.
 */
package cn.com.brivara.farmlands.ui;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import cn.com.brivara.farmlands.databinding.ActivityEasypermissionsBinding;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.baidu.location.LocationClient;
import com.brivara.common.utils.NetUtils;
import com.hjq.toast.ToastUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class EasyPermissionsActivity extends BaseActivity implements
        EasyPermissions.PermissionCallbacks {
    private static final String TAG = EasyPermissionsActivity.class.getSimpleName();

    public ActivityEasypermissionsBinding binding;
    private AMapLocationClient locationClient;
    /**
     * hasPermissions needs every entry granted, so one missing entry sends initAmapLocation into
     * the request branch.
     */
    String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, TAG + " onCreate");
        binding = ActivityEasypermissionsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.bt.setOnClickListener(v -> {

        });
        binding.bt.append("当前网络" + NetUtils.getAPNType(this));
        initAmapLocation();
    }

    private void initAmapLocation() {
        Log.e(TAG, "EasyPermissions.hasPermissions(WebLoadActivity.this, locationPermissions):" + ":" + EasyPermissions.hasPermissions(this, locationPermissions));
        if (EasyPermissions.hasPermissions(this, locationPermissions)) {
            ToastUtils.debugShow("定位权限通过");
            binding.tvMsg.append("定位通过\r\n");
            binding.tvMsg.append("定位初始化\r\n");
            // If the constructor throws, locationClient stays null, and the method returns after
            // the privacy calls below.
            try {
                locationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "initAmapLocation:" + e.getMessage());
                ToastUtils.show("initAmapLocation Exception:" + e.getMessage());
                binding.tvMsg.append(String.format("定位 异常 %s \n\r", e.getMessage()));
            }
            // Static consent calls on the SDKs rather than on this client; the Baidu flag is set
            // only after AMap has started.
            AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
            if (locationClient == null) {
                return;
            }
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Each fix is appended, so the text grows with every update until onDestroy
                    // stops the client.
                    binding.tvMsg.append(aMapLocation.getLatitude() + "-" + aMapLocation.getLongitude() + "-" + aMapLocation.getAddress() + "\r\n");
                    binding.tvMsg.append(aMapLocation.getLocationDetail() + "-" + aMapLocation.getLocationType() + "\r\n");
                    binding.tvMsg.append("权限：" + EasyPermissions.hasPermissions(EasyPermissionsActivity.this, locationPermissions));
                }
            });
            locationClient.setLocationOption(WebLoadActivityExt.getMapOption());
            locationClient.startLocation();
            LocationClient.setAgreePrivacy(true);
        } else {
            ToastUtils.debugShow("定位权限  禁止 ，请打开");
            binding.tvMsg.append("定位权限  禁止\r\n");
            // 5000 identifies this request; EasyPermissions reports back through
            // onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "需要定位权限", 5000, locationPermissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The raw result is written to the screen before EasyPermissions passes it to the
        // callbacks below.
        binding.tvMsg.append("获取权限返回 " + "onRequestPermissionsResult  " + "requestCode:" + requestCode + "  \r\n");
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        binding.tvMsg.append("获取权限返回 " + "onPermissionsGranted " + "requestCode:" + requestCode + perms.toString());
        Log.e(TAG, "onPermissionsGranted:" + perms.toString());
        // Runs the whole check again, so a grant that covers only some of the four permissions
        // leads to another request.
        initAmapLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        binding.tvMsg.append("获取权限返回 " + "onPermissionsDenied " + "requestCode:" + requestCode + perms.toString());
        // A denial is only logged, and nothing retries.
        Log.e(TAG, "onPermissionsDenied:" + perms.toString());
    }

    @Override
    protected void onDestroy() {
        // The client started above stops with the screen.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        super.onDestroy();
    }
}
