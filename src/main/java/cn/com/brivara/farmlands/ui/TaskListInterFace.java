/*
 * Callbacks for task results: the first pair ends a list download, and the second pair reports
 * each single upload.
 */
package cn.com.brivara.farmlands.ui;

import cn.com.brivara.farmlands.bean.TaskBean;
import cn.com.brivara.farmlands.bean.TaskDetailBean;

import java.util.List;

public interface TaskListInterFace {
    //请求成功的
    void onCallSuccess(List<TaskBean> beans);
    void onFail(int code, String msg);

    void onUpLoadSuccess(TaskDetailBean bean);

    void onUpLoadFail(int code, String msg);
}
