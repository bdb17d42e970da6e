/*
 * Callback carrying a message string on success, or an error code and message.
 */
package com.brivara.service.im;

public interface IMResultDataListener {
    void onSuccess(String msg);

    void onError(long errorCode, String errorMsg);
}
