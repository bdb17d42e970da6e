/*
 * Describes a JSON request to updatePwd carrying the old password, the new password twice, the
 * phone and a validCode, plus a bearer authorization header; each setter stores its argument and
 * returns this for chaining.
 */
package com.brivara.common.http.api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *    desc       : 设置密码
 */
public class SetPasswordApi implements IRequestApi , IRequestType {
    private String newPwd ;
    private String oldPwd;
    private String phone ;
    /**
     * secondNewPwd repeats newPwd, but this class never compares the two values.
     */
    private String secondNewPwd;
    /**
     * None of the fields is required here; any field whose setter is not called stays null.
     */
    private String validCode;

    @HttpHeader
    private String authorization;

    /**
     * The token gets a Bearer prefix, so it is passed without one.
     */
    public SetPasswordApi setAuthorization(String token) {
        this.authorization = "Bearer " + token;
        return this;
    }

    public SetPasswordApi setNewPwd(String newPwd) {
        this.newPwd = newPwd;
        return this;
    }

    public SetPasswordApi setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
        return this;
    }

    public SetPasswordApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public SetPasswordApi setSecondNewPwd(String secondNewPwd) {
        this.secondNewPwd = secondNewPwd;
        return this;
    }
    public SetPasswordApi setValidCode(String validCode) {
        this.validCode = validCode;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON; // 设置请求参数类型
    }

    @Override
    public String getApi() {
        return "web/app/gather/peasant/updatePwd";
    }
}
