/*
 * Describes a JSON request to web/app/gather/peasant/update carrying name, card, phone,
 * mechanismsId and the province, city and area address parts, plus a bearer authorization header;
 * every setter returns this for chaining.
 */
package com.brivara.common.http.api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class setUserInfoApi implements IRequestApi , IRequestType {
    /**
     * All fields start as null and the class sets no defaults, so only fields whose setters were
     * called hold values.
     */
    private String area;
    private String card;
    private String city;
    private String mechanismsId;
    private String name;
    private String phone;
    private String province;
    @HttpHeader
    private String authorization;

    public setUserInfoApi setArea(String area) {
        this.area = area;
        return this;
    }

    /**
     * setCard fills the card field, while CommonKey names the matching key idCard, so the two
     * texts differ.
     */
    public setUserInfoApi setCard(String card) {
        this.card = card;
        return this;
    }

    public setUserInfoApi setCity(String city) {
        this.city = city;
        return this;
    }

    public setUserInfoApi setMechanismsId(String mechanismsId) {
        this.mechanismsId = mechanismsId;
        return this;
    }

    public setUserInfoApi setName(String name) {
        this.name = name;
        return this;
    }

    public setUserInfoApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public setUserInfoApi setProvince(String province) {
        this.province = province;
        return this;
    }

    public setUserInfoApi setAuthorization(String token) {
        // The Bearer prefix is added here, as in the other requests that carry an authorization
        // header.
        this.authorization = "Bearer " + token;
        return this;
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON; // 设置请求参数类型
    }

    @Override
    public String getApi() {
        return "web/app/gather/peasant/update";
    }
}
