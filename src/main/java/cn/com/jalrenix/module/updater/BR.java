/*
 * Data binding resource ids; the value 0 for _all stands for every property.
 */
package cn.com.jalrenix.module.updater;

public class BR {
    public static final int _all = 0;
}
