/*
 * Callback carrying a token string on success, or a code and message.
 */
package com.brivara.service.im;

public interface IMLoginResultListener{
	void onSuccess(String token);
	void onError(long code, String message);
}
