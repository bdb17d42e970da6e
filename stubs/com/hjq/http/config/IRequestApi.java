// Stand-in for EasyHttp (com.hjq.http): not served on Maven Central here. A request: its path under the configured server.
package com.hjq.http.config;

public interface IRequestApi {
    String getApi();
}
