// Stand-in for EasyHttp (com.hjq.http): not served on Maven Central here. How a request's fields are encoded in the body.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestType {
    BodyType getType();
}
