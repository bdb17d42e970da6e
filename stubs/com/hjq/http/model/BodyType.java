// Stand-in for EasyHttp (com.hjq.http): not served on Maven Central here. Body encodings (FORM is used when a request names none).
package com.hjq.http.model;

public enum BodyType {
    FORM,
    JSON
}
