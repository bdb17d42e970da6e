/*
 * Single callback that reports success as a flag together with a message string.
 */
package com.brivara.service.im;

public interface IMRemoveAllListener {
    void onResult(boolean success, String message);
}
