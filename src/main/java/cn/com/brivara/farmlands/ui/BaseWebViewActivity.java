/*
 * Hosts a Tencent WebView for subclasses. initWebView builds the view into the layout's
 * webViewContainer, sets its options and installs a page client and a chrome client. The page
 * client hands map-app URL schemes to other apps and answers tile requests from files under
 * App.MAP_MAP_URL. The chrome client shows the page's JavaScript dialogs as native dialogs. It
 * also keeps a file-chooser callback until onActivityResult answers it, and a geolocation callback
 * until onRequestPermissionsResult answers it. mWebView stays null until a subclass has set a
 * layout with webViewContainer and called initWebView, which is why onBackPressed and onDestroy
 * check it.
 */
package cn.com.brivara.farmlands.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.InputType;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cn.com.brivara.farmlands.R;
import cn.com.brivara.farmlands.utils.PermissionUtil;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;

public class BaseWebViewActivity extends BaseActivity {
    private static final String mHomeUrl = "file:///android_asset/webpage/homePage.html";
    /**
     * Created by initWebView and null before that, so subclasses must call initWebView before
     * loading anything.
     */
    protected WebView mWebView;
    private static final int FILE_CHOOSER_REQUEST = 100;
    private long mClickBackTime = 0;
    /**
     * Together with mGeolocationCallback, holds a geolocation prompt that waits for a permission
     * result with request code 2; both are reset once it is answered.
     */
    private String locationPermissionUrl;
    /**
     * Pending answer for the page's file input: set by onShowFileChooser and cleared once
     * onActivityResult hands it files or null.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private GeolocationPermissionsCallback mGeolocationCallback;

    /**
     * Read on every log call, including from the clients' callbacks, so a later setTAG applies to
     * all messages after it.
     */
    private String TAG = BaseWebViewActivity.class.getSimpleName();
    /**禁用透明度*/
    private static final int DISABLE_ALPHA = 120;
    private static final int ENABLE_ALPHA = 255;

    String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Uses this activity as the WebView's context and adds the view to webViewContainer from the
     * current layout; if setContentView has not supplied that container, findViewById returns null
     * and addView fails. The clients are installed last, so they are in place before a subclass
     * loads its first URL.
     */
    protected void initWebView() {
        mWebView = new WebView(this);
        ViewGroup webViewContainer = findViewById(R.id.webViewContainer);
        webViewContainer.addView(mWebView);
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        //支持缩放
        webSettings.setSupportZoom(true);

        //启用数据库
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);

        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);

        initWebViewClient();

        initWebChromeClient();

    }

    protected void setTAG(String TAG) {
        this.TAG = TAG;
    }

    private void initWebViewClient(){
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                Log.i(TAG, "onPageStarted, view:" + webView + ", url:" + url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                Log.i(TAG, "onPageFinished, view:" + webView + ", url:" + url);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "onReceivedError: " + errorCode + ", description: " + description + ", url: " + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Map-app schemes go to whichever installed app handles them. startActivity throws
                // when none does, which shows the toast. Returning true in both cases stops the
                // WebView from trying to load the scheme itself.
                if (url.startsWith("amapuri://")) {
                    //高德地图
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(BaseWebViewActivity.this, "未安装高德地图！", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("baidumap://")) {
                    //百度地图
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(BaseWebViewActivity.this, "未安装百度地图！", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    return true;
                }
                // Every other URL gets the default handling.
                return super.shouldOverrideUrlLoading(webView, url);
            }
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // A WMTS-style GetTile request is answered from disk instead of the network. For
                // example, TILEMATRIX=12, TILECOL=3370 and TILEROW=1650 read
                // MAP_MAP_URL/12/3370/1650/tile.png, so on disk the column folder sits above the
                // row folder.
                if (webResourceRequest.getUrl().toString().contains("GetTile")) {
                    String[] split = webResourceRequest.getUrl().toString().split("&");
                    String TILEMATRIX = "";
                    String TILECOL = "";
                    String TILEROW = "";
                    // Each key takes the value of the last '&'-separated piece whose text contains
                    // its name, and the "NAME=" prefix is stripped.
                    for (String param : split) {
                        if (param.contains("TILEMATRIX")) {
                            TILEMATRIX = param.replace("TILEMATRIX=", "");
                        }
                        if (param.contains("TILEROW")) {
                            TILEROW = param.replace("TILEROW=", "");
                        }
                        if (param.contains("TILECOL")) {
                            TILECOL = param.replace("TILECOL=", "");
                        }
                    }
                    FileInputStream inputStream = null;
                    try {
                        // Both paths are made canonical so ".." segments and links are resolved
                        // before the containment check. A TILEMATRIX of "../../x", for instance,
                        // resolves outside baseDir and is not opened.
                        File baseDir = new File(App.MAP_MAP_URL + "/").getCanonicalFile();
                        File file = new File(App.MAP_MAP_URL +
                                "/" + TILEMATRIX +
                                "/" + TILECOL +
                                "/" + TILEROW +
                                "/tile.png").getCanonicalFile();
                        // A missing or rejected tile leaves inputStream null.
                        if (isInsideFolder(baseDir, file) && file.exists()) {
                            inputStream = new FileInputStream(file);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The request is answered here even then, with a null body, so a URL
                    // containing GetTile is never passed on to the default handler.
                    return new WebResourceResponse("image/*",  "utf-8", inputStream);
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        });
    }
    /**
     * Compares path strings after adding a trailing separator, so a sibling folder with the same
     * prefix fails. Base /data/map accepts /data/map/3/1/2/tile.png but rejects
     * /data/map2/3/1/2/tile.png.
     */
    private static boolean isInsideFolder(File baseDir, File file) {
        String basePath = baseDir.getPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return file.getPath().startsWith(prefix);
    }

    private void initWebChromeClient(){
        // Captured for the dialog builders, because inside the anonymous client "this" is the
        // client.
        BaseWebViewActivity context = this;
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i(TAG, "onProgressChanged, newProgress:" + newProgress + ", view:" + view);
            }

            // Returning true tells the WebView that the app shows the dialog; the script stays
            // blocked until jsResult is answered, which this non-cancelable dialog does only
            // through OK.
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                new AlertDialog.Builder(context)
                        .setTitle("JS弹窗Override")
                        .setMessage(message)
                        .setPositiveButton("OK", (dialog, which) -> jsResult.confirm())
                        .setCancelable(false)
                        .show();
                return true;
            }

            // OK confirms and Cancel cancels, so the page's confirm() returns true or false.
            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                new AlertDialog.Builder(context)
                        .setTitle("JS弹窗Override")
                        .setMessage(message)
                        .setPositiveButton("OK", (dialog, which) -> jsResult.confirm())
                        .setNegativeButton("Cancel", (dialog, which) -> jsResult.cancel())
                        .setCancelable(false)
                        .show();
                return true;
            }

            // Confirming lets the page leave, and cancelling keeps it.
            @Override
            public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
                new AlertDialog.Builder(context)
                        .setTitle("页面即将跳转")
                        .setMessage(message)
                        .setPositiveButton("OK", (dialog, which) -> jsResult.confirm())
                        .setNegativeButton("Cancel", (dialog, which) -> jsResult.cancel())
                        .setCancelable(false)
                        .show();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
                // The typed text is masked and returned to the page on OK; the dialog has no
                // cancel button and cannot be dismissed otherwise.
                EditText editText = new EditText(context);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//设置输入密码时显示为密码

                new AlertDialog.Builder(context)
                        .setTitle("JS弹窗Override")
                        .setMessage(message)
                        .setView(editText)
                        .setPositiveButton("OK", (dialog, which) -> jsPromptResult.confirm(editText.getText().toString()))
                        .setCancelable(false)
                        .show();
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                Log.e(TAG, "openFileChooser: " + fileChooserParams.getMode());
                // 保存filePathCallback
                mFilePathCallback = valueCallback;
                // MODE_OPEN_MULTIPLE turns on multi-select. Returning true means mFilePathCallback
                // must later be answered, which onActivityResult does.
                openFileChooseProcess(fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // With location permission already held, the origin is allowed at once and not
                // remembered (third argument false). Otherwise the prompt waits for a permission
                // result with request code 2.
                if (PermissionUtil.verifyLocationPermissions(context)) {
                    callback.invoke(origin, true, false);
                } else {
                    locationPermissionUrl = origin;
                    mGeolocationCallback = callback;
                }

            }
        });
    }

    /**
     * Request code 1 calls initWebView whatever was granted. Request code 2 answers a stored
     * geolocation prompt, allowing it only when the first permission in the result was granted;
     * with no prompt stored, that result is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 1){
            initWebView();
        }

        if (mGeolocationCallback != null){
            if (requestCode == 2) {
                boolean isAllow = false;
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isAllow = true;
                }
                mGeolocationCallback.invoke(locationPermissionUrl, isAllow, false);
                mGeolocationCallback = null;
                locationPermissionUrl = "";
            }
        }
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        // Null when initWebView never ran.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择文件回调
        if (requestCode == FILE_CHOOSER_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (mFilePathCallback == null) {
                    return;
                }
                //获取所有已选择的文件
                if (data != null && data.getClipData() != null) {
                    int count = data.getClipData().getItemCount();
                    Log.i(TAG, "url count ：  " + count);
                    Uri[] result = new Uri[count];

                    for (int i = 0; i < count; i++) {
                        result[i] = data.getClipData().getItemAt(i).getUri();
                    }
                    mFilePathCallback.onReceiveValue(result);
                } else {
                    Uri result = data == null ? null : data.getData();
                    Log.e(TAG, "" + result);
                    mFilePathCallback.onReceiveValue(new Uri[]{result});
                }
                // Cleared so that a later result cannot answer the same chooser a second time.
                mFilePathCallback = null;
            } else if (mFilePathCallback != null) {
                // A cancelled chooser answers null, so the page can open the chooser again.
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        }
    }

    /**
     * Opens the system chooser for any content type; its result returns to onActivityResult under
     * FILE_CHOOSER_REQUEST.
     */
    private void openFileChooseProcess(boolean allowMultiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("*/*");
        if (allowMultiple) {
            Log.e(TAG, "putExtra" );
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }


        startActivityForResult(Intent.createChooser(intent, "FileChooser"), FILE_CHOOSER_REQUEST);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first and leaves the screen only when there is
        // none.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
