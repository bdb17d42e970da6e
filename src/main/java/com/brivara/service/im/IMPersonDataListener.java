/*
 * Callback carrying one data string on success, or an error code and message.
 */
package com.brivara.service.im;

public interface IMPersonDataListener {
    void onSuccess(String data);

    void onError(long errorCode, String errorMsg);
}
