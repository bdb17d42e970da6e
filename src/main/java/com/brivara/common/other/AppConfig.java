package com.brivara.common.other;

/**
 * Build constants of the app.
 */
public final class AppConfig {

    /**
     * The application id (FileProvider authority prefix and key of the stored online token).
     */
    public static String getPackageName() {
        return "cn.com.brivara.farmlands";
    }
}
