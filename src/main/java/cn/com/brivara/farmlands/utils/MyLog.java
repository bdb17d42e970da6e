/*
 * Writes debug messages to Android's log under one fixed tag.
 */
package cn.com.brivara.farmlands.utils;

import android.util.Log;

public class MyLog {

    public static void d(String msg){

        Log.d("=========>",msg);

    }
}
