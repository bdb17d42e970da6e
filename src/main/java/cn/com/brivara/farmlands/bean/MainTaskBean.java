/*
 * Carries only a task id string, null until it is set.
 */
package cn.com.brivara.farmlands.bean;

public class MainTaskBean {

    public String id;

    public MainTaskBean() {
    }

}
