/*
 * Shows three runtime permissions (camera, external storage write and fine location), each with a
 * title, a description and whether it is granted. initView binds the list, the back control and
 * the title. initData then builds the Permission entries and hands them to PermissionAdapter, so
 * it depends on permissionListView having been found first. Grant state comes from PermissionUtils
 * through hasPermission.
 */
package cn.com.brivara.farmlands.ui;

import android.Manifest;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.brivara.farmlands.R;
import cn.com.brivara.farmlands.adapter.PermissionAdapter;
import cn.com.brivara.farmlands.bean.Permission;
import cn.com.brivara.farmlands.utils.PermissionUtils;

import com.brivara.common.app.AppActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionManagerActivity extends AppActivity {

    private ListView permissionListView;
    private PermissionAdapter permissionAdapter;
    private FrameLayout back_iv;
    private TextView title_tv;

    @Override
    protected void initView() {

        permissionListView = findViewById(R.id.permission_list);
        back_iv=findViewById(R.id.back_iv);
        // The back control only closes this screen; no result is set for the caller.
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_tv=findViewById(R.id.title_tv);
        title_tv.setText("系统权限管理");
    }

    @Override
    protected void initData() {
        // Each grant flag is read once here, so the list shows the state at the moment the data is
        // built.
        List<Permission> permissionList = new ArrayList<>();

        // 相机权限
        permissionList.add(new Permission(Manifest.permission.CAMERA, "相机权限", "开启后，可实现扫描、照相服务", hasPermission(Manifest.permission.CAMERA), this, 1));

        // 存储权限
        permissionList.add(new Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限", "开启后，可上传及存储图片服务", hasPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE), this, 2));

        // 位置信息权限
        permissionList.add(new Permission(Manifest.permission.ACCESS_FINE_LOCATION, "位置信息权限", "开启后，可为您提供当前位置服务", hasPermission( Manifest.permission.ACCESS_FINE_LOCATION), this, 3));

        permissionAdapter = new PermissionAdapter(this, permissionList);

        permissionListView.setAdapter(permissionAdapter);
    }

    /**
     * Checks a single permission by passing it alone to PermissionUtils.hasPermissions.
     */
    private boolean hasPermission(String permission) {
        return PermissionUtils.hasPermissions(this, permission);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission_manager;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }


}
