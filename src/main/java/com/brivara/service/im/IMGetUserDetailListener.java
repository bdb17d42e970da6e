/*
 * Delivers a list of IMUserInfo for the requested users, or an error code.
 */
package com.brivara.service.im;

import java.util.List;

public interface IMGetUserDetailListener {
	void onSuccess(List<IMUserInfo> list);
	void onError(long code, String message);
}
