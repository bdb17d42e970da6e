/*
 * The page calls the bridge methods on a background thread. Most of them therefore hand their work
 * to runOnUiThread before touching views, dialogs or the permission system, and callPage does the
 * same for evaluateJavascript. Work that needs a permission or another activity is split in two:
 * the bridge stores what it needs (pendingPlugin, filePathCallback) and asks, and the answer comes
 * back through onOk, onRequestPermissionsResult or onActivityResult, which completes it. After
 * login and a location grant, fixes fill one shared pos array, which the online-count timer
 * started on the first fix keeps reading. logout stops both.
 */
package cn.com.brivara.farmlands.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.com.brivara.farmlands.bean.GoAppBean;
import cn.com.brivara.farmlands.utils.AESSecureUtil;
import cn.com.brivara.farmlands.utils.CameraXActivity;
import cn.com.brivara.farmlands.utils.LocationUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivara.common.app.AppApplication;
import com.brivara.common.other.AppConfig;
import com.brivara.common.utils.SharedPreferenceManager;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okio.Okio;

/**
 * The main screen: the portal in an X5 WebView, joined to the helpers of WebLoadActivityExt. The
 * page reaches them through the bridge object "region"; each answer goes back as a call of a page
 * function. When the portal fails to load, the error view offers the offline mode.
 */
public class WebLoadActivity extends AppCompatActivity implements WebLoadActivityExt.PermissionCallBack,
        WebLoadActivityExt.CodeCallBack, WebLoadActivityExt.OnClickNegativeCallBack, SensorEventListener {

    /** The request code WebLoadActivityExt.requestLocationPermission asks with. */
    private static final int LOCATION_PERMISSION_CODE = 200;
    /**
     * Fine and coarse location are asked for together, and onRequestPermissionsResult continues
     * only when every requested permission is granted.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Passed to tipDialog for the app update triggered by update(url).
     */
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /** Session values the login hand-over stores as they come. */
    private static final String[] SESSION_KEYS = {"token", "phone", "mechanismsId", "type", "loginId",
            "userId", "userName", "online_id"};

    private WebView webView;
    private SensorManager sensorManager;
    /**
     * Held between onShowFileChooser and the matching result. answerChooser answers it once and
     * clears it, so a later answer with no pending chooser is ignored.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Set by startPlugin and read by onOk after the permission step. A second startPlugin before
     * then replaces it.
     */
    private GoAppBean pendingPlugin;
    /** Longitude and latitude (BD-09) of the last fix, read by the online timer; null until one. */
    private double[] pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        WebLoadActivityExt.initWebView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Each error this callback reports hands the WebView to showWebViewError, which
                // supplies the error view with the offline choice.
                WebLoadActivityExt.showWebViewError(WebLoadActivity.this, view);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // The callback is stored before the chooser opens. Returning true tells the
                // WebView this activity will answer it, which answerChooser does for every
                // outcome, including cancel.
                filePathCallback = callback;
                WebLoadActivityExt.openImageChooserActivity(WebLoadActivity.this, WebLoadActivity.this, WebLoadActivity.this);
                return true;
            }
        });
        // Exposes each @JavascriptInterface method of this activity to the page under the name
        // region, for example region.login(json).
        webView.addJavascriptInterface(this, "region");
        App.application.initPlugin();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        webView.loadUrl(AppApplication.PORTAL_URL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Devices without an orientation sensor get null here and simply send no azimuth updates.
        Sensor orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (orientation != null) {
            sensorManager.registerListener(this, orientation, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registering in onResume and unregistering here keeps the sensor running only while this
        // screen is in front.
        sensorManager.unregisterListener(this);
    }

    /** values[0] of the orientation sensor is the azimuth in degrees. */
    @Override
    public void onSensorChanged(SensorEvent event) {
        App.application.setRotateDegree(event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * The portal's login: a JSON object with the keys of SESSION_KEYS plus online_token (stored
     * AES-encrypted with the package name) and online_levels (stored as an int). Once location is
     * allowed, the first fix starts the online report.
     */
    @JavascriptInterface
    public void login(String json) {
        // fastjson gives null for an absent key, and Objects.toString turns that into an empty
        // string, so every SESSION_KEYS entry is overwritten. A login without phone stores "" for
        // phone.
        JSONObject user = JSON.parseObject(json);
        for (String key : SESSION_KEYS) {
            SharedPreferenceManager.put(this, key, Objects.toString(user.get(key), ""));
        }
        SharedPreferenceManager.put(this, "online_token",
                AESSecureUtil.encrypt(Objects.toString(user.get("online_token"), ""), AppConfig.getPackageName()));
        // getIntValue yields 0 when online_levels is missing.
        SharedPreferenceManager.put(this, "online_levels", user.getIntValue("online_levels"));
        // The permission request runs on the UI thread. startLocation is given here as the path
        // when permission is already held, while a grant from the system dialog arrives through
        // onRequestPermissionsResult with LOCATION_PERMISSION_CODE.
        runOnUiThread(() -> WebLoadActivityExt.requestLocationPermission(this, this, LOCATION_PERMISSIONS,
                this::startLocation));
    }

    @JavascriptInterface
    public void logout() {
        // The timer, the location updates and pos are cleared together, so that the first fix
        // after the next login starts a new online count.
        runOnUiThread(() -> {
            WebLoadActivityExt.cancelTimer();
            LocationUtil.getInstance(this).stop();
            pos = null;
        });
    }

    private void startLocation() {
        LocationUtil.getInstance(this).TXLocationInit(location -> {
            // Fixes with a non-zero code are dropped and leave pos unchanged.
            if (location.getIntValue("code") != 0) {
                return;
            }
            double[] fix = {location.getDoubleValue("longitude"), location.getDoubleValue("latitude")};
            // Only the first fix creates pos and starts setOnLineCount. Later fixes are copied
            // into the same array in place, so the timer holding that reference reads the newest
            // position without being restarted.
            if (pos == null) {
                pos = fix;
                new WebLoadActivityExt().setOnLineCount(this, pos, this, this);
            } else {
                System.arraycopy(fix, 0, pos, 0, 2);
            }
        });
    }

    /** Appends an entry to the stored online log; time is in epoch milliseconds. */
    @JavascriptInterface
    public void saveOnLineData(String cardNo, String state, String time) {
        // Long.parseLong throws NumberFormatException for a non-numeric time, and then nothing is
        // saved.
        WebLoadActivityExt.saveOnLineData(this, cardNo, state, Long.parseLong(time));
    }

    /** json is a GoAppBean. */
    @JavascriptInterface
    public void startPlugin(String json) {
        // Parsed on the bridge thread and kept for onOk, while the permission dialog itself runs
        // on the UI thread.
        pendingPlugin = new Gson().fromJson(json, GoAppBean.class);
        runOnUiThread(() -> WebLoadActivityExt.requestPluginPermission(this, this, this));
    }

    /** Plug-in permissions granted. */
    @Override
    public void onOk() {
        WebLoadActivityExt.startPlugin(this, pendingPlugin);
    }

    /** json is a GoAppBean whose APK startPlugin has downloaded. */
    @JavascriptInterface
    public void startDlPlugin(String json) {
        GoAppBean bean = new Gson().fromJson(json, GoAppBean.class);
        // The APK is named clientId_versionNo.apk and saved under getSDPath. For example, clientId
        // 12 and version 3.1 give 12_3.1.apk.
        runOnUiThread(() -> WebLoadActivityExt.initDlManager(this, bean, WebLoadActivityExt.getSDPath(this),
                bean.getClientId() + "_" + bean.getVersionNo() + ".apk"));
    }

    @JavascriptInterface
    public void startScan() {
        runOnUiThread(() -> WebLoadActivityExt.startScan(this));
    }

    @JavascriptInterface
    public void update(String url) {
        runOnUiThread(() -> WebLoadActivityExt.tipDialog(this, STORAGE_PERMISSIONS, url));
    }

    @JavascriptInterface
    public void getCode() {
        runOnUiThread(() -> WebLoadActivityExt.getCode(this, false, this));
    }

    @Override
    public void onSuccess(String code) {
        // The code reaches the page as a JSON string, for example getCodeCallBack("A1").
        callPage("getCodeCallBack", code);
    }

    /** phone is the number to dial. */
    @JavascriptInterface
    public void takeCall(String phone) {
        runOnUiThread(() -> WebLoadActivityExt.takeCall(this, "tel:" + phone));
    }

    @JavascriptInterface
    public void toAppSetting() {
        runOnUiThread(() -> WebLoadActivityExt.toAppSetting(this));
    }

    @JavascriptInterface
    public void isPad() {
        // Either check counting the device as a tablet answers true, so the page gets
        // isPadCallBack(true) or isPadCallBack(false).
        callPage("isPadCallBack", WebLoadActivityExt.isPad(this) || WebLoadActivityExt.isTabletDevice(this));
    }

    @JavascriptInterface
    public void getVersionName() {
        callPage("versionCallBack", WebLoadActivityExt.getVersionName(this));
    }

    /**
     * Answers whether the device has a fingerprint reader; if it has one and a fingerprint is
     * enrolled, the check dialog opens (else a toast says none is enrolled).
     */
    @JavascriptInterface
    public void isFinger() {
        runOnUiThread(() -> {
            // isFinger shows the check dialog or the toast first. Independently of that, the page
            // is told whether a reader exists.
            WebLoadActivityExt.isFinger(this);
            callPage("fingerCallBack", WebLoadActivityExt.checkFingerModule(this));
        });
    }

    @JavascriptInterface
    public void showOpenSettingDialog(String content) {
        runOnUiThread(() -> WebLoadActivityExt.showOpenSettingDialog(this, content));
    }

    /** Calls function(value) in the page; value goes as JSON (a quoted string, a boolean). */
    private void callPage(String function, Object value) {
        // Gson quotes and escapes strings, so quotes or line breaks in the value stay inside the
        // argument. A null value becomes null, for example scanResult(null).
        String js = function + "(" + new Gson().toJson(value) + ")";
        // evaluateJavascript has to run on the UI thread, and callPage is also reached from bridge
        // threads.
        runOnUiThread(() -> webView.evaluateJavascript(js, null));
    }

    /** The upload chooser was cancelled. */
    @Override
    public void onClick(View v) {
        // An empty list makes answerChooser pass null, which ends the chooser with no file.
        answerChooser(new ArrayList<>());
    }

    /** Hands the files to the page's file input through takePhotoResult; none answers it empty. */
    private void answerChooser(List<File> files) {
        if (filePathCallback == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        for (File file : files) {
            // Only value[0] of each answer from takePhotoResult is collected.
            WebLoadActivityExt.takePhotoResult(this, file, value -> uris.add(value[0]), null);
        }
        // An empty list is sent as null rather than as an empty array. The callback is then
        // cleared so each chooser gets a single answer.
        filePathCallback.onReceiveValue(uris.isEmpty() ? null : uris.toArray(new Uri[0]));
        filePathCallback = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cases that break hand their files, possibly none, to answerChooser, while the cases
        // that return leave the chooser alone.
        List<File> files = new ArrayList<>();
        switch (requestCode) {
            case IntentIntegrator.REQUEST_CODE:
                // Scan results answer the page through scanResult, not the file chooser. A
                // cancelled scan gives null contents.
                callPage("scanResult", IntentIntegrator.parseActivityResult(resultCode, data).getContents());
                return;
            case WebLoadActivityExt.FILE_CHOOSER_RESULT_CODE:
                if (resultCode == RESULT_OK) {
                    try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                        // The picked content is read fully and written out through saveFile, so
                        // the page gets a file this app wrote rather than the picker's content
                        // URI.
                        files.add(new WebLoadActivityExt().saveFile(this, Okio.buffer(Okio.source(in)).readByteArray()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case WebLoadActivityExt.TAKE_PHOTO_REQUEST_CODE:
            case WebLoadActivityExt.TAKE_MULTI_PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // CameraXActivity returns the paths of all photos taken in one session, one or
                    // several.
                    for (String path : data.getStringArrayExtra(CameraXActivity.EXTRA_PATHS)) {
                        files.add(new File(path));
                    }
                }
                break;
            case IDCardCamera.TYPE_IDCARD_FRONT:
                // The ID card camera signals success with its own RESULT_CODE, not RESULT_OK.
                if (resultCode == IDCardCamera.RESULT_CODE) {
                    files.add(new File(IDCardCamera.getImagePath(data)));
                }
                break;
            default:
                // Any other request code leaves filePathCallback pending and untouched.
                return;
        }
        answerChooser(files);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // granted starts false for an empty result array, as after a cancelled request, and is
        // then and-ed with each result, so one denial stops the follow-up. For example, [GRANTED,
        // DENIED] gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            return;
        }
        // The plug-in code resumes the launch of pendingPlugin, and the location code starts
        // location updates. Other codes do nothing here.
        if (requestCode == WebLoadActivityExt.PERMISSION_PLUGIN_CODE) {
            onOk();
        } else if (requestCode == LOCATION_PERMISSION_CODE) {
            startLocation();
        }
    }
}
