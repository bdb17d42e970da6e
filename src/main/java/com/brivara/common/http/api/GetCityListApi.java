/*
 * Builds a request whose path carries mechanismsId, levels and type as segments; it declares no
 * body type.
 */
package com.brivara.common.http.api;

import com.hjq.http.config.IRequestApi;

public class GetCityListApi implements IRequestApi {

    private int levels;
    private String mechanismsId;
    private int type;

    @Override
    public String getApi() {
        // For mechanismsId M1, levels 2 and type 0 the path ends in M1/2/0; unset ints give 0 and
        // an unset id gives null.
        return "web/app/listMechanismsInfoChildByIdAndLevels/" + mechanismsId+"/"+ levels+"/"+type;
    }

    public GetCityListApi setMechanismsId(String mechanismsId) {
        this.mechanismsId = mechanismsId;
        return this;
    }
    public GetCityListApi setType(int type) {
        this.type = type;
        return this;
    }

    public GetCityListApi setLevels(int levels) {
        this.levels = levels;
        return this;
    }
}
