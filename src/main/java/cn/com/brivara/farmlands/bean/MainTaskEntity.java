/*
 * Wraps a list of MainTaskBean under data, which is null until set.
 */
package cn.com.brivara.farmlands.bean;

import java.util.List;

public class MainTaskEntity {

    public List<MainTaskBean> data;

    public MainTaskEntity() {
    }

}
