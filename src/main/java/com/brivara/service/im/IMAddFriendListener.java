/*
 * Callback for a completed friend add; it has no error method.
 */
package com.brivara.service.im;

public interface IMAddFriendListener{
	void onSuccess();
}
