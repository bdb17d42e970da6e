package com.brivara.service.im;

/**
 * An IM user's details, as IMGetUserDetailListener delivers them.
 */
public class IMUserInfo {
}
