/*
 * Hosts a local task-detail page in a WebView and serves as its JavaScript bridge under the name
 * "region". When the page calls webReady, two messages are queued one second out: one pushes the
 * user info and the stored task detail, and one pushes cached coordinates. Location fixes update
 * the shared static locationObj and post their own location message. Main-thread handling drops
 * payloads whose longitude reads as zero, forwards the rest to the page, and then stops locating.
 * Photos from the camera or gallery are watermarked with name, coordinates, place and time and
 * saved to the cache. Edited task JSON from the page is written back to the database, which ends
 * the activity with RESULT_OK.
 */
package cn.com.brivara.farmlands.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import com.tencent.smtt.sdk.ValueCallback;
import android.widget.Toast;

import cn.com.brivara.farmlands.R;
import cn.com.brivara.farmlands.bean.GoMapAppBean;
import cn.com.brivara.farmlands.bean.TaskDetailBean;
import cn.com.brivara.farmlands.db.MyDatabase;
import cn.com.brivara.farmlands.utils.GlideEngine;
import cn.com.brivara.farmlands.utils.LocationUtil;
import cn.com.brivara.farmlands.utils.TimeUtils;
import cn.com.brivara.farmlands.utils.dialog.superdialog.BitmapUtils;

import com.alibaba.fastjson.JSONObject;
import com.brivara.common.utils.SharedPreferenceManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.MediaUtils;
import com.tencent.mmkv.MMKV;
import com.tsy.sdk.myokhttp.util.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

public class TaskDetailActivity extends BaseWebViewActivity {


    /**
     * Static, so every instance of this activity shares it. The bridge thread and the location
     * callback write it, each holding its monitor. The watermark step and the handler read it.
     */
    private static  volatile JSONObject locationObj=new JSONObject();
    /**
     * Task key from the "id" intent extra; the handler looks up the TaskDetailBean by it.
     */
    private String id;
    /**
     * Message code for location payloads; code 0 is the user-info and task-detail push.
     */
    private static final  int GET_LOCATION=2001;

    private  String addrName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ativity_task_detail);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        id = getIntent().getStringExtra("id");
        initWebView();

        // The page calls these @JavascriptInterface methods as region.webReady(),
        // region.getCamera() and so on, on a bridge thread rather than the main thread.
        mWebView.addJavascriptInterface(this, "region");


        // Load the local folder as the URL entry (starting point)
        mWebView.loadUrl("file:///android_asset/androdhtml/detail.html");
        // Started after the page load is queued, so a fix can come before or after webReady; each
        // fix posts its own message.
        initLocation();
    }
    @JavascriptInterface
    public void webReady() {
        // Same one-second delay as the location message below, and queued before it, so the detail
        // push is handled first.
        handler.sendEmptyMessageDelayed(0, 1000);
        // This runs on the bridge thread and fixes arrive on the main thread, so both write the
        // shared object under its lock.
        synchronized (locationObj) {
            // These four puts replace any lat and lng a live fix already stored with the cached
            // MMKV values, which default to an empty string. Any currentLocation already stored is
            // kept.
            locationObj.put("latitude", MMKV.defaultMMKV().decodeString("lat",""));
            locationObj.put("longitude", MMKV.defaultMMKV().decodeString("lng",""));
            locationObj.put("lat", MMKV.defaultMMKV().decodeString("lat",""));
            locationObj.put("lng", MMKV.defaultMMKV().decodeString("lng",""));
            Message message=new Message();
            message.what=GET_LOCATION;
            // Taken as a string while the lock is held, so later writes do not change this
            // payload.
            message.obj=locationObj.toString();
            handler.sendMessageDelayed(message,1000);
        }
    }


    //初始化腾讯定位
    private void initLocation() {
        LocationUtil.getInstance(this).TXLocationInit(new LocationUtil.onLocationResult() {
            @Override
            public void onLocationSuccess(JSONObject data) {
                // Only results that carry "original_latitude" are used. The coordinates come from
                // the original_* keys and the place comes from "addr".
                if (data != null && data.containsKey("original_latitude")) {
                    synchronized (locationObj) {
                        locationObj.put("lat", data.getString("original_latitude"));
                        locationObj.put("lng", data.getString("original_longitude"));
                        locationObj.put("currentLocation",data.getString("addr"));
                        // Called while the lock is still held, so the snapshot matches the three
                        // puts above.
                        sendLocationInfo();
                    }
                }
            }
        });
    }
    /**
     * Sends at once, with no delay. It does not take the lock itself and depends on its one caller
     * holding it.
     */
    private void sendLocationInfo() {
        Message message=new Message();
        message.what=GET_LOCATION;
        message.obj=locationObj.toString();
        handler.sendMessage(message);
    }
    @JavascriptInterface
    public void back() {
        finish();
    }

    @JavascriptInterface
    public void getCamera() {

        // The camera opens only when both permissions are granted. A partial grant returns without
        // any message to the page.
        XXPermissions.with(TaskDetailActivity.this)
                .permission(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            return;
                        }
                        PictureSelector
                                .create(TaskDetailActivity.this)
                                .openCamera(SelectMimeType.ofImage())

                                .buildLaunch(R.id.fragment_container, new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        analyticalSelectResults(result);
                                    }

                                    @Override
                                    public void onCancel() {
                                        LogUtils.e("aaaaaa", "cancel");
                                    }
                                });
                    }
                });

    }
    @JavascriptInterface
    public void getUpload() {

        // Single-image gallery pick with no camera tile. Unlike getCamera, it asks for no
        // permission first.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .buildLaunch(R.id.fragment_container, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        analyticalSelectResults(result);
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.e("aaaaaa", "cancel");
                    }
                });

    }

    /**
     * Each item is decoded from its real path, watermarked and saved as a JPEG under the external
     * cache's Compress folder. Each saved item, or its original path if saving fails, is reported
     * to the page's checkAferread; an item that cannot be decoded reports nothing.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {


            // A width or height of 0 means the picker reported no size. The size is then read from
            // the file, with separate image and video readers.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(this, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(PictureAppMaster.getInstance().getAppContext(), media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
            LogUtils.e("PhotoPicker", "文件路径: " + media.getAvailablePath());
            LogUtils.e("PhotoPicker", "文件名: " + media.getFileName());
            LogUtils.e("PhotoPicker", "是否压缩:" + media.isCompressed());
            LogUtils.e("PhotoPicker", "压缩:" + media.getCompressPath());
            LogUtils.e("PhotoPicker", "原图:" + media.getPath());
            LogUtils.e("PhotoPicker", "绝对路径:" + media.getRealPath());
            LogUtils.e("PhotoPicker", "是否裁剪:" + media.isCut());
            LogUtils.e("PhotoPicker", "裁剪:" + media.getCutPath());
            LogUtils.e("PhotoPicker", "是否开启原图:" + media.isOriginal());
            LogUtils.e("PhotoPicker", "原图路径:" + media.getOriginalPath());
            LogUtils.e("PhotoPicker", "沙盒路径:" + media.getSandboxPath());
            LogUtils.e("PhotoPicker", "原始宽高: " + media.getWidth() + "x" + media.getHeight());
            LogUtils.e("PhotoPicker", "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
            LogUtils.e("PhotoPicker", "文件大小: " + media.getSize());

            String path = getExternalCacheDir().getPath() + "/Compress/";

            File file = new File(path);   //文件夹对象
            if (!file.exists()) {
                file.mkdirs();  //创建文件夹
            }
            // The name resolves only to the second, for example IMG_yyyyMMdd_HHmmss.jpg, so two
            // items saved in the same second get the same path.
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String picName = file.getAbsolutePath() + File.separator + "IMG_" + df.format(new Date()) + ".jpg";

            File f = new File(picName);   //文件对象
            Bitmap src = BitmapFactory.decodeFile(media.getRealPath());
            // A file that can't be read or decoded gives no photo.
            if (src == null) {
                continue;
            }
            // Covers the whole source, from 0,0 to its full width and height.
            Bitmap copyBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight());

            String name = (String) SharedPreferenceManager.get(this, "userName", "");
            String addr = "";
            String lng = "";
            String lat = "";
            // After webReady "lng" is always present, so these may be the cached MMKV values
            // rather than a live fix. Only a live fix brings a place; until then it stays empty.
            if (locationObj != null && locationObj.containsKey("lng")){
                lat = locationObj.getString("lat");
                lng = locationObj.getString("lng");
                // A missing currentLocation reads as null, and Objects.toString turns it into "".
                addr = Objects.toString(locationObj.getString("currentLocation"), "");
            }
            String timeFormat = TimeUtils.getTime();

            // Five CRLF-separated lines (name, latitude, longitude, place, time) are drawn at the
            // bottom left in white, 16 dp text, offset by 15 and 20 dp.
            String watermarkText = "姓名：" + name + "\r\n" + "北纬：" + lat + "\r\n" + "东经：" + lng + "\r\n" + "地点：" + addr + "\r\n" + "时间：" + timeFormat;
            int textSize = 16;
            int paddingLeft = 15, paddingBottom = 20;


            Bitmap watermarkedBmp = TimeUtils.drawTextToLeftBottom(this, copyBitmap, watermarkText, textSize, getResources().getColor(R.color.white), paddingLeft, paddingBottom);

            // On success the page gets the watermarked copy. Otherwise it gets the untouched
            // original path.
            if (BitmapUtils.saveBitmap(watermarkedBmp, picName)) {
                // Gson turns the path into a quoted, escaped JSON string, which the JavaScript
                // call takes as a string literal.
                mWebView.loadUrl("javascript:checkAferread(" + new GsonBuilder().create().toJson(picName) + ")");
            } else {
                mWebView.loadUrl("javascript:checkAferread(" + new GsonBuilder().create().toJson(media.getRealPath()) + ")");

            }

        }
    }


    /**
     * Created with the activity on the main thread, so both message kinds are handled there, where
     * WebView calls are allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {

                Map<String, String> map = new HashMap<>();
                map.put("id", SharedPreferenceManager.get(TaskDetailActivity.this, "userId","").toString());
                // The stored values are read with "" as the default, so a missing user gives empty
                // id and name, not null.
                map.put("name", SharedPreferenceManager.get(TaskDetailActivity.this, "userName","").toString());

                mWebView.loadUrl("javascript:getUserInfo(" + new GsonBuilder().create().toJson(map) + ")");


                // The detail lookup runs on the main thread.
                TaskDetailBean detailBean = MyDatabase.getInstance(App.application).taskDetailDao().queryID(id);
                // With no stored task, the page gets the user info but no detail, and the activity
                // shows a short toast and closes.
                if (detailBean == null) {
                    Toast.makeText(TaskDetailActivity.this, "任务不存在", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    LogUtils.e("webReady", "bena" + detailBean.toString());
                    mWebView.loadUrl("javascript:checkDetail(" + new GsonBuilder().create().toJson(detailBean) + ")");
                }


            }else if (msg.what==GET_LOCATION){
                if(msg.obj==null){
                    return;
                }
                long lng=0;
                boolean isLngError=false;
                try {
                    org.json.JSONObject jsonObject=new org.json.JSONObject(msg.obj.toString());
                    if(jsonObject.has("lng")){
                        // optLong parses string values through a double and truncates it. "113.26"
                        // becomes 113 and is forwarded. The empty cached value becomes 0 and is
                        // dropped, and so is any longitude between -1 and 1.
                        lng=jsonObject.optLong("lng");
                    }
                    if(lng==0){
                        isLngError=true;
                    }else {
                        isLngError=false;
                    }
                } catch (JSONException e) {
                    // A payload that is not valid JSON is rethrown unchecked from the main thread.
                    throw new RuntimeException(e);
                }
                if(isLngError){
                    return;
                }
                LogUtils.e("TaskDetailAct","json:"+msg.obj.toString());
                // The JSON text goes in single quotes, so the page receives it as a string to
                // parse.
                String js = "getLocation('" + msg.obj + "')";
                mWebView.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
                // Runs after the first forwarded payload, and that can be the cached one from
                // webReady, in which case locating ends before any live fix arrives.
                LocationUtil.getInstance(TaskDetailActivity.this).stop();
            }
        }
    };


    @JavascriptInterface
    public void refreshDetailInfo(final String taskJson) {
        LogUtils.e("refreshDetailInfo", "refreshDetailInfo: " + taskJson);
        // Runs on the bridge thread, so these database writes stay off the main thread.
        TaskDetailBean taskBean = new GsonBuilder().create().fromJson(taskJson, TaskDetailBean.class);
        MyDatabase.getInstance(App.application).taskDetailDao().upDate(taskBean);
        // Marks the task list entry for the same taskVerifyInfoId with "1".
        MyDatabase.getInstance(App.application).taskBeanDao().upDateSafe(taskBean.taskVerifyInfoId, "1");


        // The caller receives RESULT_OK only after both writes return.
        setResult(Activity.RESULT_OK);
        finish();

    }
    //查询手机上是否有导航软件
    @JavascriptInterface
    public void getInstallationMap(){
        List<String> mAppList;
        mAppList = new ArrayList<>();
        mAppList.add("com.baidu.BaiduMap");
        mAppList.add("com.autonavi.minimap");


        List<GoMapAppBean> list=new ArrayList<>();
        // Each package string matches one branch, so the list holds one bean per package in list
        // order: "baidumap" first, then "autonavi".
        for (int i = 0; i < mAppList.size(); i++) {
            if (mAppList.get(i).equals("com.baidu.BaiduMap")){
                boolean isInstallMap = WebLoadActivityExt.checkAPPInstalled(TaskDetailActivity.this, mAppList.get(i));
                GoMapAppBean bean=new GoMapAppBean();
                bean.setAppName("baidumap");
                bean.setAppIsInstall(isInstallMap);
                list.add(bean);

            }
            if (mAppList.get(i).equals("com.autonavi.minimap")){
                boolean isInstallMap = WebLoadActivityExt.checkAPPInstalled(TaskDetailActivity.this, mAppList.get(i));
                GoMapAppBean bean=new GoMapAppBean();
                bean.setAppName("autonavi");
                bean.setAppIsInstall(isInstallMap);
                list.add(bean);
            }
        }


        // Bridge methods run off the main thread, so the WebView call is posted to the UI thread.
        // The list goes over as a single-quoted JSON string.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:getMapAppCallBack(" + "'" + new Gson().toJson(list) + "'" + ")");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the location listener before the activity is torn down, because it would otherwise
        // keep delivering into this instance and the static locationObj. Pending page messages
        // are dropped with it.
        handler.removeCallbacksAndMessages(null);
        LocationUtil.getInstance(this).stop();
        super.onDestroy();
    }

}
