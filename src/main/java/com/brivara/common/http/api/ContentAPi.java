/*
 * Builds a form request for the latest version record of type NH, choosing its path from
 * AppApplication.APP_ENVIRONMENT.
 */
package com.brivara.common.http.api;

import com.brivara.common.app.AppApplication;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ContentAPi implements IRequestApi , IRequestType {

    @Override
    public String getApi() {
        // When APP_ENVIRONMENT equals 1 the path gains an api/ prefix, and any other value uses
        // the bare path.
        return AppApplication.APP_ENVIRONMENT == 1 ? "api/web/app/version/web/select/last/version?type=NH" : "web/app/version/web/select/last/version?type=NH";
    }
    @Override
    public BodyType getType() {
        return BodyType.FORM; // 设置请求参数类型
    }
}
