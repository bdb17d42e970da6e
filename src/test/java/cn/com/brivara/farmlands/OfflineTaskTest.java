/*
 * Drives TaskListAct under Robolectric as the logged-in user u1 against a fresh stub server. The
 * set-up writes the session values into shared preferences, clears MyDatabase and then builds the
 * activity. Download tests click ll_down, answer the overwrite dialog and check the stored task,
 * its detail, the URL last loaded into the web view and the parameters sent to the stub. Upload
 * tests store finished tasks with markDone, click ll_up and confirm, then check what reached the
 * stub and what stayed local. All waiting goes through MapDownloadTest.await, and request returns
 * the latest logged request whose path ends with a suffix.
 */
package cn.com.brivara.farmlands;

import android.Manifest;
import android.app.Application;
import android.view.ViewGroup;

import cn.com.brivara.farmlands.bean.TaskBean;
import cn.com.brivara.farmlands.bean.TaskDetailBean;
import cn.com.brivara.farmlands.db.MyDatabase;
import cn.com.brivara.farmlands.ui.TaskListAct;
import cn.com.brivara.farmlands.utils.AESSecureUtil;

import com.brivara.common.other.AppConfig;
import com.brivara.common.utils.SharedPreferenceManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TaskListAct download and upload, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTaskTest {
    private StubServer stub;
    private MyDatabase db;
    private TaskListAct activity;

    @Before
    public void logIn() throws Exception {
        stub = Stub.fresh();
        Application app = RuntimeEnvironment.getApplication();
        // The session values as WebLoadActivity's login hand-over writes them.
        SharedPreferenceManager.put(app, "token", "token-u1");
        SharedPreferenceManager.put(app, "userId", "u1");
        SharedPreferenceManager.put(app, "userName", "张三");
        SharedPreferenceManager.put(app, "online_id", "m1");
        SharedPreferenceManager.put(app, "online_levels", 3);
        // online_token holds the same token encrypted with the package name as key.
        SharedPreferenceManager.put(app, "online_token", AESSecureUtil.encrypt("token-u1", AppConfig.getPackageName()));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        db = MyDatabase.getInstance(app);
        // Cleared before the activity is built, because the first download click must find no
        // local tasks.
        db.clearAllTables();
        activity = Robolectric.buildActivity(TaskListAct.class).setup().get();
    }

    @Test
    public void downloadWarnsOfUnuploadedTasksThenStoresOwnTasksAndPushesList() throws Exception {
        activity.findViewById(R.id.ll_down).performClick();
        MapDownloadTest.await(() -> Screens.texts(Screens.top(activity)).contains("下载新任务后会覆盖原有任务,是否继续下载？"));
        // With no local tasks the plain overwrite question appears. Cancel leaves everything as it
        // was.
        Screens.top(activity).findViewById(R.id.tv_ui_cancel).performClick();

        // A stored task with isSafe 1 counts as not yet uploaded, so the next click shows the
        // longer warning.
        db.taskBeanDao().insertTask(new Gson().fromJson("{\"id\":\"OLD\",\"isSafe\":\"1\"}", TaskBean.class));
        activity.findViewById(R.id.ll_down).performClick();
        MapDownloadTest.await(() -> Screens.texts(Screens.top(activity)).contains("您有还未上传的任务,下载新任务后会覆盖原有任务,是否继续下载？"));
        // Until the download is confirmed, the web view still shows the bundled index page.
        assertEquals("file:///android_asset/androdhtml/index.html", webUrl());
        Screens.top(activity).findViewById(R.id.tv_ui_confirm).performClick();
        // checkList loads javascript:checkList(<stored tasks>) and then javascript:getUserInfo(...).
        MapDownloadTest.await(() -> db.taskDetailDao().queryID("T1") != null && webUrl().startsWith("javascript:getUserInfo("));

        // OLD is gone and only the stub's task T1 remains, with its detail stored alongside.
        List<TaskBean> stored = db.taskBeanDao().queryAll();
        assertEquals(1, stored.size());
        assertEquals("T1", stored.get(0).id);
        assertEquals("东湖边地块", db.taskDetailDao().queryID("T1").wastelandName);
        // The user info pushed to the page carries the id u1 from the preferences.
        assertTrue(webUrl(), webUrl().contains("\"id\":\"u1\""));
        Map<String, String> areaList = request("task/verify/verify/list/app");
        assertEquals("Bearer token-u1", areaList.get("authorization"));
        // levels 3 comes from online_levels, and the request carries the plain token as a Bearer
        // header.
        assertTrue(areaList.get("params"), areaList.get("params").contains("\"taskType\":\"2\"") && areaList.get("params").contains("\"levels\":\"3\""));
        // mechanismsId is taken from online_id.
        assertTrue(request("list/son/notVerify").get("params").contains("\"mechanismsId\":\"m1\""));
    }

    @Test
    public void uploadSendsPhotosThenTaskAndDropsItLocally() throws Exception {
        File photo = new File(activity.getCacheDir(), "p1.jpg");
        // A four-byte photo in the cache folder, referenced by path from T1's photo list.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        markDone("T1", "[{\"time\":\"2024-03-05 10:00:00\",\"url\":\"" + photo.getPath() + "\"}]");

        upload();
        // A successful upload deletes both the task row and its detail.
        MapDownloadTest.await(() -> db.taskBeanDao().queryAll().isEmpty() && db.taskDetailDao().queryID("T1") == null);
        // The stub kept one uploaded file. Its length matches the photo, and its key must appear
        // in the update request, which ties photo to task.
        File sent = stub.uploads().values().iterator().next();
        assertEquals(4, sent.length());
        assertTrue(request("task/verify/update").get("params").contains(stub.uploads().keySet().iterator().next()));
    }

    @Test
    public void failedUploadsKeepTasksAndSaySoAndNothingToUploadSaysSo() throws Exception {
        // With an empty database the upload reports that there is nothing to upload.
        upload();
        MapDownloadTest.await(() -> "暂无可上传数据".equals(ShadowToast.getTextOfLatestToast()));

        // T1 names a photo that was never written, and T9 has no photo list at all.
        markDone("T1", "[{\"time\":\"t\",\"url\":\"" + new File(activity.getCacheDir(), "gone.jpg").getPath() + "\"}]");
        markDone("T9", null);
        upload();
        // Waits for the third toast of the test, the last of which must be the photo-failure
        // message.
        MapDownloadTest.await(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("上传失败:图片上传失败或未找到图片", ShadowToast.getTextOfLatestToast());
        assertEquals(2, db.taskBeanDao().querySafe().size());
        assertNotNull(db.taskDetailDao().queryID("T1"));
        assertNotNull(db.taskDetailDao().queryID("T9"));
        // request would throw if no update had been logged, so an update was sent, just not one
        // naming T1.
        assertFalse(request("task/verify/update").get("params").contains("\"T1\""));
    }

    /** A task of u1 saved as done on the detail screen: isSafe "1" and its detail with the photo list. */
    private void markDone(String id, String photos) {
        // Gson sets only id and executorId. isSafe is then flagged separately through the DAO.
        // photos may be null for a task with no photo list.
        db.taskBeanDao().insertTask(new Gson().fromJson("{\"id\":\"" + id + "\",\"executorId\":\"u1\"}", TaskBean.class));
        db.taskBeanDao().upDateSafe(id, "1");
        TaskDetailBean detail = new TaskDetailBean();
        detail.taskVerifyInfoId = id;
        detail.remarks = "一致";
        detail.list = photos;
        db.taskDetailDao().insertTask(detail);
    }

    private void upload() throws InterruptedException {
        // The confirm dialog appears asynchronously, so the click waits until its button can be
        // found on the top window.
        activity.findViewById(R.id.ll_up).performClick();
        MapDownloadTest.await(() -> Screens.top(activity).findViewById(R.id.tv_ui_confirm) != null);
        Screens.top(activity).findViewById(R.id.tv_ui_confirm).performClick();
    }

    private String webUrl() {
        ViewGroup container = activity.findViewById(R.id.webViewContainer);
        // Robolectric records loaded URLs on the shadow of the platform WebView that the X5 view
        // wraps. String.valueOf turns no load into the text null.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) container.getChildAt(0)).getView();
        return String.valueOf(shadowOf(web).getLastLoadedUrl());
    }

    private Map<String, String> request(String path) {
        // reduce keeps the last match. orElseThrow fails the test when no such request was sent.
        return stub.requests().stream().filter(r -> r.get("path").endsWith(path)).reduce((a, b) -> b).orElseThrow();
    }
}
