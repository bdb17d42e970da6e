/*
 * Requests a verification code from code/get, sending the phone stored by the chained setPhone.
 */
package com.brivara.common.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc       : 获取验证码
 */
public final class GetCodeApi implements IRequestApi {

    private String phone ;

    public GetCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        return "code/get";
    }
}
