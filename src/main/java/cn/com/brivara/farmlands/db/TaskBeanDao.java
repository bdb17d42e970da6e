/*
 * Declares the TaskBean table operations reached through taskBeanDao: insert, two queries, an
 * update taking an id and isSafe, and three delete forms.
 */
package cn.com.brivara.farmlands.db;

import cn.com.brivara.farmlands.bean.TaskBean;

import java.util.List;

public interface TaskBeanDao {


    void insertTask(TaskBean... taskBeans);


    List<TaskBean> queryAll();

    List<TaskBean> querySafe();


    void delete(TaskBean taskBeans);

    void upDateSafe(String id, String isSafe);

    void delete();

    void delete(String id);
}
