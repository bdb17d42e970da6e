/*
 * Delivers the logged-in user's id, nickname, face URL and gender, or an error.
 */
package com.brivara.service.im;

public interface IMGetLoginUserListener{
	void onSuccess(String userId, String nickName, String faceUrl, int gender);
	void onError(long code, String message);
}
