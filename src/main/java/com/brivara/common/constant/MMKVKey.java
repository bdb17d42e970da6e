/*
 * Holds two key strings, for an IM token and an IM user id.
 */
package com.brivara.common.constant;

public class MMKVKey {
    public static final String IM_TOKEN = "im_token";
    public static final String IM_UID = "im_uid";
}
