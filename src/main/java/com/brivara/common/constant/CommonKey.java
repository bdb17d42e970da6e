/*
 * Defines string constants naming user and login fields, such as id, phone, token, address parts
 * and user type, so every caller uses the same key text.
 */
package com.brivara.common.constant;

/**
 * @classname CommonKey
 * @description 定义组件常用的KEY
 **/
public class CommonKey {

    //用户信息相关
    public static final String ID = "id";
    public static final String PHONE = "phone";
    public static final String IDCARD = "idCard";
    /**
     * The value is passWord with a capital W, and keys are case sensitive.
     */
    public static final String PASS_WORD = "passWord";
    public static final String MECHANISMSID = "mechanismsId";
    public static final String TOKEN = "token";
    /**
     * The key text is name, not userName, despite the constant's name.
     */
    public static final String USER_NAME = "name";
    // 是否记住账号
    public static final String IS_REMEMBER_ACCOUNT = "isRememberAccount";
    public static final String ADDRESS = "address";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String AREA = "area";
    public static final String USER_TYPE = "userType";
    public static final String IS_READ_PRIVACY_AGREEMENT = "isReadPrivacyAgreement";


}
