/*
 * Robolectric tests for the web-based task screens. Each activity's WebView is pulled out of its
 * wrapper by reflection, and the tests read the javascript: URLs the screen loads or evaluates to
 * learn what data reached the page. setUp grants permissions, reseeds the database with tasks T1
 * and T2 plus a detail for T1, and stores the user id and name; the tests then call the screens'
 * page-facing methods such as webReady and toDetail directly and feed in locations, camera output
 * and picker results. Helpers record loaded URLs, cut arguments out of javascript: calls, wait for
 * photo results and count watermark lines on them.
 */
package cn.com.brivara.farmlands;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.brivara.farmlands.bean.TaskBean;
import cn.com.brivara.farmlands.bean.TaskDetailBean;
import cn.com.brivara.farmlands.db.MyDatabase;
import cn.com.brivara.farmlands.ui.App;
import cn.com.brivara.farmlands.ui.DoTaskWebActivity;
import cn.com.brivara.farmlands.ui.TaskDetailActivity;
import cn.com.brivara.farmlands.ui.TaskListAct;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivara.common.utils.SharedPreferenceManager;
import com.google.gson.Gson;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Task list page, task detail page, do-task map page, offline tiles, page file input. */
@RunWith(RobolectricTestRunner.class)
public class TaskPagesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Grants the pages' permissions and fills a cleared database with the tasks that the pages show. */
    @Before
    public void setUp() {
        // Permissions are granted before any screen starts, so no request flow interrupts the
        // pages.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyDatabase db = MyDatabase.getInstance(app);
        // Both tables are emptied first so every test starts from the same rows whatever an
        // earlier test inserted or deleted.
        db.taskBeanDao().delete();
        db.taskDetailDao().delete();
        Gson gson = new Gson();
        // Both tasks start with isSafe 0; after a detail is saved, querySafe is expected to return
        // T1 alone.
        db.taskBeanDao().insertTask(gson.fromJson("{\"id\":\"T1\",\"cropName\":\"水稻\",\"isSafe\":\"0\"}", TaskBean.class),
                gson.fromJson("{\"id\":\"T2\",\"cropName\":\"小麦\",\"isSafe\":\"0\"}", TaskBean.class));
        db.taskDetailDao().insertTask(gson.fromJson("{\"taskVerifyInfoId\":\"T1\",\"wastelandName\":\"东湖边地块\"}",
                TaskDetailBean.class));
        // The user id and name stored here come back as the page's user info, u1 and the name.
        SharedPreferenceManager.put(app, "userId", "u1");
        SharedPreferenceManager.put(app, "userName", "张三");
    }

    @Test
    public void taskListPage() {
        // These cached coordinates are what the page gets before any live fix arrives.
        MMKV.defaultMMKV().encode("lat", "30.59");
        MMKV.defaultMMKV().encode("lng", "114.30");
        TaskListAct act = Robolectric.buildActivity(TaskListAct.class).setup().get();
        WebView web = web(act);
        // record must be set after setup and before webReady so every later load is caught; get(0)
        // is then the task list call and get(1) the user info call.
        List<String> urls = record(web);
        act.webReady();
        // One second of virtual time lets work that webReady posts with a delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("T1", "T2"), ids(arg(urls.get(0), "javascript:checkList(", ")")));
        JSONObject user = JSON.parseObject(arg(urls.get(1), "javascript:getUserInfo(", ")"));
        assertEquals("u1", user.getString("id"));
        assertEquals("张三", user.getString("name"));
        // The cached location goes out through evaluateJavascript, not loadUrl, so it is read from
        // the shadow's last evaluated script.
        JSONObject cached = JSON.parseObject(arg(shadowOf(web).getLastEvaluatedJavascript(), "getlnglatCallBack('", "')"));
        assertEquals("30.59", cached.getString("latitude"));
        assertEquals("114.30", cached.getString("longitude"));

        // A live fix replaces the cached one; its callback JSON carries code 0.
        fix(114.30, 30.59);
        assertEquals(0, JSON.parseObject(arg(shadowOf(web).getLastEvaluatedJavascript(), "getlnglatCallBack('", "')"))
                .getIntValue("code"));

        // Installing a package with that name makes the second entry of the map-app list report
        // installed while the first stays false.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        act.getInstallationMap();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:getMapAppCallBack('[{\"AppName\":\"baidumap\",\"AppIsInstall\":false},"
                + "{\"AppName\":\"autonavi\",\"AppIsInstall\":true}]')", shadowOf(web).getLastLoadedUrl());

        act.toDetail("T1");
        // toDetail starts the detail screen for a result, carrying the task id as the id extra.
        IntentForResult detail = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(TaskDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("T1", detail.intent.getStringExtra("id"));
        // T2 is deleted so a later reload shows whether the list was read again.
        MyDatabase.getInstance(app).taskBeanDao().delete("T2");
        int loaded = urls.size();
        shadowOf(act).receiveResult(detail.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // A cancelled result must not reload the list, so no URL is added even though T2 is gone.
        assertEquals(loaded, urls.size());
        shadowOf(act).receiveResult(detail.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // An OK result reloads the list from the database, so only T1 remains; urls.get(loaded) is
        // the first URL after the earlier count.
        assertEquals(Arrays.asList("T1"), ids(arg(urls.get(loaded), "javascript:checkList(", ")")));
    }

    @Test
    public void taskDetailPage() throws Exception {
        MMKV.defaultMMKV().encode("lat", "30.59");
        MMKV.defaultMMKV().encode("lng", "114.30");
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registers an activity for ACTION_IMAGE_CAPTURE so that intent resolves in the shadow
        // package manager.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        TaskDetailActivity act = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent(app, TaskDetailActivity.class).putExtra("id", "T1")).setup().get();
        WebView web = web(act);
        List<String> urls = record(web);
        act.webReady();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("张三", JSON.parseObject(arg(urls.get(0), "javascript:getUserInfo(", ")")).getString("name"));
        // The detail sent to the page is the row seeded for T1, with its plot name.
        JSONObject task = JSON.parseObject(arg(urls.get(1), "javascript:checkDetail(", ")"));
        assertEquals("T1", task.getString("taskVerifyInfoId"));
        assertEquals("东湖边地块", task.getString("wastelandName"));
        // The cached location is evaluated as a getLocation call whose JSON carries lng.
        assertEquals("114.30", JSON.parseObject(arg(shadowOf(web).getLastEvaluatedJavascript(), "getLocation('", "')"))
                .getString("lng"));

        // camera: the system camera app writes the photo to the output Uri PictureSelector gives it
        act.getCamera();
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult capture = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Writes a 400x300 black JPEG to the EXTRA_OUTPUT Uri through the content resolver, as a
        // camera app would.
        try (OutputStream out = app.getContentResolver().openOutputStream(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // sent marks the URL count so awaitPhoto waits for a load after this point.
        int sent = urls.size();
        shadowOf(act).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        File photo = awaitPhoto(urls, sent);
        // The source image had no light pixels, so 5 light bands mean five lines of watermark text
        // were drawn on the photo.
        assertEquals(5, textLines(photo));

        // gallery: the gallery list can't be browsed here, so the pick reaches the listener the code passed
        act.getUpload();
        shadowOf(Looper.getMainLooper()).idle();
        File picked = new File(app.getCacheDir(), "picked.jpg");
        try (OutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setRealPath(picked.getPath());
        media.setMimeType("image/jpeg");
        sent = urls.size();
        // Calls the result listener the screen registered with the picker directly, as if this
        // file had been chosen.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(media)));
        assertEquals(5, textLines(awaitPhoto(urls, sent)));

        // a pick whose file can't be read gives no photo
        LocalMedia unreadable = new LocalMedia();
        unreadable.setPath(new File(app.getCacheDir(), "gone.jpg").getPath());
        unreadable.setRealPath(unreadable.getPath());
        unreadable.setMimeType("image/jpeg");
        sent = urls.size();
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(unreadable)));
        assertEquals(sent, urls.size());

        // The list field is itself a JSON string holding the camera photo's path; the screen must
        // store the detail, update the task, set RESULT_OK and finish.
        act.refreshDetailInfo("{\"taskVerifyInfoId\":\"T1\",\"remarks\":\"一致\",\"list\":\"[{\\\"url\\\":\\\"" + photo + "\\\"}]\"}");
        TaskDetailBean saved = MyDatabase.getInstance(app).taskDetailDao().queryID("T1");
        assertEquals("一致", saved.remarks);
        assertTrue(saved.list.contains(photo.getPath()));
        // querySafe must now return only T1.
        assertEquals(Arrays.asList("T1"), ids(JSON.toJSONString(MyDatabase.getInstance(app).taskBeanDao().querySafe())));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertTrue(act.isFinishing());
    }

    /** An unknown id says so and closes; with no cached location (fresh install) no location is sent. */
    @Test
    public void taskDetailUnknownIdWithoutCachedLocation() {
        TaskDetailActivity act = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent(app, TaskDetailActivity.class).putExtra("id", "T9")).setup().get();
        act.webReady();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("任务不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
        // Null means evaluateJavascript was never called, so no location reached the page.
        assertNull(shadowOf(web(act)).getLastEvaluatedJavascript());
    }

    @Test
    public void doTaskPage() {
        DoTaskWebActivity act = Robolectric.buildActivity(DoTaskWebActivity.class).setup().get();
        WebView web = web(act);
        // Pages loaded from file URLs must not read other files or other origins, so both settings
        // must be off.
        assertFalse(web.getSettings().getAllowFileAccessFromFileURLs() || web.getSettings().getAllowUniversalAccessFromFileURLs());
        act.webReady();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This page has no recorder, so the list call is read from the shadow's last loaded URL.
        assertEquals(Arrays.asList("T1", "T2"), ids(arg(shadowOf(web).getLastLoadedUrl(), "javascript:checkList(", ")")));
        fix(114.30, 30.59);
        String js = arg(shadowOf(web).getLastEvaluatedJavascript(), "getlnglatCallBack(", ")");
        // The callback argument is a quoted JSON string; wrapping it as the value of s and reading
        // s back unquotes it before the inner JSON is parsed.
        JSONObject location = JSON.parseObject(JSON.parseObject("{\"s\":" + js + "}").getString("s"));
        // Even for a GPS fix the expected location type is TX.
        assertEquals("TX", location.getString("locationtype"));

        act.toDetail("T2");
        IntentForResult detail = shadowOf(act).getNextStartedActivityForResult();
        assertEquals("T2", detail.intent.getStringExtra("id"));
        MyDatabase.getInstance(app).taskBeanDao().delete("T1");
        shadowOf(act).receiveResult(detail.intent, Activity.RESULT_OK, null);
        // The OK result is checked without idling, so the list must be reloaded at once; T1 was
        // deleted, leaving T2.
        assertEquals(Arrays.asList("T2"), ids(arg(shadowOf(web).getLastLoadedUrl(), "javascript:checkList(", ")")));

        // closed within a second of webReady: the page's list and location never start
        ActivityController<DoTaskWebActivity> closed = Robolectric.buildActivity(DoTaskWebActivity.class).setup();
        WebView closedWeb = web(closed.get());
        closed.get().webReady();
        // The screen is destroyed before the one-second delay elapses, so after idling the last
        // loaded URL must still be the initial map page.
        closed.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("file:///android_asset/webpage/tdt.html", shadowOf(closedWeb).getLastLoadedUrl());
    }

    /** GetTile requests read <map folder>/<matrix>/<col>/<row>/tile.png; missing or outside the folder gives no body. */
    @Test
    public void offlineTiles() throws Exception {
        DoTaskWebActivity act = Robolectric.buildActivity(DoTaskWebActivity.class).setup().get();
        // Tile for matrix 12, column 3300, row 1600; the folder order is matrix, column, row.
        File tile = new File(App.MAP_MAP_URL, "12/3300/1600/tile.png");
        tile.getParentFile().mkdirs();
        java.nio.file.Files.write(tile.toPath(), new byte[]{1, 2, 3});
        // A file outside the map folder that a matrix value of ../zip points at.
        File outside = new File(App.MAP_DOWN_URL, "3300/1600/tile.png");
        outside.getParentFile().mkdirs();
        java.nio.file.Files.write(outside.toPath(), new byte[]{9});
        String base = "https://t0.tianditu.gov.cn/img_w/wmts?SERVICE=WMTS&REQUEST=GetTile&LAYER=img&TILEMATRIXSET=w&FORMAT=tiles";

        // TILECOL 3300 and TILEROW 1600 with TILEMATRIX 12 map to 12/3300/1600/tile.png under the
        // map folder.
        WebResourceResponse hit = tile(act, base + "&TILEMATRIX=12&TILEROW=1600&TILECOL=3300&tk=k");
        assertEquals("image/*", hit.getMimeType());
        byte[] body = new byte[8];
        // read fills 3 of the 8 buffer bytes, the size of the stored tile.
        assertEquals(3, hit.getData().read(body));
        // Matrix 13 has no file, so a response is still returned but with no data.
        assertNull(tile(act, base + "&TILEMATRIX=13&TILEROW=1600&TILECOL=3300&tk=k").getData());
        // A matrix of ../zip would leave the map folder and must also give no body.
        assertNull(tile(act, base + "&TILEMATRIX=../zip&TILEROW=1600&TILECOL=3300&tk=k").getData());
    }

    /** A page's <input type=file> opens the chooser and the picked file reaches the page's callback. */
    @Test
    public void pageFileInputCompletes() {
        DoTaskWebActivity act = Robolectric.buildActivity(DoTaskWebActivity.class).setup().get();
        WebView web = web(act);
        List<Uri[]> received = new ArrayList<>();
        IntentForResult chooser = chooseFile(act, received);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser wraps a GET_CONTENT intent as its EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri picked = Uri.parse("content://media/external/file/7");
        shadowOf(act).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, received.size());
        // The picked Uri reaches the page callback as the array's first element.
        assertEquals(picked, received.get(0)[0]);

        // a cancelled chooser answers null
        shadowOf(act).receiveResult(chooseFile(act, received).intent, Activity.RESULT_CANCELED, null);
        // Each chooser answers exactly once, so the second callback is the second entry.
        assertEquals(2, received.size());
        assertNull(received.get(1));
    }

    /**
     * Calls the chrome client's onShowFileChooser as a page's file input would, with received::add
     * as the callback, then returns the chooser the screen started for a result.
     */
    private static IntentForResult chooseFile(Activity act, List<Uri[]> received) {
        WebView web = web(act);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, received::add, new android.webkit.WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            // createIntent returns null, so the screen has to build its own chooser intent.
            public Intent createIntent() { return null; } });
        return shadowOf(act).getNextStartedActivityForResult();
    }

    private static WebView web(Activity activity) {
        // The screen's mWebView field holds the SDK's WebView wrapper; getView returns the
        // platform WebView that Robolectric shadows.
        return (WebView) ((com.tencent.smtt.sdk.WebView) ReflectionHelpers.getField(activity, "mWebView")).getView();
    }

    /** Every URL the screen loads, in order (ShadowWebView keeps only the last one). */
    private static List<String> record(WebView web) {
        List<String> urls = new ArrayList<>();
        // The shadow is set to run page-load callbacks on each load, and the screen's client is
        // replaced by one that appends every started URL.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                urls.add(url);
            }
        });
        return urls;
    }

    private static WebResourceResponse tile(Activity act, String url) {
        WebView web = web(act);
        // Calls the screen's own client's shouldInterceptRequest directly with a plain GET request
        // for the URL.
        return shadowOf(web).getWebViewClient().shouldInterceptRequest(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); } });
    }

    /**
     * Sends a GPS fix stamped with the current time and idles the looper so work the listeners
     * post, such as calling the page, runs.
     */
    private void fix(double lng, double lat) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(lng);
        location.setLatitude(lat);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String arg(String call, String prefix, String suffix) {
        // The whole call must start with prefix and end with suffix, e.g.
        // javascript:checkList([..]) with prefix javascript:checkList( and suffix ) yields [..].
        assertTrue(call, call.startsWith(prefix) && call.endsWith(suffix));
        return call.substring(prefix.length(), call.length() - suffix.length());
    }

    /**
     * Parses a JSON array of task objects and returns their id fields in order.
     */
    private static List<String> ids(String array) {
        List<String> ids = new ArrayList<>();
        for (Object task : JSONArray.parseArray(array)) {
            ids.add(((JSONObject) task).getString("id"));
        }
        return ids;
    }

    /** PictureSelector hands the result over from its worker thread; waits for the next checkAferread. */
    private static File awaitPhoto(List<String> urls, int before) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, stopping as soon as the URL
        // count grows past before.
        for (int i = 0; i < 500 && urls.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String path = arg(urls.get(urls.size() - 1), "javascript:checkAferread(", ")");
        // The argument is a quoted JSON string; wrapping it as the value of p unquotes it into a
        // file path.
        File file = new File(JSON.parseObject("{\"p\":" + path + "}").getString("p"));
        // The file must exist and lie in a Compress folder with a name starting IMG_.
        assertTrue(file.getPath(), file.exists() && file.getPath().contains("/Compress/IMG_"));
        return file;
    }

    /** Counts the bands of rows with light (watermark) pixels on the photo, which was black before. */
    private static int textLines(File photo) {
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
        int lines = 0;
        boolean inLine = false;
        // A row is light when any pixel's lowest byte, blue in ARGB, exceeds 128; a band starts at
        // each light row that follows a dark one, so rows dark, light, light, dark, light count 2.
        for (int y = 0; y < bitmap.getHeight(); y++) {
            boolean light = false;
            for (int x = 0; x < bitmap.getWidth() && !light; x++) {
                // The row scan stops at the first light pixel.
                light = (bitmap.getPixel(x, y) & 0xff) > 128;
            }
            lines += light && !inLine ? 1 : 0;
            inLine = light;
        }
        return lines;
    }
}
