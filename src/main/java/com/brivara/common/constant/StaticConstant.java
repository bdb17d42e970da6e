/*
 * Keeps the token, phone and online flag in static fields shared across the process; the getters
 * and setters read and write them without checks.
 */
package com.brivara.common.constant;

public class StaticConstant {
    public static String Token;

    /**
     * A Boolean, so it is null until setIsOnline runs, and unboxing it before then throws
     * NullPointerException.
     */
    public static Boolean isOnline;

    public static String phone;

    public static String getToken() {
        return Token;
    }

    public static void setToken(String token) {
        Token = token;
    }

    public static String getPhone() {
        return phone;
    }

    public static void setPhone(String phone) {
        StaticConstant.phone = phone;
    }

    public static Boolean getIsOnline() {
        return isOnline;
    }

    public static void setIsOnline(Boolean isOnline) {
        StaticConstant.isOnline = isOnline;
    }
}
