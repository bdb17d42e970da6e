/*
 * Declares a single binding index, _all, with the value zero.
 */
package com.brivara.widget;

/**
 * DataBinding 的资源索引类。
 */
public class BR {
    public static final int _all = 0;
}
