/*
 * Declares a class with no members, so it holds no constants.
 */
package com.brivara.common.constant;

public class ApiKey {
}
