package cn.com.brivara.farmlands.bean;

import android.content.Context;

/**
 * One row of the permission settings screen: the Android permission, its display name and
 * description, and whether it is granted. The context and code arguments are not kept.
 */
public class Permission {

    private String permission;
    private String name;
    private String description;
    private boolean enabled;

    public Permission(String permission, String name, String description, boolean enabled, Context context, int code) {
        this.permission = permission;
        this.name = name;
        this.description = description;
        this.enabled = enabled;
    }

    public String getPermission() {
        return permission;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
