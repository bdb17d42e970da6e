/*
 * Wraps the TaskBean list under data, which is null until set.
 */
package cn.com.brivara.farmlands.bean;

import java.util.List;

public class TaskEntity {

    public List<TaskBean> data;

    public TaskEntity() {
    }

}
