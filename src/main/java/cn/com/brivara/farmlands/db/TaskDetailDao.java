/*
 * Room DAO for detail records in the detailbean table, covering insert, list and single lookup by
 * taskId, update, and deletion of one record or all of them.
 */
package cn.com.brivara.farmlands.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import cn.com.brivara.farmlands.bean.TaskDetailBean;

import java.util.List;

/**
 * 任务详情Dao层
 */
@Dao
public interface TaskDetailDao {
    //插入方法
    @Insert()
    void insertTask(TaskDetailBean ... taskBeans);
    //查询方法
    @Query("SELECT * FROM detailbean")
    List<TaskDetailBean> queryAll();

    /**
     * Room returns null when no row has this taskId, and the first matching row when more than one
     * does.
     */
    @Query("SELECT * FROM detailbean WHERE taskId = :queryID")
    TaskDetailBean queryID(String queryID);

    @Update
    int upDate(TaskDetailBean taskDetailBean);

    //删除
    @Delete
    void delete(TaskDetailBean taskBean);

    @Query("DELETE  FROM detailbean")
    void delete();
}
