/*
 * Shows each Permission as a list row with a name, a description and two buttons whose label and
 * colour show whether it is enabled. Both buttons do the same thing when tapped. If the permission
 * is off, the tap asks PermissionUtils.applicationPermissions for it. On success the Permission is
 * marked enabled and notifyDataSetChanged redraws the list. If the permission is already on, the
 * tap opens the app settings through PermissionUtils.toAppSetting. The adapter reads and changes
 * the list it was given, and getPermissions returns that same list.
 */
package cn.com.brivara.farmlands.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.com.brivara.farmlands.R;
import cn.com.brivara.farmlands.bean.Permission;
import cn.com.brivara.farmlands.utils.PermissionUtils;

import java.util.List;

public class PermissionAdapter extends BaseAdapter {
    private Context context;
    /**
     * The click handlers change items of this list in place, so anyone holding the list reference
     * sees the updated enabled flags.
     */
    private List<Permission> permissions;

    public PermissionAdapter(Context context, List<Permission> permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    public List<Permission> getPermissions() {
        return permissions;
    }

    @Override
    public int getCount() {
        return permissions.size();
    }

    @Override
    public Object getItem(int position) {
        return permissions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row slot rather than the permission if
        // the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when none is recycled. The holder keeps the four views in the row
        // tag so recycled rows skip findViewById.
        if (convertView == null) {
            // Passing parent with attachToRoot false takes layout params from the list without
            // attaching the row, which the list view does itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.permission_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.permissionName = convertView.findViewById(R.id.permission_name);
            viewHolder.permissionDescription = convertView.findViewById(R.id.permission_description);
            viewHolder.permissionButton = convertView.findViewById(R.id.permission_status);
            viewHolder.permission_next = convertView.findViewById(R.id.permission_next);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Permission permission = permissions.get(position);
        viewHolder.permissionName.setText(permission.getName());
        viewHolder.permissionDescription.setText(permission.getDescription());
        // Label and colour are set on every bind because a recycled row still shows the previous
        // permission's state.
        viewHolder.permissionButton.setText(permission.isEnabled() ? "已开启" : "去开启");
        viewHolder.permissionButton.setTextColor(permission.isEnabled() ? Color.GRAY : Color.parseColor("#34B5ED"));

        // The listener is replaced on each bind, so the lambda captures this position's Permission
        // and not that of the row's earlier use.
        viewHolder.permissionButton.setOnClickListener(v -> {
            if (!permission.isEnabled()) {
                PermissionUtils.applicationPermissions(context, new PermissionUtils.PermissionListener() {
                    @Override
                    public void onSuccess(Context context) {
                        permission.setEnabled(true);
                        // The list is redrawn only on success, so the button switches to the
                        // enabled label and grey colour.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(Context context) {
                        // No redraw happens here, so the row keeps its "去开启" label.
                        permission.setEnabled(false);
                    }
                }, permission.getPermission());
            } else {
                //打开 应用 设置
                PermissionUtils.toAppSetting(context);
            }
        });
        // Same flow as the status button, so tapping either one gives the same result.
        viewHolder.permission_next.setOnClickListener(v -> {
            if (!permission.isEnabled()) {
                PermissionUtils.applicationPermissions(context, new PermissionUtils.PermissionListener() {
                    @Override
                    public void onSuccess(Context context) {
                        permission.setEnabled(true);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(Context context) {
                        permission.setEnabled(false);
                    }
                }, permission.getPermission());
            } else {
                //打开 应用 设置
                PermissionUtils.toAppSetting(context);
            }
        });

        return convertView;
    }

    /**
     * Built once per inflated row and reused through the row's tag.
     */
    static class ViewHolder {
        TextView permissionName;
        TextView permissionDescription;
        Button permissionButton;
        Button permission_next;
    }
}
