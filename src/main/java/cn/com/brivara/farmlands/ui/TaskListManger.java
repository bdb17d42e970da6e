/*
 * Pulls the signed-in user's verification tasks from the server and caches them locally, then
 * uploads a task's photos and final record. getAreaTask fetches the area list, calls getList once
 * per area, and getList stores each task whose executor is the stored userId and calls getDetail
 * to cache its detail. On the upload side, upInfo starts one upPic per photo in bean.list. A
 * counter kept in SharedPreferences under "task" plus taskVerifyInfoId tracks finished uploads,
 * and once it matches the photo count, saveDetailInfo posts the bean and removes the counter key.
 * Every outcome is reported through the TaskListInterFace given to the constructor.
 */
package cn.com.brivara.farmlands.ui;

import android.text.TextUtils;

import cn.com.brivara.farmlands.bean.LocationPicBean;
import cn.com.brivara.farmlands.bean.MainTaskBean;
import cn.com.brivara.farmlands.bean.MainTaskEntity;
import cn.com.brivara.farmlands.bean.TaskBean;
import cn.com.brivara.farmlands.bean.TaskDetailBean;
import cn.com.brivara.farmlands.bean.TaskEntity;
import cn.com.brivara.farmlands.bean.UpPicBean;
import cn.com.brivara.farmlands.db.MyDatabase;
import cn.com.brivara.farmlands.okhttp.ICallBack;
import cn.com.brivara.farmlands.okhttp.Okhttp;
import cn.com.brivara.farmlands.okhttp.ResultEnum;
import cn.com.brivara.farmlands.okhttp.URLContent;
import cn.com.brivara.farmlands.utils.TimeUtils;

import com.brivara.common.utils.SharedPreferenceManager;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskListManger {

    /**
     * Receives every success and failure from this class; nothing here checks it for null.
     */
    private TaskListInterFace taskListInterFace;

    public TaskListManger(TaskListInterFace taskListInterFace) {
        this.taskListInterFace = taskListInterFace;
    }

    /**
     * Posts a single page of up to 999 area tasks of taskType 2. For N areas, the listener's
     * onCallSuccess fires N times, once per getList reply, and each call carries only that area's
     * tasks.
     */
    public void getAreaTask() {
        Map<String, String> map = new HashMap();
        map.put("limit", "999");
        map.put("page", "1");
        map.put("taskType", "2");
        // Concatenating with "" turns the stored level into a string; with nothing stored, the
        // default 0 sends "0".
        map.put("levels", "" + SharedPreferenceManager.get(App.application, "online_levels", 0));

        Okhttp.getInstance().requestTextJSONPostMapWithTag(getClass(),
                URLContent.LIST_APP_URL,
                MainTaskEntity.class,
                new GsonBuilder().create().toJson(map),
                new ICallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        MainTaskEntity entity = (MainTaskEntity) object;
                        List<MainTaskBean> list = entity.data;
                        // A null list and an empty list are handled the same way: one
                        // onCallSuccess with a new empty list, and no getList calls.
                        if (list == null || list.size() <= 0) {
                            taskListInterFace.onCallSuccess(new ArrayList<>());
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                getList(list.get(i).id);
                            }
                        }

                    }

                    @Override
                    public void onFail(ResultEnum resultEnum, int errorCode, String errorMsg, Object response) {
                        taskListInterFace.onFail(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Lists the tasks under one area id, filtered by the stored organisation id ("online_id") and
     * verify_state "0", with the other filters sent as empty strings.
     */
    public void getList(String id) {
        Map<String, String> map = new HashMap();
        map.put("createdTime", "");
        map.put("cropName", "");
        map.put("id", id);
        map.put("limit", "999");
        map.put("mechanismsId",
                SharedPreferenceManager.get(App.application, "online_id", "").toString());
        map.put("page", "1");
        map.put("problem", "");
        map.put("problemStatus", "");
        map.put("problemType", "");
        map.put("verifyType", "");
        map.put("verify_state", "0");
        map.put("levels", "" + SharedPreferenceManager.get(App.application, "online_levels", 0));
        map.put("plotsNum", "");

        Okhttp.getInstance().requestTextJSONPostMapWithTag(getClass(),
                URLContent.LIST_URL,
                TaskEntity.class,
                new GsonBuilder().create().toJson(map),
                new ICallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        TaskEntity entity = (TaskEntity) object;
                        String userId =
                                SharedPreferenceManager.get(App.application, "userId", "").toString();
                        for (TaskBean bean : entity.data) {
                            // The isEmpty check comes first, so a task with an empty executorId is
                            // never saved, even when the stored userId is also the default "".
                            if (!TextUtils.isEmpty(bean.executorId) && bean.executorId.equals(
                                    userId)) {
                                // Each matching task is written to the local database before its
                                // detail request goes out, so the task row exists before its
                                // detail arrives.
                                MyDatabase.getInstance(App.application)
                                        .taskBeanDao()
                                        .insertTask(bean);
                                getDetail(bean.id);
                            }
                        }

                        // The listener gets the whole reply list, including tasks of other
                        // executors that were not saved.
                        taskListInterFace.onCallSuccess(entity.data);
                    }

                    @Override
                    public void onFail(ResultEnum resultEnum, int errorCode, String errorMsg, Object response) {
                        taskListInterFace.onFail(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Caches the detail of one task; a failed request is ignored, so that task simply has no
     * cached detail.
     */
    public void getDetail(String taskVerifyInfoId) {
        Map<String, String> map = new HashMap();
        map.put("id", taskVerifyInfoId);

        Okhttp.getInstance().requestTextJSONPostMapWithTag(getClass(),
                URLContent.TASK_DETAIL_URL,
                TaskDetailBean.class,
                new GsonBuilder().create().toJson(map),
                new ICallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        TaskDetailBean bean = (TaskDetailBean) object;
                        MyDatabase.getInstance(App.application)
                                .taskDetailDao()
                                .insertTask(bean);
                    }

                    @Override
                    public void onFail(ResultEnum resultEnum, int errorCode, String errorMsg, Object response) {

                    }
                });
    }

    public void upInfo(TaskDetailBean bean) {
        // Resets the counter to 0 before any upload starts, so a count left over from an
        // interrupted attempt cannot make goNext finish early.
        SharedPreferenceManager.put(App.application, "task" + bean.taskVerifyInfoId, 0);
        String list = bean.list;
        // With no photos, the record is submitted straight away and no upload runs.
        if (TextUtils.isEmpty(list)) {
            saveDetailInfo(bean);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(list);
                ArrayList<UpPicBean> uploadedPics = new ArrayList<>();
                // Each element is read for optional "time" and "url" keys; a missing key leaves
                // that field at LocationPicBean's default.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject picJson = jsonArray.optJSONObject(i);
                    LocationPicBean locationPicBean = new LocationPicBean();
                    if (picJson.has("time")) {
                        locationPicBean.time = picJson.getString("time");
                    }
                    if (picJson.has("url")) {
                        locationPicBean.url = picJson.getString("url");
                    }
                    // The uploads start back to back without waiting for each other. Completion is
                    // detected by the counter in goNext, so replies may arrive in any order.
                    upPic(locationPicBean, bean, uploadedPics, jsonArray.length());
                }
            } catch (JSONException e) {
                // The listener is told about the bad list first, and then the parse error is
                // rethrown as a RuntimeException.
                taskListInterFace.onUpLoadFail(-999, "图片地址信息错误,或图片已删除");
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Uploads one file. The reply, stamped with the photo's time and storage type "heshi", is
     * appended to the shared uploadedPics list, which then becomes bean.file.
     */
    public void upPic(LocationPicBean locationPicBean, TaskDetailBean bean, List<UpPicBean> uploadedPics,
                      int length) {
        // The upload sends no extra form fields, only the file.
        HashMap<String, String> map = new HashMap<>();
        Okhttp.getInstance().requestUploadFile(URLContent.TASK_PIC_UP_URL,
                UpPicBean.class,
                map,
                new File(locationPicBean.url),
                new ICallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        UpPicBean upPicBean = (UpPicBean) data;
                        upPicBean.photographTime = locationPicBean.time;
                        upPicBean.storageType = "heshi";
                        uploadedPics.add(upPicBean);
                        // bean.file is pointed at the same shared list on every success, so when
                        // the last upload finishes it holds all replies in completion order.
                        bean.file = uploadedPics;
                        // Read, add one, write back. With 3 photos, the counter goes 1, 2, 3, and
                        // only the third success makes goNext submit the record.
                        int uploadedCount = (int) SharedPreferenceManager.get(App.application,
                                "task" + bean.taskVerifyInfoId,
                                0);
                        SharedPreferenceManager.put(App.application,
                                "task" + bean.taskVerifyInfoId,
                                uploadedCount + 1);
                        goNext(length, bean);
                    }

                    @Override
                    public void onFail(ResultEnum resultEnum, int errorCode, String errorMsg, Object jsonData) {
                        // A failed upload does not raise the counter, so the count can never reach
                        // length and the record is not submitted in this attempt.
                        taskListInterFace.onUpLoadFail(errorCode, errorMsg);

                    }
                });
    }

    /**
     * Submits the record only when the stored count exactly equals the number of photos.
     */
    private void goNext(int length, TaskDetailBean bean) {
        int uploadedCount =
                (int) SharedPreferenceManager.get(App.application, "task" + bean.taskVerifyInfoId,
                        0);
        if (uploadedCount == length) {
            saveDetailInfo(bean);
        }

    }

    /**
     * Registers one uploaded file with the server as a one-element fileStorageReqInfoDtos array,
     * using the current time from TimeUtils and the task's taskVerifyInfoId as sourceId.
     */
    public void savePic(UpPicBean upPicBean, TaskDetailBean bean) {
        Map<String, String> map = new HashMap();
        JSONObject body = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lonLat", "");
            jsonObject.put("path", upPicBean.path);
            jsonObject.put("photographTime", TimeUtils.getTime());
            jsonObject.put("storageType", "heshi");
            jsonObject.put("temperature", "");
            jsonObject.put("sourceId", bean.taskVerifyInfoId);
            jsonArray.put(jsonObject);
            body.put("fileStorageReqInfoDtos", jsonArray);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        Okhttp.getInstance().requestTextJSONPostMapWithTag(getClass(),
                URLContent.TASK_SAFE_PIC_URL,
                TaskDetailBean.class,
                body.toString(),
                new ICallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // The listener is told of success here, and again by saveDetailInfo if the
                        // follow-up submit also succeeds.
                        taskListInterFace.onUpLoadSuccess(bean);
                        saveDetailInfo(bean);
                    }

                    @Override
                    public void onFail(ResultEnum resultEnum, int errorCode, String errorMsg, Object jsonData) {
                        taskListInterFace.onUpLoadFail(errorCode, errorMsg);

                    }
                });
    }

    /**
     * Marks the record as taskType "1" and posts the whole bean, including any uploaded file list,
     * as Gson JSON.
     */
    public void saveDetailInfo(TaskDetailBean bean) {
        bean.taskType = "1";
        Map<String, String> map = new HashMap();
        Okhttp.getInstance().requestTextJSONPostMapWithTag(getClass(),
                URLContent.TASK_UP_URL,
                TaskDetailBean.class,
                new GsonBuilder().create().toJson(bean),
                new ICallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        taskListInterFace.onUpLoadSuccess(bean);
                        // The counter key is removed on both success and failure, so the next
                        // upInfo starts from a missing key, which upInfo resets to 0 anyway.
                        SharedPreferenceManager.remove(App.application,
                                "task" + bean.taskVerifyInfoId);
                    }

                    @Override
                    public void onFail(ResultEnum resultEnum, int errorCode, String errorMsg, Object jsonData) {
                        taskListInterFace.onUpLoadFail(errorCode, errorMsg);
                        SharedPreferenceManager.remove(App.application,
                                "task" + bean.taskVerifyInfoId);
                    }
                });
    }
}
