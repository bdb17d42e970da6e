/*
 * Static helpers behind a WebView host screen: WebView and location settings, plugin APK download
 * and install, app-update download and install, runtime permission prompts, image capture and
 * saving, fingerprint prompts, a periodic online-presence report, and small device and preference
 * utilities. Download callbacks run on worker threads and reach the UI only through pluginHandler,
 * which runs on the main looper. The plugin flow keeps its dialogs, progress bar, target directory
 * and file name in static fields, so starting a second download before the first finishes
 * overwrites them. The update flow does the same with pd. Permission helpers store "first request"
 * flags in shared preferences, so an explanation dialog appears before the first system prompt.
 */
package cn.com.brivara.farmlands.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import cn.com.brivara.farmlands.Fingerprint.dialog.CommonTipDialog;
import cn.com.brivara.farmlands.Fingerprint.util.PhoneInfoCheck;
import cn.com.brivara.farmlands.R;
import cn.com.brivara.farmlands.bean.GoAppBean;
import cn.com.brivara.farmlands.bean.OnLineBean;
import cn.com.brivara.farmlands.utils.ApkUtils;
import cn.com.brivara.farmlands.utils.CameraXActivity;
import cn.com.brivara.farmlands.utils.CustomCaptureActivity;
import cn.com.brivara.farmlands.utils.FingerUtil;
import cn.com.brivara.farmlands.utils.PermissionUtils;
import cn.com.brivara.farmlands.utils.Result;
import cn.com.brivara.farmlands.utils.dialog.superdialog.SuperDialog;
import cn.com.jalrenix.module.updater.ProgressListener;
import cn.com.jalrenix.module.updater.Updater;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocationClientOption;
import com.brivara.base.BaseDialog;
import com.brivara.common.http.api.OnLinePeopleApi;
import com.brivara.common.other.AppConfig;
import com.brivara.common.ui.dialog.MessageDialog;
import com.brivara.common.ui.dialog.WaitDialog;
import com.brivara.common.utils.NetUtils;
import com.brivara.common.utils.SharedPreferenceManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.integration.android.IntentIntegrator;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.limpoxe.fairy.content.PluginDescriptor;
import com.limpoxe.fairy.manager.PluginManagerHelper;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.ryg.dynamicload.internal.DLIntent;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.dynamicload.internal.DLPluginPackage;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xutils.http.RequestParams;
import org.xutils.x;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * Almost every member is static. saveFile and setOnLineCount are instance methods but read no
 * instance fields, and setOnLineCount stores its Timer in the static timer field.
 */
public class WebLoadActivityExt {

    /**
     * The tag is built from WebLoadActivity's simple name, so log lines written here appear under
     * that activity's tag.
     */
    private static final String TAG = WebLoadActivity.class.getSimpleName();
    /**
     * openImageChooserActivity passes request codes 1002–1004 to the camera and picker screens, so
     * the calling activity must check for these same values when results come back.
     */
    public static final int TAKE_PHOTO_REQUEST_CODE = 1002; //照相请求码
    public static final int FILE_CHOOSER_RESULT_CODE = 1003;
    public static final int TAKE_MULTI_PHOTO_REQUEST_CODE = 1004;  // 连拍请求码

    /**
     * The plugin flows below compare against bean.getPackageName(), not this constant.
     */
    public static final String PLUGIN_PACKAGE_NAME = "com.sinochem.agriculture";
    /**
     * startPlugin sets pluginName and PLUGIN_LOCAL_PATH, and pluginHandler reads them later to
     * build the install path. A second startPlugin before message 0 arrives changes which file
     * gets installed.
     */
    public static String pluginName;
    public static String PLUGIN_LOCAL_PATH;
    /**
     * showInstallDialog creates this wait dialog and message 3 of pluginHandler dismisses it.
     */
    private static BaseDialog mWaitDialog;

    /**
     * requestPluginPermission asks for storage and camera together under request code
     * PERMISSION_PLUGIN_CODE.
     */
    public static String[] PERMISSION_PLUGIN = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    public static int PERMISSION_PLUGIN_CODE = 12;

    /**
     * These are shared-preference keys. Each FIRST_* key reads as true until the matching
     * explanation dialog has been confirmed once.
     */
    public static final String ON_LINE_UPLOAD_TIME = "ON_LINE_UPLOAD_TIME";
    public static final String ON_LINE_DATA = "ON_LINE_DATA";
    public static final String IS_OPEN_FINGERPRINT_LOG = "IS_OPEN_FINGERPRINT_LOG";
    public static final String IS_FIRST_REQUEST_LOCATION = "FIRST_LOCATION";
    public static final String IS_FIRST_REQUEST_CAMERA = "FIRST_CAMERA";
    public static final String IS_FIRST_REQUEST_FILE = "FIRST_FILE";
    public static final String END_TIME = "END_TIME";


    /**
     * WebView 设置
     */
    public static void initWebView(WebView webView) {
        // DOM storage and the database API are enabled so that pages using localStorage or Web SQL
        // keep their data between loads.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        //支持地址定位
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The app cache ceiling is 1024 * 1024 * 80 = 83,886,080 bytes.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 80);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowContentAccess(true);

        // Pages loaded from file: URLs may read other file: URLs, but because universal access
        // stays false they cannot read content from other origins.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // JavaScript is required for the page logic and for opening windows automatically, which
        // is enabled above.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setSavePassword(false);
        // Built-in pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
    }

    /**
     * 地图参数设置
     *
     * @return AMapLocationClientOption
     */
    public static AMapLocationClientOption getMapOption() {
        AMapLocationClientOption mapOption = new AMapLocationClientOption();
        mapOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mapOption.setGpsFirst(true);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mapOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mapOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mapOption.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        mapOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // setLocationProtocol is static, so it affects every AMapLocationClientOption in the
        // process, not only this instance.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mapOption.setSensorEnable(true);//可选，设置是否使用传感器。默认是false
        mapOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mapOption.setLocationCacheEnable(false); //可选，设置是否使用缓存定位，默认为true
        // Because once-location is off, the client keeps producing fixes every 3000 ms until it is
        // stopped.
        mapOption.setInterval(3000);//可选，设置定位间隔。默认为2秒
        return mapOption;
    }

    /**
     * 获取沙盒路径
     */
    public static String getSDPath(Context context) {
        File sdDir;
        // If external storage is not mounted, the method falls back to the app's internal files
        // directory.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            // From Android 10 the method uses the app-specific external directory instead of the
            // storage root. That directory needs no storage permission and is removed when the app
            // is uninstalled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sdDir = context.getExternalFilesDir(null);
            } else {
                sdDir = Environment.getExternalStorageDirectory();//获取根目录
            }
        } else {
            sdDir = context.getFilesDir();
        }
        return sdDir.toString();
    }


    /**
     * showInstallDialog needs this context later, when pluginHandler runs after the download
     * finishes, so it must still be a live window context at that point.
     */
    public static Context pluginContext;

    /**
     * 获取插件路径并根据是否已安装直接启动或下载
     *
     * @param context
     * @param bean
     */
    public static void startPlugin(Context context, GoAppBean bean) {
        pluginContext = context;
        PLUGIN_LOCAL_PATH = getSDPath(context);
        // For example, client id "abc" and version "2" give "abc_2.apk", which is saved under
        // PLUGIN_LOCAL_PATH.
        pluginName = bean.getClientId() + "_" + bean.getVersionNo() + ".apk";

        ArrayList<PluginDescriptor> plugins = PluginManagerHelper.getPlugins();
        boolean isInstall = false;
        // Installed plugins are matched by package name only, so a plugin installed in any version
        // counts as present and a new versionNo does not start a download here.
        if (plugins.size() > 0) {
            for (PluginDescriptor pluginDescriptor : plugins) {
                if (pluginDescriptor.getPackageName().equals(bean.getPackageName())) {
                    isInstall = true;
                    break;
                }
            }
        }
        if (isInstall) {//安装了该APP
            Intent intent = new Intent();
            // The launch uses the bean's class name in the host context and passes the bean's
            // client id and code as the extras "appId" and "code".
            intent.setClassName(context, bean.getClassName());
            intent.putExtra("appId", bean.getClientId());
            intent.putExtra("code", bean.getCode());
            context.startActivity(intent);
        } else {
            //未安装，下载插件
            View downView = LayoutInflater.from(context).inflate(R.layout.plugin_download_dialog, null);
            // progressBar and baseDialog are static so that pluginHandler can update and dismiss
            // them when messages arrive.
            progressBar = downView.findViewById(R.id.progress);
            baseDialog = new BaseDialog(context);
            baseDialog.setContentView(downView);
            baseDialog.show();
            // The listener runs on an OkHttp worker thread, so each event is forwarded as a
            // message: 0 for success, 1 for progress with the percentage in obj, 2 for failure.
            downloadPlugin(bean.getDownloadUrl(), PLUGIN_LOCAL_PATH, pluginName, new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    pluginHandler.sendEmptyMessage(0);
                }

                @Override
                public void onDownloading(int progress) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = progress;
                    pluginHandler.sendMessage(message);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    pluginHandler.sendEmptyMessage(2);
                }
            });
        }
    }

    public static BaseDialog baseDialog;
    public static ProgressBar progressBar;

    /**
     * The handler is bound to the main looper, so dialog and progress-bar changes requested from
     * the download and installer threads run on the UI thread.
     */
    static Handler pluginHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // On success the download dialog closes and the wait dialog opens. installPlugin
                // then runs on its own thread, and when it returns, dismissInstallDialog posts
                // message 3 back here to close the wait dialog.
                case 0:
                    baseDialog.dismiss();
                    showInstallDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            PluginManagerHelper.installPlugin(PLUGIN_LOCAL_PATH + "/" + pluginName);
                            dismissInstallDialog();
                        }
                    }, "t-demo-installer").start();
                    break;
                case 1:
                    // obj holds the boxed Integer created in onDownloading.
                    int progress = (int) msg.obj;
                    progressBar.setProgress(progress);
                    break;
                case 2:
                    baseDialog.dismiss();
                    ToastUtils.show("插件下载失败，请稍后再试");
                    break;
                // The null and isShowing checks make a late or repeated message 3 do nothing.
                case 3:
                    if (mWaitDialog != null) {
                        if (mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Installs a fixed APK from the storage root on a background thread, with no dialog and no
     * result handling.
     */
    public static void testInStallPlugin() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PluginManagerHelper.installPlugin(Environment.getExternalStorageDirectory().getAbsolutePath() + "/agriculture-release.apk");
            }
        }, "t-demo-installer").start();
    }

    public static boolean isTestUser(Context context) {
        String testPhones = ",13800000000,";
        // If the stored phone is only part of a listed number, it is wrapped as ",<digits>," and
        // not found. For example, the last ten digits of the listed number return false.
        String phone = (String) SharedPreferenceManager.get(context, "phone", "");
        // 以逗号分隔整号匹配，空号码不算测试用户
        if (testPhones.indexOf("," + phone + ",") > -1) {
            return true;
        }
        return false;
    }

    /**
     * 仅对测试用户显示调试提示
     *
     * @param context
     * @param message
     */
    public static void testShow(Context context, String message) {
        if (isTestUser(context)) {
            ToastUtils.show(message);
        }
    }

    /**
     * 安装显示
     */
    public static void showInstallDialog() {
        // The dialog uses pluginContext, which startPlugin saved.
        mWaitDialog = new WaitDialog.Builder(pluginContext)
                .setMessage("插件安装中...")
                .create();
        mWaitDialog.show();
    }

    public static void dismissInstallDialog() {
        // This runs on the installer thread, so it posts message 3 instead of touching the dialog
        // directly.
        pluginHandler.sendEmptyMessage(3);
    }

    /**
     * 下载插件
     *
     * @param url
     * @param destFileDir
     * @param destFileName
     * @param listener
     */
    public static void downloadPlugin(final String url, final String destFileDir, final String destFileName, OnDownloadListener listener) {
        // Each call builds a new OkHttpClient. enqueue returns immediately, and both callbacks run
        // off the main thread.
        final Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                File destDir = new File(destFileDir);
                // Missing directories are created. An existing file with the same name is
                // overwritten when the stream opens.
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                File destFile = new File(destDir, destFileName);
                try {
                    is = response.body().byteStream();
                    // A non-2xx status throws inside the try before the output file is opened. It
                    // therefore reaches onDownloadFailed like a network error, and no file is
                    // written.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(destFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // The percentage comes from bytes received so far. For example, 512 KB of
                        // a 2048 KB body gives 0.25 * 100 = 25. Progress is reported after every
                        // read of up to 2048 bytes, so listeners receive many repeated values.
                        int progress = (int) (sum * 1.0f / total * 100);
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // onDownloadSuccess is called after the flush but before the finally block
                    // closes the stream.
                    listener.onDownloadSuccess(destFile);
                } catch (Exception e) {
                    // Any exception thrown while reading, writing or inside the listener's own
                    // callbacks ends up here as a failure.
                    listener.onDownloadFailed(e);
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * All three methods are invoked on the OkHttp callback thread, not the main thread.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    /**
     * 根据错误码获取错误信息
     *
     * @param code
     */
    public static String getErrMsg(int code) {
        // Codes that are not listed, such as 7, fall through to the default, which appends the
        // number, giving "失败: 其他 code=7".
        switch (code) {
            case 0:
                return "成功";
            case 1:
                return "失败: 安装文件未找到";
            case 2:
                return "失败: 复制安装文件到安装目录失败";
            case 3:
                return "失败: 安装文件验证失败";
            case 4:
                return "失败: 插件和宿主签名串不匹配";
            case 5:
                return "失败: 插件Manifest文件解析出错";
            case 6:
                return "失败: 同版本插件已加载,无需安装";
            case 8:
                return "失败: 当前系统版本过低,不支持此插件";
            case 9:
                return "失败: 插件要求的宿主版本和当前宿主版本不匹配";
            case 21:
                return "失败: 插件不存在";
            case 27:
                return "失败: 删除插件失败";
            default:
                return "失败: 其他 code=" + code;
        }
    }

    public static void startFingerprint(Context context) {
        PhoneInfoCheck.getInstance(context, Build.BRAND).startFingerprint();
    }

    /**
     * 提示去设置指纹
     *
     * @param context
     * @param content 提示内容
     */
    public static void showOpenSettingDialog(Context context, String content) {
        CommonTipDialog tipDialog = new CommonTipDialog(context);
        tipDialog.setSingleButton(false);
        tipDialog.setContentText(content);
        // Confirm calls startFingerprint with the same context. Cancel adds nothing beyond what
        // the dialog itself does.
        tipDialog.setOnDialogButtonsClickListener(new CommonTipDialog.OnDialogButtonsClickListener() {
            @Override
            public void onConfirmClick(View v) {
                startFingerprint(context);
            }

            @Override
            public void onCancelClick(View v) {

            }
        });
        tipDialog.show();
    }

    /**
     * 插件所需存储和相机权限
     *
     * @param activity 上下文
     * @param context  上下文
     * @param callBack 回调
     */
    public static void requestPluginPermission(Activity activity, Context context, PermissionCallBack callBack) {
        // The explanation dialog is shown first unless both flags have already been cleared.
        // Confirming it clears both flags and asks the system for both permissions with code 12.
        boolean isFirstFile = (Boolean) SharedPreferenceManager.get(context, IS_FIRST_REQUEST_FILE, true);
        boolean isFirstCamera = (Boolean) SharedPreferenceManager.get(context, IS_FIRST_REQUEST_CAMERA, true);
        if (!isFirstFile && !isFirstCamera) {
            // From the second request on, the current state is checked. onOk is called only when
            // the permissions are already held, and this method never calls it after a new system
            // request.
            PermissionUtils.checkMorePermissions(context, PERMISSION_PLUGIN, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    callBack.onOk();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    showDialog(activity, "提示", "使用此功能需要访问您存储和相机权限，否则无法使用", new DialogCallBack() {
                        @Override
                        public void onYes() {
                            SharedPreferenceManager.put(context, IS_FIRST_REQUEST_CAMERA, false);
                            SharedPreferenceManager.put(context, IS_FIRST_REQUEST_FILE, false);
                            PermissionUtils.requestMorePermissions(context, PERMISSION_PLUGIN, PERMISSION_PLUGIN_CODE);
                        }
                    });
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    // When the permissions have been denied with "don't ask again", the dialog
                    // offers the system settings page. Choosing cancel does nothing.
                    showDialog(activity, "提示", "去设置", "由于您拒绝app访问您的相机或存储权限，无法使用该功能，您可以进入系统设置进行修改", new DialogCallBackWithNo() {
                        @Override
                        public void onYes() {
                            PermissionUtils.toAppSetting(context);
                        }

                        @Override
                        public void onNo() {

                        }
                    });
                }
            });
        } else {
            showDialog(activity, "提示", "使用此功能需要访问您存储和相机权限，否则无法使用", new DialogCallBack() {
                @Override
                public void onYes() {
                    SharedPreferenceManager.put(context, IS_FIRST_REQUEST_CAMERA, false);
                    SharedPreferenceManager.put(context, IS_FIRST_REQUEST_FILE, false);
                    PermissionUtils.requestMorePermissions(context, PERMISSION_PLUGIN, PERMISSION_PLUGIN_CODE);
                }
            });
        }
    }

    /**
     * 判断是否是pad
     *
     * @param context
     * @return
     */
    public static boolean isTabletDevice(Context context) {
        // Compares the screen size class, so LARGE and XLARGE configurations return true. isPad
        // instead measures the physical diagonal in inches.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public File saveFile(Context context, byte[] bytes) throws IOException {
        // createTempFile with a null suffix names the file "image<random>.tmp" in the cache
        // directory. The method returns null if the file cannot be opened or written.
        File localFile = File.createTempFile("image", null, context.getCacheDir());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(localFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        try {
            bos.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return localFile;
    }

    /**
     * 保存Bitmap到本地
     *
     * @param context
     * @param bitmap
     * @return
     */
    public static File saveBitmapFile(Context context, Bitmap bitmap) {
        // The image is written as a JPEG at quality 100 to <external
        // cache>/Compress/IMG_yyyyMMdd_HHmmss.jpg. Two saves in the same second share a name, so
        // the second overwrites the first. The File is returned even when writing throws.
        String parent = context.getExternalCacheDir().getPath();
        String targetPath = parent + "/Compress/";
        File targetDir = new File(targetPath);
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        File file = new File(targetDir.getAbsolutePath() + File.separator + "IMG_" + df.format(new Date()) + ".jpg");//将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Base64转化为Bitmap
     *
     * @param data
     * @return
     */
    public static Bitmap Base64ToBitmap(String data) {
        try {
            //对数据进行解码
            byte[] image = android.util.Base64.decode(data, android.util.Base64.DEFAULT);
            //把数据转换成图片
            return BitmapFactory.decodeByteArray(image, 0, image.length, null);
        } catch (Exception e) {
            Log.d(TAG, "Base64ToBitmap: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    public static void takePhotoResult(Context context, File localFile, ValueCallback<Uri[]> filePathCallbackSave,
                                       ValueCallback<Uri> onFileCallbackSave) {
        // Only one callback receives the URI. The array form is used when it is present, and the
        // single-URI form only when the array callback is null.
        if (filePathCallbackSave != null) {
            filePathCallbackSave.onReceiveValue(new Uri[]{
                    Uri.fromFile(localFile),
            });
        } else {
            if (onFileCallbackSave != null) {
                onFileCallbackSave.onReceiveValue(Uri.fromFile(localFile));
            }
        }
        // saveImage runs whether or not either callback was given.
        saveImage(context,localFile);
    }

    /**
     *  保存图片到相册（拍照）
     * @param file
     */
    public static void saveImage(Context context,File file) {
        // The file name is made from the current epoch milliseconds, for example "shy_" followed
        // by the millisecond count and ".jpg".
        String fileName = "shy_" + System.currentTimeMillis() + ".jpg";
        //创建file
        File imageFile = new File(file, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            Timber.tag("111").e(e.getMessage());
            e.printStackTrace();
        }
        //通知系统相册更新
        try {
            // insertImage reads the image at file's path and adds it to the gallery with fileName
            // as its title. A FileNotFoundException is only logged.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A media-scan broadcast for the same file follows, and the success toast is shown
        // whatever the steps above returned.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(scanIntent);
        ToastUtils.show("操作成功");
    }

    /**
     * 判断是否是平板
     *
     * @param context
     * @return
     */
    public static boolean isPad(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // The diagonal is computed from pixel counts divided by the physical DPI. For example,
        // 1080/420 ≈ 2.57 and 2340/420 ≈ 5.57 give sqrt(6.61 + 31.04) ≈ 6.14 inches, which meets
        // the 6.0 threshold and returns true.
        double x = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);
        double y = Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);
        double screenInches = Math.sqrt(x + y);// 屏幕尺寸
        if (screenInches >= 6.0) {
            return true;
        }
        return false;
    }

    public static Timer timer;

    /**
     * 保存在线人数
     *
     * @param pos      经纬度
     * @param activity 上下文
     * @param context  上下文
     */
    public void setOnLineCount(LifecycleOwner lifecycleOwner, double[] pos, Activity activity, Context context) {
        // The timer thread is a daemon, so it does not keep the process from exiting. The new
        // Timer replaces whatever the static field held before.
        timer = new Timer(true);
        TimerTask task = new TimerTask() {
            public void run() {
                // The preferences are read on every tick, so changes such as a cleared token take
                // effect from the next run.
                String token = ((String) SharedPreferenceManager.get(context, "token", ""));
                String mechanismsId = ((String) SharedPreferenceManager.get(context, "mechanismsId", ""));
                String phone = ((String) SharedPreferenceManager.get(context, "phone", ""));
                String userType = ((String) SharedPreferenceManager.get(context, "type", ""));
                // Nothing is sent unless the app is alive, token, mechanismsId, phone and type are
                // all non-empty, and pos is not null.
                boolean isAppAlive = NetUtils.isAppAlive(activity, context.getPackageName());
                if (isAppAlive && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(mechanismsId) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(userType) && null != pos) {
                    EasyHttp.post(lifecycleOwner)
                            .api(new OnLinePeopleApi()
                                    .setAuthorization(token)
                                    .setLng("" + pos[0])
                                    .setLat("" + pos[1])
                                    .setMechanismsId(mechanismsId)
                                    .setPhone(phone)
                                    .setUserType(userType)).request(new OnHttpListener<String>() {
                        // The response is ignored, and so is a failure. The next tick simply sends
                        // again.
                        @Override
                        public void onSucceed(String result) {

                        }

                        @Override
                        public void onFail(Exception e) {
                        }
                    });
                }
            }
        };
        // The first run happens after 100 ms, and then one runs every 10,000 ms, which is every 10
        // seconds, until cancelTimer is called.
        timer.schedule(task, 100, 10000);
    }

    /**
     * 退出登录关闭timer
     */
    public static void cancelTimer() {
        // The null check makes repeated calls harmless. cancel stops future runs, but a run
        // already in progress is not interrupted.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 检查包是否存在
     *
     * @param packageName 包名
     * @return
     */
    public static boolean checkAPPInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is absent. Every
            // exception is treated as "not installed".
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 获取code
     *
     * @param useAlert 标识
     * @param callBack 回调接口
     */
    public static void getCode(Context context, boolean useAlert, CodeCallBack callBack) {
        String token = (String) SharedPreferenceManager.get(context, "token", "");
        String url = App.serverUrl("https://203.0.113.10:19900/web/app/oauth2/getAuthorizeCode/" + "YOUR_CLIENT_ID");
        RequestParams params = new RequestParams(url);
        // The token is sent as a Bearer header. An empty token is still sent as "Bearer ".
        params.addHeader("authorization", "Bearer " + token);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // fastjson maps the body onto Result. callBack is called only when the status
                // reports success, so on an error, a cancellation or a non-success status the
                // caller gets no callback at all.
                Result response = JSON.parseObject(result, Result.class);

                if (response.getStatus().isSuccess()) {
                    callBack.onSuccess(response.getResult().getCode());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }


            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 进入应用设置界面
     *
     * @param context
     */
    public static void toAppSetting(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK lets a non-Activity context start the settings screen.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The GINGERBREAD branch covers every release from API 9 upward. The FROYO branch applies
        // only below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(localIntent);
    }

    /**
     * 定位
     *
     * @param context  上下文
     * @param activity 上下文
     * @param perms    权限
     * @param callBack 回调
     */
    public static void requestLocationPermission(Context context, Activity activity, String[] perms, LocationCallBack callBack) {
        // The flag reads as true until the explanation dialog has been confirmed once.
        Boolean isFirst = (Boolean) SharedPreferenceManager.get(context, IS_FIRST_REQUEST_LOCATION, true);
        if (isFirst) {
            showDialog(activity, "提示", "此功能需要访问您的定位权限", new DialogCallBack() {
                @Override
                public void onYes() {
                    // Location permissions are requested with code 200, and the first-request flag
                    // is then cleared.
                    PermissionUtils.requestMorePermissions(context, perms, 200);
                    SharedPreferenceManager.put(context, IS_FIRST_REQUEST_LOCATION, false);
                }
            });
        } else {
            PermissionUtils.checkMorePermissions(context, perms, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    // onOk is called only when the permissions are already granted. After a new
                    // request made here it is not called.
                    callBack.onOk();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    showDialog(activity, "提示", "此功能需要访问您的定位权限", new DialogCallBack() {
                        @Override
                        public void onYes() {
                            PermissionUtils.requestMorePermissions(context, perms, 200);
                            SharedPreferenceManager.put(context, IS_FIRST_REQUEST_LOCATION, false);
                        }
                    });
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    // After "don't ask again", only the system settings screen can grant the
                    // permission, so the dialog offers it. Choosing cancel does nothing.
                    showDialog(activity, "提示", "去设置", "由于您拒绝app访问您的定位权限，无法正常使用该功能，您可以进入系统设置进行修改。", new DialogCallBackWithNo() {
                        @Override
                        public void onYes() {
                            PermissionUtils.toAppSetting(context);
                        }

                        @Override
                        public void onNo() {

                        }
                    });
                }
            });
        }
    }

    /**
     * 获取进程名
     *
     * @param context
     * @return
     */
    public static String getProcessName(Context context) {
        // Returns null when the context is null, when no running process has this pid, or when the
        // lookup throws.
        if (context == null) {
            return null;
        }

        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = manager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList) {
                // The current pid is matched against the running app processes to find this
                // process's own name.
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 保存小数点后一位
     *
     * @param dou 传入的数
     * @return
     */
    public static double changeDouble(Double dou) {
        // The value is formatted to one decimal place and parsed back. For example, 3.14159
        // becomes "3.1", giving 3.1, and 2.96 becomes "3.0", giving 3.0. DecimalFormat rounds
        // HALF_EVEN by default.
        return Double.parseDouble(new java.text.DecimalFormat("0.0").format(dou));
    }

    /**
     * 打电话
     *
     * @param context
     * @param url
     */
    public static void takeCall(Context context, String url) {
        // ACTION_CALL places the call without showing the dialer and needs the CALL_PHONE
        // permission, so url should be a tel: URI.
        Intent intent = new Intent(Intent.ACTION_CALL);     //调用手机拨号功能
        intent.setData(Uri.parse(url));//"tel:"
        context.startActivity(intent);
    }

    /**
     * 扫描
     *
     * @param act
     */
    public static void startScan(Activity act) {
        IntentIntegrator integrator = new IntentIntegrator(act);
        // The scan runs in CustomCaptureActivity with every barcode format allowed and camera 0.
        // The result comes back through act's onActivityResult.
        integrator.setCaptureActivity(CustomCaptureActivity.class);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setPrompt("请对准二维码");
        integrator.setCameraId(0);
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
    }

    //  下载进度
    public static ProgressDialog pd = null;
    public static boolean isShowDownloadProgressDialog = false;
    /**
     * The path is built once when the class loads, from the storage root.
     */
    public static String downloadApkPath = Environment.getExternalStorageDirectory() + "/Download/file/";

    /**
     * 下载新版本提示
     *
     * @param context context
     * @param url     url
     * @param permissions 权限
     */
    public static void tipDialog(Context context, String[] permissions, String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示：");
        builder.setMessage("下载最新安装包");
        builder.setIcon(R.drawable.ic_app_icon);
        //设置可以取消或则不可以取消
        builder.setCancelable(true);
        //确定
        builder.setPositiveButton("下载", (dialog1, which) -> {
            // If the permissions are already held, the download starts at once. Otherwise they are
            // requested first and the download starts from onSuccess. The progress listener is the
            // same in both branches.
            if (EasyPermissions.hasPermissions(context, permissions)) {
                updateApk(context, url, (bytesRead, contentLength, progress) -> {
                    //apk文件的读取的长度
                    //文件总长度
                    //当前进度
                    if (pd == null) {
                        showDownloadProgressDialog(context);
                    }
                    if (pd != null) {
                        if (100 == progress && pd.isShowing()) {
                            //更新展示dialog
                            pd.dismiss();
                            pd = null;
                            isShowDownloadProgressDialog = false;
                            installApkO(context, downloadApkPath + "/Updater.apk");
                        } else {
                            pd.setProgress(progress);
                        }
                    }
                });
            } else {
                PermissionUtils.applicationPermissions(context,
                        new PermissionUtils.PermissionListener() {
                            @Override
                            public void onSuccess(Context context) {
                                updateApk(context, url, (bytesRead, contentLength, progress) -> {
                                    //apk文件的读取的长度
                                    //文件总长度
                                    //当前进度
                                    if (pd == null) {
                                        showDownloadProgressDialog(context);
                                    }
                                    if (pd != null) {
                                        if (100 == progress && pd.isShowing()) {
                                            //更新展示dialog
                                            pd.dismiss();
                                            pd = null;
                                            isShowDownloadProgressDialog = false;
                                            installApkO(context, downloadApkPath + "/Updater.apk");
                                        } else {
                                            pd.setProgress(progress);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailed(Context context) {
                                // If the permissions are refused, only a toast is shown and no
                                // download starts.
                                ToastUtils.show("下载安装包需要读写设备权限");
                            }
                        }, permissions);
            }
        });
        AlertDialog ad = builder.create();
        ad.show();
        // After show, the dialog is made non-cancelable, which overrides setCancelable(true) on
        // the builder. Its width is then set to 95% of the screen.
        ad.setCancelable(false);
        ad.setCanceledOnTouchOutside(false);
        setCenterLocation(context, ad.getWindow());
    }

    /**
     * 安装
     *
     * @param context  上下文
     * @param loadPath 路径
     */
    public static void installApkO(Context context, String loadPath) {
        // The file at loadPath is handed to ApkUtils for installation, whatever the SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApkUtils.getInstance().installingAPK(context, new File(loadPath));
        } else {
            ApkUtils.getInstance().installingAPK(context, new File(loadPath));
        }
    }

    public static void showDownloadProgressDialog(Context context) {
        // Max is 100 so that the percentage from the update listener maps directly onto the bar.
        // The dialog cannot be cancelled, so it stays up until progress reaches 100.
        isShowDownloadProgressDialog = true;
        pd = new ProgressDialog(context);
        pd.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_dialog_color));
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.getWindow().setGravity(Gravity.CENTER);
        pd.setMax(100);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        setCenterLocation(context, pd.getWindow());
    }

    /**
     * The method deletes any earlier Updater.apk before starting. context is cast to Activity, so
     * it must be one.
     */
    public static void updateApk(Context context, String url, ProgressListener listener) {
        //判断是否存在升级文件，有的话删除
        File file = new File(downloadApkPath + "Updater.apk");
        if (file.exists()) {
            file.delete();
        }
        // Updater saves the download under downloadApkPath with the name "Updater". The progress
        // listener is attached after start.
        new Updater.Builder((Activity) context)
                .setDownloadUrl(url).setApkFileName("Updater")
                .setApkPath(downloadApkPath)
                .setNotificationTitle("正在下载最新apk")
                .debug()
                .start()
                .addProgressListener(listener);
    }

    /**
     * onOk is called only when the plugin permissions are already held.
     */
    public interface PermissionCallBack {
        void onOk();
    }

    public interface LocationCallBack {
        void onOk();
    }

    /**
     * These fields are shared between the callbacks created in initFinger and the dialog built in
     * showFingerDialog.
     */
    public static FingerUtil mFingerUtil;
    public static FingerprintManagerCompat.AuthenticationCallback mFingerListen = null;
    public static DialogPlus fingerDialog;
    public static TextView tv_tip;

    /**
     * For example, a screen 1080 pixels wide gives a window 1026 pixels wide, centred. context is
     * cast to Activity, so it must be one.
     */
    public static void setCenterLocation(Context context, Window window) {
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);
    }

    /**
     * 判断指纹
     *
     * @param activity
     */
    public static void isFinger(Activity activity) {
        // The checks run in order: hardware first, then enrolled fingerprints on Android M and
        // later, then initFinger. Below M, checkFingerModule returns false and nothing happens.
        if (checkFingerModule(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
                boolean hasFinger = fingerprintManager.hasEnrolledFingerprints();
                if (!hasFinger) {
                    Toast.makeText(activity, "指纹未录入", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            initFinger(activity);
        }
    }

    /**
     * 判断是否支持指纹解锁模块
     *
     * @param activity activity
     * @return bool
     */
    public static boolean checkFingerModule(Activity activity) {
        boolean isSupport = false;
        try {
            // Below Android M, isSupport stays false. A missing service or any exception also
            // gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
                isSupport = fingerprintManager.isHardwareDetected();
            }
        } catch (Exception e) {
            isSupport = false;
        }
        return isSupport;
    }

    public static void initFinger(Activity activity) {
        // The callbacks use tv_tip and fingerDialog, which are assigned by showFingerDialog.
        // initFinger calls showFingerDialog right after it starts listening.
        mFingerListen = new FingerprintManagerCompat.AuthenticationCallback() {
            /**
             * 当指纹验证成功的时候回调此函数
             */
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                tv_tip.setText("指纹登录成功");
                Toast.makeText(activity, "指纹识别成功" + result, Toast.LENGTH_SHORT).show();
                // The no-argument Handler binds to the looper of the thread running the callback.
                // The dialog closes 3 seconds after the result.
                new Handler().postDelayed(() -> {
                    fingerDialog.dismiss();
                }, 3000);

            }

            /**
             * 当指纹验证失败的时候回调此函数
             */
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                tv_tip.setText("指纹不匹配");
                new Handler().postDelayed(() -> {
                    fingerDialog.dismiss();
                }, 3000);
            }

            /**
             * 指纹识别过程中的提示信息回调
             */
            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                super.onAuthenticationHelp(helpMsgId, helpString);
                // While the tag is false, which it becomes after a lockout error, help messages
                // are ignored. A tag of true, set by a cancel error, or no tag at all lets them
                // through.
                if (tv_tip.getTag() != null) {
                    boolean isDetect = (boolean) tv_tip.getTag();
                    if (!isDetect) {
                        return;
                    }
                }
                // Only help ids 1001, 1002 and 1003 change the tip text. Any other id leaves it
                // unchanged.
                switch (helpMsgId) {
                    case 1001:
                        tv_tip.setText("请验证指纹");
                        break;
                    case 1002:
                        tv_tip.setText("正在识别");
                        break;
                    case 1003:
                        tv_tip.setText("手指抬起，请重新按下");
                        break;
                }
            }

            /**
             * 当指纹按键处于不可用状态的时候回调此函数
             *
             */
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                super.onAuthenticationError(errMsgId, errString);
                switch (errMsgId) {
                    // A cancel error re-enables help text. After a lockout, the second setTag
                    // replaces the first, so the tag ends as false.
                    case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                        tv_tip.setTag(true);
                        break;
                    case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                        tv_tip.setTag(errString);
                        tv_tip.setTag(false);
                        break;
                }
            }
        };
        mFingerUtil = new FingerUtil(activity);
        mFingerUtil.startFingerListen(mFingerListen);
        showFingerDialog(activity);
    }

    public static void showFingerDialog(Activity activity) {
        View dialogView = View.inflate(activity, R.layout.view_finger, null);
        // The dialog cannot be cancelled, so only tv_cancel or the delayed dismiss in a callback
        // closes it. It has 100 px side margins.
        fingerDialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(dialogView))
                .setGravity(Gravity.CENTER)
                .setPadding(1, 1, 1, 1)
                .setMargin(100, 0, 100, 0)
                .setCancelable(false)
                .setExpanded(false)
                .create();
        fingerDialog.show();
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        tv_tip = dialogView.findViewById(R.id.tv_tip);
        tv_cancel.setOnClickListener(v -> fingerDialog.dismiss());
    }

    /**
     * 获取本地APP的版本号
     *
     * @param context 上下文
     * @return 版本号
     */
    public static int getLocalVersion(Context context) {
        // Returns 0 if the package cannot be found.
        int versionCode = 0;
        try {
            PackageInfo info = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * @param context
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        // Returns null if the package cannot be found.
        String verName = null;
        try {
            PackageInfo info = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            verName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    public static Intent getInstallIntent(Context context, File file) {
        Uri dataUri;
        Intent localIntent = new Intent();
        localIntent.setAction(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dataUri = FileProvider.getUriForFile(context, AppConfig.getPackageName() + ".fileProvider", file);
            localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            dataUri = Uri.fromFile(file);
        }
        localIntent.setDataAndType(dataUri, "application/vnd.android.package-archive");
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return localIntent;
    }

    public static void initDlManager(Context context, GoAppBean bean, String localPath, String pluginName) {
        // The APK is loaded from localPath/pluginName. The plugin activity starts only when a
        // class loader was created.
        DLPluginPackage pluginPackage = DLPluginManager.getInstance(context).loadApk(localPath + "/" + pluginName);
        if (pluginPackage.classLoader != null) {
            // The package and class names are passed both in the DLIntent and as extras, together
            // with code and appId.
            DLIntent intent = new DLIntent(bean.getPackageName(), bean.getClassName()); // 包名, 类名
            intent.putExtra("packageName", bean.getPackageName());
            intent.putExtra("className", bean.getClassName());
            intent.putExtra("code", bean.getCode());
            intent.putExtra("appId", bean.getClientId());
            startPluginActivity(context, intent);

        }
    }

    public static void startPluginActivity(Context context, DLIntent intent) {
        DLPluginManager pm = DLPluginManager.getInstance(context);
        // The host package name is set once per manager and left unchanged after that.
        if (!pm.isHostPackageSet()) {
            pm.setHostPackageName(context.getPackageName());
        }
        pm.startPluginActivity(context, intent);
    }

    public interface CodeCallBack {
        void onSuccess(String code);
    }

    /**
     * 选择文件
     *
     * @param activity 上下文
     * @param context  上下文
     */
    public static void openImageChooserActivity(Activity activity, Context context, OnClickNegativeCallBack callBack) {
        // The position of each entry is the index the switch below uses: 0 picks from the gallery,
        // 1 takes a single photo, 2 takes several, 3 captures an ID card.
        String[] items = new String[]{"手机相册", "相机拍照", "多张连拍", "身份证识别"};
        new SuperDialog.Builder((FragmentActivity) activity)
                .setTitle("上传方式选择")
                .setCanceledOnTouchOutside(false)
                .setItems(items, which -> {
                    switch (which) {
                        case 0:
                            Intent photo = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            activity.startActivityForResult(photo, FILE_CHOOSER_RESULT_CODE);
                            break;
                        case 1:
                            CameraXActivity.startMe(activity, TAKE_PHOTO_REQUEST_CODE);
                            break;
                        case 2:
                            CameraXActivity.startMe(activity, TAKE_MULTI_PHOTO_REQUEST_CODE, true);
                            break;
                        case 3:
                            PermissionUtils.applicationPermissions(activity, new PermissionUtils.PermissionListener() {
                                @Override
                                public void onSuccess(Context context) {
                                    // Opens the ID card camera for the front side. Its result goes
                                    // to the activity's result handling.
                                    IDCardCamera.create(activity).openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
                                }

                                @Override
                                public void onFailed(Context context) {
                                    // The app settings screen opens only when both camera and
                                    // storage are permanently denied. The toast is shown on every
                                    // failure.
                                    if (AndPermission.hasAlwaysDeniedPermission(context, Permission.Group.CAMERA)
                                            && AndPermission.hasAlwaysDeniedPermission(context, Permission.Group.STORAGE)) {
                                        AndPermission.with(context)
                                                .runtime()
                                                .setting()
                                                .start();
                                    }
                                    Toast.makeText(context, "拍照需要打开摄像头权限！", Toast.LENGTH_SHORT).show();
                                }
                            }, Permission.Group.STORAGE, Permission.Group.CAMERA);
                            break;
                    }
                })
                .setNegativeButton("取消", 0xFFFDCE00, new SuperDialog.OnClickNegativeListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel is forwarded to the caller's callback.
                        callBack.onClick(v);
                    }
                })
                .setConfigDialog((dialog, window, params, metrics) -> {
                    // params.y moves the window 100 px from the position its gravity gives it.
                    params.y = 100;
                })
                .setItemsBottomMargin(20)
                .setWindowAnimations(R.style.dialogWindowAnim)//添加动画
                .build();
    }

    /**
     * 保存在线数据
     *
     * @param context
     * @param cardNo
     * @param state
     */
    public static void saveOnLineData(Context context, String cardNo, String state, long time) {
        Gson gson = new Gson();
        // Both times are formatted as yyyy-MM-dd HH:mm:ss. time is in epoch milliseconds.
        String curTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        String onLineTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
        OnLineBean onLineBean = new OnLineBean(cardNo, onLineTime, curTime, state);
        String json = (String) WebLoadActivityExt.getSharedPreference(context, ON_LINE_DATA, "");
        List<OnLineBean> onLineBeanList = new ArrayList<>();
        // An empty string means nothing has been saved yet.
        if (!json.equals("")) {
            try {
                // A parse error, such as text that is not an array or an element that is not an
                // object, is swallowed. Beans read before the error are kept and the new bean is
                // still appended.
                JsonArray savedArray = JsonParser.parseString(json).getAsJsonArray();
                if (savedArray.size() > 0) {
                    for (int i = 0; i < savedArray.size(); i++) {
                        JsonObject jsonObject = (JsonObject) savedArray.get(i);
                        OnLineBean savedBean = gson.fromJson(jsonObject, OnLineBean.class);
                        onLineBeanList.add(savedBean);
                    }
                }
            } catch (Exception e) {
            }
        }
        // The new entry goes at the end and the whole list is written back, so stored order is
        // insertion order.
        onLineBeanList.add(onLineBean);
        setSharedPreference(context, ON_LINE_DATA, gson.toJson(onLineBeanList));
    }

    /**
     * 提示错误信息
     *
     * @param context
     * @param view
     */
    public static void showWebViewError(Context context, WebView view) {
        // The blank page replaces the failed one. removeAllViews drops earlier error views, so
        // repeated calls do not stack them.
        view.loadUrl("about:blank");
        view.removeAllViews();
        View errView = LayoutInflater.from(context).inflate(R.layout.view_webview_error, null);
        int widthPixels = getWindowWith(context);
        int heightPixels = getWindowHeight(context);
        Button btOffine = errView.findViewById(R.id.bt_offine);
        btOffine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OutLineMainAct.class);
                context.startActivity(intent);
            }
        });

        // The error view is sized to the full display in pixels, not to the WebView's own size.
        view.addView(errView, widthPixels, heightPixels);
    }


    /**
     * 设置sharedPreferences
     *
     * @param context 上下文
     * @param name    key
     * @param value   value
     */
    public static void setSharedPreference(Context context, String name, Object value) {
        SharedPreferenceManager.put(context, name, value);
    }

    /**
     * 获取sharedPreferences
     *
     * @param context 上下文
     * @param key     key
     * @param defValue value
     */
    public static Object getSharedPreference(Context context, String key, Object defValue) {
        // The stored value is returned as Object, so callers cast it to the type of defValue.
        return SharedPreferenceManager.get(context, key, defValue);
    }

    /**
     * 获取窗口的宽度
     *
     * @param context
     * @return
     */
    public static int getWindowWith(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Returns the default display's full pixel size from its DisplayMetrics.
        return outMetrics.widthPixels;
    }

    /**
     * 获取窗口的高度
     *
     * @param context
     * @return
     */
    public static int getWindowHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static void showDialog(Activity activity, String title, String message, DialogCallBack callBack) {
        // setCancel(null) leaves only the confirm button, and only confirm calls onYes.
        new MessageDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setConfirm("确定")
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        callBack.onYes();
                    }
                })
                .show();
    }

    public static void showDialog(Activity activity, String title, String confirm, String message, DialogCallBackWithNo callBack) {
        // Confirm calls onYes and cancel calls onNo, with the confirm label supplied by the
        // caller.
        new MessageDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setConfirm(confirm)
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        callBack.onYes();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        callBack.onNo();
                    }
                })
                .show();
    }

    public interface DialogCallBack {
        void onYes();
    }

    /**
     * Used where the dialog also has a cancel button, which calls onNo.
     */
    public interface DialogCallBackWithNo {
        void onYes();

        void onNo();
    }

    /**
     * 点击取消回调
     */
    public interface OnClickNegativeCallBack {
        /**
         * Called when the negative button of the upload chooser is tapped.
         */
        void onClick(View v);
    }


}
