/*
 * Shared IM constants; SINGLE_CHAT, unlike IM_PLATFORM, is not final and can be reassigned.
 */
package com.brivara.service.im;

public class IMConstant {

    /**
     * IM平台选定
     */
    public static final int IM_PLATFORM = 2;

    public static int SINGLE_CHAT = 1;

}
