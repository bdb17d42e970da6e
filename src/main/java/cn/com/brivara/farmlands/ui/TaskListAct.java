/*
 * Hosts a local HTML page in a WebView and bridges it to native task storage, location and upload
 * code. The page calls this activity's @JavascriptInterface methods under the name "region", and
 * native code answers by running global JS functions such as checkList, getUserInfo and
 * getlnglatCallBack. The download and upload buttons ask for confirmation, then hand work to
 * TaskListManger, whose results come back through the TaskListInterFace callbacks, and each
 * success reloads the page's list from the database. A Handler carries location and refresh
 * messages, and locationObj holds the last position, shared by the location callback and webReady.
 */
package cn.com.brivara.farmlands.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.com.brivara.farmlands.R;
import cn.com.brivara.farmlands.bean.GoMapAppBean;
import cn.com.brivara.farmlands.bean.TaskBean;
import cn.com.brivara.farmlands.bean.TaskDetailBean;
import cn.com.brivara.farmlands.db.MyDatabase;
import cn.com.brivara.farmlands.utils.LocationUtil;

import com.alibaba.fastjson.JSONObject;
import com.brivara.base.BaseDialog;
import com.brivara.common.manager.DialogManager;
import com.brivara.common.ui.dialog.MessageDialog;
import com.brivara.common.utils.SharedPreferenceManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.mmkv.MMKV;
import com.tsy.sdk.myokhttp.util.LogUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskListAct extends BaseWebViewActivity implements View.OnClickListener, TaskListInterFace {
    private FrameLayout back_iv;
    private TextView textView;
    private LinearLayout ll_down, ll_up;//下载，和上传xml
    private TaskListManger taskListManger;

    private boolean isInitLoaction = false;
    /**
     * Last location payload for the page; the location callback replaces it wholesale and webReady
     * writes coordinates into it, and being static it is shared by every instance of this
     * activity.
     */
    private static volatile JSONObject locationObj = new JSONObject();
    private boolean locationService = false;//定位
    private int GET_LOCATION_SUM = 20;
    /**
     * Message code for pushing locationObj to the page; 1555 is the code for reloading the task
     * list.
     */
    private final static int GET_LOCATION = 2001;
    String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Created during construction on the main thread, so messages posted from the WebView's bridge
     * thread are handled here before mWebView is touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case GET_LOCATION:
                    // The payload goes inside single quotes, so the page receives the JSON text as
                    // a string argument rather than as an object.
                    String jsCode = "getlnglatCallBack('" + msg.obj + "')";
                    // A missing payload only shows a failure toast and the page is not called.
                    if (msg.obj == null) {
                        Toast.makeText(TaskListAct.this, "获取定位失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (null != mWebView) {
                        // The result callback is empty, so whatever the page function returns is
                        // ignored.
                        mWebView.evaluateJavascript(jsCode, value -> {

                        });
                    }
                    break;
                // Posted by webReady one second after the page reports it has loaded.
                case 1555:
                    checkList();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ativity_task_list);
        // The white status bar is paired with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR below, which draws
        // dark status icons so they stay visible.
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        //字体颜色为白色则设成0
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        initView();
        initListener();

        initWebView();
        // The bridge is added before loadUrl so the page's first scripts can already reach the
        // region methods.
        initJavaScriptInterface();
        mWebView.loadUrl("file:///android_asset/androdhtml/index.html");//路径
        // Location starts after the page load begins, so a fix may arrive before or after
        // webReady, and each fix is pushed to the page at once.
        initLocation();

    }

    /**
     * Requests fine and coarse location; location tracking starts through LocationUtil only when
     * both are granted, and every reported fix replaces locationObj and is sent to the page.
     */
    private void initLocation() {
        //加载
        XXPermissions.with(this)
                .permission(locationPermissions)
                .request(new OnPermissionCallback() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // A partial grant, such as coarse only, is treated like a denial and no
                        // location is started.
                        if (!allGranted) {
                            return;
                        }
                        LocationUtil.getInstance(TaskListAct.this).TXLocationInit(new LocationUtil.onLocationResult() {
                            @Override
                            public void onLocationSuccess(JSONObject object) {
                                locationObj = object;
                                sendLocationInfo();
                            }
                        });
                    }

                });
    }

    protected void initJavaScriptInterface() {
        mWebView.addJavascriptInterface(this, "region");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Serialises every stored task with Gson and passes it to the page's checkList, then returns
     * the same text, which its only caller, checkList, ignores.
     */
    private String getListString() {
        List<TaskBean> beans = MyDatabase.getInstance(App.application).taskBeanDao().queryAll();
        Gson gson = new GsonBuilder().create();
        String str = gson.toJson(beans);
        LogUtils.e("str  ", "str :" + str);
        // The JSON goes in unquoted, so the page receives a real array, for example checkList([])
        // for an empty table.
        mWebView.loadUrl("javascript:checkList(" + str + ")");
        return str;
    }

    /**
     * Reloads the page's data: first the task list, then the user's id and name from
     * SharedPreferenceManager, which default to empty text when not stored.
     */
    public void checkList() {
        getListString();
        Gson gson = new GsonBuilder().create();
        Map<String, String> map = new HashMap<>();
        map.put("id", SharedPreferenceManager.get(this, "userId", "").toString());
        map.put("name", SharedPreferenceManager.get(this, "userName", "").toString());
        // The map reaches the page as an object literal with id and name keys.
        mWebView.loadUrl("javascript:getUserInfo(" + gson.toJson(map) + ")");
    }

    @JavascriptInterface
    public void webReady() {
        // The list refresh waits one second and then runs checkList on the Handler's thread, since
        // this method runs on the WebView's bridge thread.
        Message msg2 = new Message();
        msg2.what = 1555;
        handler.sendMessageDelayed(msg2, 1000);


        // Overwrites the coordinates in whatever object locationObj currently holds with the
        // values cached in MMKV under lat and lng.
        locationObj.put("latitude", MMKV.defaultMMKV().decodeString("lat", ""));
        locationObj.put("longitude", MMKV.defaultMMKV().decodeString("lng", ""));

        Message msg = new Message();
        msg.what = GET_LOCATION;
        // The payload is captured as text now, so a later location fix does not change this queued
        // message.
        msg.obj = locationObj.toString();
        handler.sendMessageDelayed(msg, 1000);
    }

    /**
     * 获取百度,高德地图安装情况
     * **/
    @JavascriptInterface
    public void getInstallationMap() {


        List<String> packageNames = new ArrayList<>();
        packageNames.add("com.baidu.BaiduMap"); // 百度地图
        packageNames.add("com.autonavi.minimap"); // 高德地图


        // Each known package is reported under its own short app key with its installed flag,
        // giving a two-element list in the order of packageNames.
        List<GoMapAppBean> list = new ArrayList<>();
        for (int m = 0; m < packageNames.size(); m++) {
            if (packageNames.get(m).equals("com.baidu.BaiduMap")) {
                boolean baiDuMap_installationInformation = WebLoadActivityExt.checkAPPInstalled(this, packageNames.get(m));
                GoMapAppBean goMapAppBean = new GoMapAppBean();
                goMapAppBean.setAppName("baidumap");
                goMapAppBean.setAppIsInstall(baiDuMap_installationInformation);
                list.add(goMapAppBean);
            }
            if (packageNames.get(m).equals("com.autonavi.minimap")) {
                boolean gaoDeMap_installationInformation = WebLoadActivityExt.checkAPPInstalled(this, packageNames.get(m));
                GoMapAppBean goMapAppBean = new GoMapAppBean();
                goMapAppBean.setAppName("autonavi");
                goMapAppBean.setAppIsInstall(gaoDeMap_installationInformation);
                list.add(goMapAppBean);
            }
        }


        // Bridge methods run off the UI thread, so the WebView call is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Unlike checkList, the JSON array is wrapped in single quotes, so the page
                // receives it as a string.
                mWebView.loadUrl("javascript:getMapAppCallBack('" + new Gson().toJson(list) + "')");
            }
        });
    }

    /**
     * Called from the location callback; unlike webReady it posts with no delay and does not read
     * the MMKV cache.
     */
    private void sendLocationInfo() {
        Message msg = new Message();
        msg.what = GET_LOCATION;
        msg.obj = locationObj.toString();
        handler.sendMessage(msg);
    }

    /**
     * Lets the page close this activity.
     */
    @JavascriptInterface
    public void back() {
        finish();
    }

    @JavascriptInterface
    public void toDetail(String id) {
        Intent intent = new Intent(this, TaskDetailActivity.class).putExtra("id", id);
        // The request code only tags the launch; onActivityResult reloads the list on any
        // RESULT_OK without checking the code.
        startActivityForResult(intent, 6985);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            checkList();
        }
    }

    private void initView() {
        ll_down = findViewById(R.id.ll_down);
        ll_up = findViewById(R.id.ll_up);
        // The manager is given this activity, which implements the TaskListInterFace callbacks
        // below.
        taskListManger = new TaskListManger(this);

        back_iv = this.findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        textView = this.findViewById(R.id.title_tv);
        textView.setText("任务列表");
    }

    private void initListener() {
        ll_down.setOnClickListener(this);
        ll_up.setOnClickListener(this);

    }

    /**
     * Asks before downloading, with a stronger warning when querySafe returns any tasks; on either
     * path, confirming runs the same steps.
     */
    private void getList() {
        List<TaskBean> tasksafe = MyDatabase.getInstance(App.application).taskBeanDao().querySafe();
        if (tasksafe != null && tasksafe.size() > 0) {
            BaseDialog dialog = new MessageDialog.Builder(this)
                    // 标题可以不用填写
                    .setTitle("温馨提示")
                    .setMessage("您有还未上传的任务,下载新任务后会覆盖原有任务,是否继续下载？")
                    .setConfirm(getString(R.string.common_confirm))
                    // 设置取消按钮文本
                    .setCancel(getString(R.string.common_cancel))
                    .create();
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    showProgressDialog();
                    // Local tasks are deleted before getAreaTask is called; the progress dialog
                    // shown above is dismissed by onCallSuccess or onFail.
                    MyDatabase.getInstance(App.application).taskBeanDao().delete();
                    taskListManger.getAreaTask();
                }
            }, R.id.tv_ui_confirm);
            DialogManager.getInstance(this).addShow(dialog);

        } else {
            BaseDialog dialog = new MessageDialog.Builder(this)
                    // 标题可以不用填写
                    .setTitle("温馨提示")
                    .setMessage("下载新任务后会覆盖原有任务,是否继续下载？")
                    .setConfirm(getString(R.string.common_confirm))
                    // 设置取消按钮文本
                    .setCancel(getString(R.string.common_cancel))
                    .create();
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    showProgressDialog();
                    MyDatabase.getInstance(App.application).taskBeanDao().delete();
                    taskListManger.getAreaTask();
                }
            }, R.id.tv_ui_confirm);
            DialogManager.getInstance(this).addShow(dialog);

        }
    }

    /**
     * Only the download and upload bars use this listener; the back button has its own.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_down) {
            getList();

        } else if (v.getId() == R.id.ll_up) {
            BaseDialog dialog = new MessageDialog.Builder(this)
                    // 标题可以不用填写
                    .setTitle("温馨提示")
                    .setMessage("您上传的图斑中可能会覆盖已经上传过的图斑，是否继续上传？")
                    .setConfirm(getString(R.string.common_confirm))
                    // 设置取消按钮文本
                    .setCancel(getString(R.string.common_cancel))
                    .create();
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The tasks to upload are read when the user confirms, not when the dialog
                    // opens.
                    List<TaskBean> datasafe = MyDatabase.getInstance(App.application).taskBeanDao().querySafe();
                    upInfo(datasafe);
                }
            }, R.id.tv_ui_confirm);
            DialogManager.getInstance(this).addShow(dialog);

        }

    }

    /**
     * 上传
     */
    private void upInfo(List<TaskBean> datasafe) {
        // A null or empty list stops with a toast and leaves the counters unchanged.
        if (null == datasafe || datasafe.size() == 0) {
            Toast.makeText(TaskListAct.this, "暂无可上传数据", Toast.LENGTH_SHORT).show();
            return;
        }
        // count is the number of upload results expected; the progress dialog closes once
        // finishCount reaches it, for example after three results for three tasks.
        count = 0;
        finishCount = 0;
        count = datasafe.size();
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            showProgressDialog("上传中 请稍等..");
                            for (TaskBean taskBean : datasafe) {
                                // Each task's detail record is looked up by task id and sent with
                                // its own upInfo call, matching the one result per task that the
                                // counters expect.
                                TaskDetailBean taskDetailBean = MyDatabase.getInstance(App.application).taskDetailDao().queryID(taskBean.id);
                                taskListManger.upInfo(taskDetailBean);
                            }
                        }
                    }

                });


    }

    /**
     * Called when a download finishes: hides the progress dialog and reloads the page from the
     * database; beans is not used beyond a null check.
     */
    @Override
    public void onCallSuccess(List<TaskBean> beans) {
        //请求成功后
        dismissProgressDialog();
        checkList();
        if (null == beans) {
            return;
        }
        beans.size();

    }


    /**
     * Shows the server message and hides the progress dialog; code is not used.
     */
    @Override
    public void onFail(int code, String msg) {
        Toast.makeText(this, "请求失败  ：" + msg, Toast.LENGTH_SHORT).show();
        dismissProgressDialog();
    }

    /**
     * Set by upInfo and advanced by both upload callbacks, with no synchronisation.
     */
    private int count = 0;
    private int finishCount = 0;

    /**
     * Deletes the uploaded task from both tables, the task by bean.taskVerifyInfoId and the detail
     * by the bean, reloads the page, then counts this upload as finished.
     */
    @Override
    public void onUpLoadSuccess(TaskDetailBean bean) {

        try {
            //上传成功 删除本地
            MyDatabase.getInstance(App.application).taskBeanDao().delete(bean.taskVerifyInfoId);
            MyDatabase.getInstance(App.application).taskDetailDao().delete(bean);
            checkList();

            finishCount += 1;

            // Only exact equality closes the dialog; with count 2, the second finished upload
            // closes it, whether it succeeded or failed.
            if (finishCount == count) {
                dismissProgressDialog();

            }
        } catch (Exception e) {

        }


    }

    /**
     * Shows a fixed message that ignores code and msg, and still counts the upload as finished so
     * the dialog can close.
     */
    @Override
    public void onUpLoadFail(int code, String msg) {

        try {
            Toast.makeText(TaskListAct.this, "上传失败:" + "图片上传失败或未找到图片", Toast.LENGTH_SHORT).show();
            finishCount += 1;

            if (finishCount == count) {
                dismissProgressDialog();

            }
        } catch (Exception e) {

        }
    }


    /**
     * 刷新到相机相册，不然看不到照片
     */
    public void refreshToAlbum() {
        // After write-storage permission is granted, copies each file in the external cache
        // Compress folder into the media store, with a toast for an empty folder and one when
        // done.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            File[] files = getImages();
                            if (files == null || files.length == 0) {
                                showToast("暂无可转移图片");
                                return;
                            }
                            for (File file : files) {
                                toAlbum(file);
                            }
                            showToast("转移图片完成");
                        }
                    }
        });
    }

    /**
     * Returns every entry of the external cache's Compress folder, or null when it is missing or
     * is not a directory.
     */
    private File[] getImages() {
        String filePath = getExternalCacheDir().getPath() + "/Compress/";
        File fileAll = new File(filePath);
        if (fileAll.exists() && fileAll.isDirectory()) {
            return fileAll.listFiles();
        } else {
            return null;
        }
    }

    /**
     * 保存图片到相机相册
     */
    private void toAlbum(File file) {
        try {
            // Copies the file into the media store under its file name; a missing file is only
            // logged, and the scan broadcast below still runs.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Asks the media scanner to index the file at its original path as well.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
    }

    /**
     * Accepts names ending in .jpg, .png or .jpeg; the check is case-sensitive, so .JPG is
     * rejected.
     */
    private FileFilter fileFilter = new FileFilter() {

        @Override
        public boolean accept(File file) {
            String tmp = file.getName();
            if (tmp.endsWith(".jpg") || tmp.endsWith(".png")
                    || tmp.endsWith(".jpeg")) {
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        // Drops pending page messages and stops location updates before the activity is torn
        // down.
        handler.removeCallbacksAndMessages(null);
        LocationUtil.getInstance(this).stop();
        super.onDestroy();


    }
}
