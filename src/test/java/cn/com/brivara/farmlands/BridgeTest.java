/*
 * Drives the main screen's JavaScript bridge under Robolectric in the way the portal page uses it.
 * open() builds WebLoadActivity, takes the platform WebView out of the X5 view in the content
 * frame and fetches the object registered there as "region". Most tests call one bridge method,
 * then act as the user: they click dialog text, answer permission requests and feed activity
 * results back. Replies to the page are read as the last JavaScript the shadow WebView evaluated,
 * and served files come from the stub server whose base URL is the farmlands.server system
 * property. Dialogs and callbacks are posted to the main looper, so idle() follows each step, and
 * await() polls while downloads run on other threads.
 */
package cn.com.brivara.farmlands;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.brivara.farmlands.ui.FingerPrintActivity;
import cn.com.brivara.farmlands.ui.WebLoadActivity;
import cn.com.brivara.farmlands.ui.WebLoadActivityExt;
import cn.com.brivara.farmlands.utils.CameraXActivity;
import cn.com.brivara.farmlands.utils.CustomCaptureActivity;

import com.google.zxing.client.android.Intents;
import com.limpoxe.fairy.manager.PluginManagerHelper;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fingerprint, plug-ins, scan, upload chooser and APK update: the main screen's bridge object "region" called as the portal page calls it. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * Used to grant permissions up front and to read the dialogs and toasts that Robolectric
     * records for the whole application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open(); the helpers below read the top screen and the started intents from it.
     */
    private WebLoadActivity activity;
    private android.webkit.WebView page;

    /** Opens the main screen and returns what the page sees as "region". */
    private WebLoadActivity open() {
        // setup() takes the activity through create, start and resume, and idle() then runs
        // whatever those steps posted, such as the page load and the bridge registration.
        activity = Robolectric.buildActivity(WebLoadActivity.class).setup().get();
        idle();
        // The X5 view has to be the first child of android.R.id.content. Its getView() is the
        // system WebView that the shadow tracks, and that shadow records both the JavaScript
        // interfaces and the evaluated scripts.
        com.tencent.smtt.sdk.WebView x5 = (com.tencent.smtt.sdk.WebView)
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        page = (android.webkit.WebView) x5.getView();
        // The cast requires the object registered as "region" to be a WebLoadActivity, so tests
        // call the bridge methods on it directly, as the page would.
        return (WebLoadActivity) shadowOf(page).getJavascriptInterface("region");
    }

    @Test
    public void pluginDownloadsInstallsAndStarts() throws Exception {
        // The APK built by aapt is placed among the stub's served files under the name that the
        // download URL in plugin() points to.
        Stub.fresh();
        Files.write(new File(Stub.files(), "farmlands-plugin.apk").toPath(), Files.readAllBytes(pluginApk().toPath()));
        WebLoadActivity region = open();
        String json = plugin("download/farmlands-plugin.apk");
        region.startPlugin(json);
        idle();
        // The confirm dialog comes first, and accepting it is what leads to the storage permission
        // request checked next.
        click(Screens.top(activity), "确定");
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(WebLoadActivityExt.PERMISSION_PLUGIN_CODE, asked.requestCode);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // new int[n] holds zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every requested
        // permission is reported as granted.
        activity.onRequestPermissionsResult(WebLoadActivityExt.PERMISSION_PLUGIN_CODE, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        ProgressBar bar = Screens.top(activity).findViewById(R.id.progress);
        assertNotNull(bar);
        // The download progress bar must reach 100 and be hidden, and the wait dialog showing the
        // install message must have appeared and then closed, before the plug-in counts as
        // installed.
        await(() -> shownAndClosed(R.id.tv_ui_wait_message, "插件安装中..."));
        assertEquals(100, bar.getProgress());
        assertTrue(!bar.isShown());
        assertEquals("cn.example.plugin", PluginManagerHelper.getPlugins().get(0).getPackageName());

        // The plug-in is now installed, so the same call starts its activity directly and passes
        // the JSON's clientId and code as the appId and code extras.
        region.startPlugin(json);
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("cn.example.plugin.MainActivity", started.getComponent().getClassName());
        assertEquals("farmlands-app", started.getStringExtra("appId"));
        assertEquals("c1", started.getStringExtra("code"));

        // startDlPlugin is given the same JSON and must start the same component in the plug-in's
        // package.
        region.startDlPlugin(json);
        idle();
        Intent dl = shadowOf(activity).getNextStartedActivity();
        assertEquals("cn.example.plugin", dl.getComponent().getPackageName());
        assertEquals("cn.example.plugin.MainActivity", dl.getComponent().getClassName());
        assertEquals("c1", dl.getStringExtra("code"));
    }

    @Test
    public void pluginDownloadFailureSaysSo() throws Exception {
        // The stub server is stopped and the file does not exist, so the download cannot succeed
        // however far the flow gets.
        Stub.fresh().stop();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        WebLoadActivity region = open();
        region.startPlugin(plugin("download/no-such.apk"));
        idle();
        click(Screens.top(activity), "确定");
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Even with the permissions already granted, the flow still records a request, and this
        // answers it as granted.
        activity.onRequestPermissionsResult(WebLoadActivityExt.PERMISSION_PLUGIN_CODE, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // Failure is reported only through a toast, and nothing may be installed afterwards.
        await(() -> "插件下载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PluginManagerHelper.getPlugins().isEmpty());
    }

    @Test
    public void scanResultGoesToPage() {
        WebLoadActivity region = open();
        region.startScan();
        idle();
        // startScan launches CustomCaptureActivity for a result; building it below checks that it
        // can set up from that intent.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CustomCaptureActivity.class.getName(), scan.getComponent().getClassName());
        Robolectric.buildActivity(CustomCaptureActivity.class, scan).setup();
        // The result is built in the ZXing intent format, and the page must receive the text as a
        // quoted argument of scanResult.
        Intent result = new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "NT-2024-001")
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, result);
        idle();
        assertEquals("scanResult(\"NT-2024-001\")", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void chooserAlbumFileGoesToPageAndCancelAnswersNull() throws Exception {
        open();
        // The chooser callback adds each answer here: an array of Uris on a pick, or null on
        // cancel.
        List<Uri[]> answers = new ArrayList<>();
        chooseFile(answers);
        // All four source options must be present in the chooser.
        assertTrue(Screens.texts(Screens.top(activity)).containsAll(Arrays.asList("手机相册", "相机拍照", "多张连拍", "身份证识别")));
        click(Screens.top(activity), "手机相册");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebLoadActivityExt.FILE_CHOOSER_RESULT_CODE, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A four-byte file is returned as the picked data Uri; the page's Uri must point to a file
        // that holds exactly those bytes.
        File picked = new File(app.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        assertEquals(1, answers.size());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(new File(answers.get(0)[0].getPath()).toPath()));

        // A second chooser is cancelled, and it must still answer its callback, with null.
        chooseFile(answers);
        click(Screens.top(activity), "取消");
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
    }

    @Test
    public void chooserCameraShotsAndIdCardGoToPage() throws Exception {
        // Camera and storage are granted before the page opens, so each option goes straight to
        // its camera screen without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        List<Uri[]> answers = new ArrayList<>();
        chooseFile(answers);
        click(Screens.top(activity), "相机拍照");
        // Two shots in the single-photo mode still yield one Uri, while the burst mode below
        // yields one Uri per shot, so 2 shots give 2.
        takePhotos(WebLoadActivityExt.TAKE_PHOTO_REQUEST_CODE, 2);
        assertEquals(1, answers.get(0).length);

        chooseFile(answers);
        click(Screens.top(activity), "多张连拍");
        takePhotos(WebLoadActivityExt.TAKE_MULTI_PHOTO_REQUEST_CODE, 2);
        assertEquals(2, answers.get(1).length);

        chooseFile(answers);
        // The ID-card option starts the idcardcamera CameraActivity. Whatever result that activity
        // sets during setup is fed back, and it must produce one Uri.
        click(Screens.top(activity), "身份证识别");
        idle();
        ShadowActivity.IntentForResult card = shadowOf(activity).getNextStartedActivityForResult();
        Activity camera = Robolectric.buildActivity(com.wildma.idcardcamera.camera.CameraActivity.class, card.intent).setup().get();
        shadowOf(activity).receiveResult(card.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
        assertEquals(1, answers.get(2).length);
        // Every file handed to the page, across all three answers, must be non-empty.
        for (Uri[] uris : answers) {
            for (Uri uri : uris) {
                assertTrue(new File(uri.getPath()).length() > 0);
            }
        }
    }

    @Test
    public void updateDownloadsThenOpensInstaller() throws Exception {
        Stub.fresh();
        byte[] apk = Files.readAllBytes(pluginApk().toPath());
        // The same aapt-built bytes are served as the update APK, so the saved copy can be
        // compared byte for byte.
        Files.write(new File(Stub.files(), "app-update.apk").toPath(), apk);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebLoadActivity region = open();
        region.update(System.getProperty("farmlands.server") + "/download/app-update.apk");
        idle();
        // Clicking the download button in the update dialog starts the download; storage is
        // already granted, so no permission screen appears.
        click(Screens.top(activity), "下载");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer is opened with a content Uri from the app's FileProvider and the APK MIME
        // type, not with a file Uri.
        assertEquals("content", install.getData().getScheme());
        assertEquals("cn.com.brivara.farmlands.fileProvider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is saved as Updater.apk under WebLoadActivityExt.downloadApkPath, and the
        // Uri path has to end in that same location.
        assertTrue(install.getData().getPath().endsWith("/Download/file/Updater.apk"));
        assertArrayEquals(apk, Files.readAllBytes(new File(WebLoadActivityExt.downloadApkPath, "Updater.apk").toPath()));
        ProgressDialog progress = null;
        // This keeps the last ProgressDialog that was shown; it must exist and must be closed once
        // the install intent has been started.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                progress = (ProgressDialog) dialog;
            }
        }
        assertNotNull(progress);
        assertTrue(!progress.isShowing());

        // a second update shows its progress and installs again
        region.update(System.getProperty("farmlands.server") + "/download/app-update.apk");
        idle();
        click(Screens.top(activity), "下载");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void updateWithoutStorageAsksFirst() {
        // No storage permission is granted here, so the download button leads to the permission
        // library's screen instead of a download.
        WebLoadActivity region = open();
        region.update(System.getProperty("farmlands.server") + "/download/app-update.apk");
        idle();
        click(Screens.top(activity), "下载");
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        // resolveActivity returns null when an activity is not declared in the app manifest, which
        // is what the message reports.
        assertNotNull("not in the manifest", app.getPackageManager().resolveActivity(ask, 0));
    }

    @Test
    public void fingerprintDialogReportsSuccessAndFailure() {
        // The fingerprint shadow reports hardware and one enrolled print, and the package feature
        // flag is set as well, so isFinger finds fingerprint usable.
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        WebLoadActivity region = open();
        region.isFinger();
        idle();
        // The page is told true at once, and the tip view of the fingerprint dialog becomes
        // visible.
        assertEquals("fingerCallBack(true)", shadowOf(page).getLastEvaluatedJavascript());
        TextView tip = activity.findViewById(R.id.tv_tip);
        assertTrue(tip.isShown());
        fingerprints.authenticationSucceeds();
        idle();
        assertEquals("指纹登录成功", tip.getText().toString());
        // Three seconds of looper time pass, by which point the success tip has been hidden.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(!tip.isShown());

        region.isFinger();
        idle();
        // The view is looked up again because the second call shows a new dialog with its own tip.
        TextView tip2 = activity.findViewById(R.id.tv_tip);
        fingerprints.authenticationFails();
        idle();
        assertEquals("指纹不匹配", tip2.getText().toString());
    }

    @Test
    public void settingDialogOpensEnrolment() {
        WebLoadActivity region = open();
        // The message passed in must appear in the dialog, and its confirm button must open the
        // system's biometric enrolment screen.
        region.showOpenSettingDialog("请先录入指纹");
        idle();
        View dialog = Screens.top(activity);
        assertTrue(Screens.texts(dialog).contains("请先录入指纹"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Settings.ACTION_BIOMETRIC_ENROLL, shadowOf(activity).getNextStartedActivity().getAction());

        // FingerPrintActivity is also built on its own to check that its title text renders.
        Activity finger = Robolectric.buildActivity(FingerPrintActivity.class).setup().get();
        assertTrue(Screens.texts(finger.getWindow().getDecorView()).contains("指纹验证"));
    }

    /** The page's file input, through the chrome client the X5 view set on its system WebView. */
    private void chooseFile(List<Uri[]> answers) {
        // This calls the chrome client directly, as a file input on the page would; answers::add
        // serves as the ValueCallback, and the file-chooser params are null.
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        chrome.onShowFileChooser(page, answers::add, null);
        idle();
    }

    /** Takes count shots on the CameraXActivity started for requestCode, saves and feeds its result back. */
    private void takePhotos(int requestCode, int count) {
        // The camera screen must have been started with the request code that the chosen option
        // uses.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        Activity camera = Robolectric.buildActivity(CameraXActivity.class, started.intent).setup().get();
        for (int i = 0; i < count; i++) {
            // Each click on the shutter button takes one shot; the save button then sets the
            // camera activity's result, which is passed back to the main screen.
            camera.findViewById(R.id.iv_take_photo_button).performClick();
        }
        camera.findViewById(R.id.iv_save_button).performClick();
        shadowOf(activity).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
    }

    private static String plugin(String path) {
        // clientId, packageName, className and code are what the launch assertions compare
        // against, and downloadUrl is the stub base URL joined with the given path.
        return "{\"clientId\":\"farmlands-app\",\"versionNo\":\"1.2.0\",\"packageName\":\"cn.example.plugin\","
                + "\"className\":\"cn.example.plugin.MainActivity\",\"code\":\"c1\",\"downloadUrl\":\""
                + System.getProperty("farmlands.server") + "/" + path + "\"}";
    }

    /** A code-free APK whose manifest declares one activity, made with aapt (as the build makes R). */
    private static File pluginApk() throws Exception {
        // This needs aapt on the PATH and the framework resources at the given path; a non-zero
        // exit code fails the test that called it.
        File dir = Files.createTempDirectory("plugin").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.writeString(manifest.toPath(), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"cn.example.plugin\" android:versionName=\"1.2.0\"><application>"
                + "<activity android:name=\".MainActivity\"/></application></manifest>");
        File apk = new File(dir, "plugin.apk");
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        assertEquals(0, aapt.waitFor());
        return apk;
    }

    /** Whether a dialog with this message was shown and is closed now. */
    private static boolean shownAndClosed(int id, String message) {
        // Only the first dialog whose view with this id shows the message is checked; the result
        // is false if no shown dialog matches.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = dialog.findViewById(id);
            if (view != null && message.contentEquals(view.getText())) {
                return !dialog.isShowing();
            }
        }
        return false;
    }

    private static void click(View root, String text) {
        // This searches depth first and clicks every TextView whose whole text matches, not only
        // the first, and idles after each click.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            idle();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static void idle() {
        // This runs only the tasks already due on the main looper; background threads are waited
        // for with await().
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idle plus a 10 ms sleep, about five seconds, so that callbacks
        // posted from download threads get delivered; the final assertion fails the test if the
        // condition never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
