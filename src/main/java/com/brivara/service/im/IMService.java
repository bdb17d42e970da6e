/*
 * Defines the IM provider contract: setup from the Application, token fetch and login, user
 * lookup, profile edits, friend adds and logout. Every method returns void, so results reach the
 * caller only through the listener interfaces passed in.
 */
package com.brivara.service.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface IMService extends IProvider {

    void initIM(Application application);

    void login(Context context, String token, String userId, IMLoginResultListener imLoginResultListener);

    /**
     * Reports the fetched token through the same listener type that login uses.
     */
    void getLoginToken(Activity activity, String appId, String userId, IMLoginResultListener imLoginResultListener);

    void getLoginUser(Context context, IMGetLoginUserListener listener);

    void getUserDetails(Activity activity, List<String> selectedUsers, IMGetUserDetailListener getUserInfoListener);

    void logout(Context context);

    void addFriend(Activity activity, LifecycleOwner lifecycleOwner, String userId, String message, IMAddFriendListener imAddFriendListener);

    /**
     * Takes every profile field in one call, plus a key and a creation time.
     */
    void modifyUserInformation(Context context, String key, String nickName, String faceURL, int gender, String birth, long createTime, String ext, IMResultDataListener imResultDataListener);

    void removeAll(IMRemoveAllListener removeAllListener);

    void cancel();
}
