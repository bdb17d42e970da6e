/*
 * Describes a JSON request to updatePhone that sends the old and new phone numbers with a
 * validCode and a bearer authorization header.
 */
package com.brivara.common.http.api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *    desc       : 修改手机号
 */
public class SetPhoneNumApi implements IRequestApi , IRequestType {
    /**
     * Neither number is checked here, and any field left unset stays null.
     */
    private String newPhone ;
    private String oldPhone;
    private String validCode;

    @HttpHeader
    private String authorization;

    public SetPhoneNumApi setAuthorization(String token) {
        // Setting the token again replaces the header instead of prefixing Bearer twice.
        this.authorization = "Bearer " + token;
        return this;
    }

    public SetPhoneNumApi setNewPhone(String newPhone) {
        this.newPhone = newPhone;
        return this;
    }

    public SetPhoneNumApi setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
        return this;
    }

    public SetPhoneNumApi setValidCode(String validCode) {
        this.validCode = validCode;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON; // 设置请求参数类型
    }

    @Override
    public String getApi() {
        return "web/app/gather/peasant/updatePhone";
    }
}
