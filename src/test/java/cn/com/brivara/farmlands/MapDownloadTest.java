/*
 * Drives AddressListActivity under Robolectric against a fresh stub server. The set-up waits for
 * the four-row area list. Each test then clicks a row's download icon or runs a search, and checks
 * the rows, toasts, progress dialog and files that result. A zip built by zip goes either into the
 * stub's files folder, so the activity must download it into App.MAP_DOWN_URL, or straight into
 * that folder, so no download is needed. Either way its entry must appear under App.MAP_MAP_URL.
 * await waits for background work, and names forces a layout so the RecyclerView has child views
 * to read.
 */
package cn.com.brivara.farmlands;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.brivara.farmlands.bean.TaskDetailBean;
import cn.com.brivara.farmlands.okhttp.ICallBack;
import cn.com.brivara.farmlands.okhttp.Okhttp;
import cn.com.brivara.farmlands.okhttp.ResultEnum;
import cn.com.brivara.farmlands.okhttp.URLContent;
import cn.com.brivara.farmlands.ui.AddressListActivity;
import cn.com.brivara.farmlands.ui.App;
import cn.com.brivara.farmlands.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AddressListActivity: area list, search, map zip download and unzip. */
@RunWith(RobolectricTestRunner.class)
public class MapDownloadTest {
    /**
     * Fresh for each test. Its requests() log holds one map per request, with keys such as path
     * and authorization, and the tests inspect it afterwards.
     */
    private StubServer stub;
    private Activity activity;
    private RecyclerView rows;

    @Before
    public void openList() throws Exception {
        stub = Stub.fresh();
        // Granted before the activity is built, so the permission is already held when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        rows = activity.findViewById(R.id.address_rv);
        // The list arrives asynchronously from the stub, so the set-up polls until the four areas
        // the stub returns are bound.
        await(() -> rows.getAdapter().getItemCount() == 4);
    }

    @Test
    public void downloadsZipWithProgressAndUnzipsIntoMapFolder() throws Exception {
        assertEquals(List.of("湖北省", "武汉市", "江岸区", "江汉区"), names());
        // A one-entry zip whose file holds the text tile. Placed as 420103.zip in the stub's files
        // folder, it becomes the download for the 江汉区 row.
        byte[] zip = zip("5/10/20/tile.png", "tile");
        Files.write(new File(Stub.files(), "420103.zip").toPath(), zip);

        row("江汉区").findViewById(R.id.iv_down).performClick();
        ProgressDialog dialog = ((AddressListActivity) activity).getDialog();
        Set<String> messages = new HashSet<>();
        File tile = new File(App.MAP_MAP_URL, "5/10/20/tile.png");
        // Runs main-looper tasks one at a time rather than idling them all. This lets the dialog
        // text be sampled after every task, so a passing progress message is not missed. The loop
        // sleeps when the looper is idle so the download thread can post more work, and stops
        // after 500 rounds or once the unzip-success toast is shown.
        for (int i = 0; i < 500 && !"解压成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            messages.addAll(Screens.texts(dialog.getWindow().getDecorView()));
        }
        // Some sampled text must read done/total with both sides equal to bytes2kb of the zip
        // length, which is the final progress step.
        assertTrue(messages.toString(), messages.contains(FileUtils.bytes2kb(zip.length) + "/" + FileUtils.bytes2kb(zip.length)));
        assertEquals("解压成功", ShadowToast.getTextOfLatestToast());
        assertEquals("tile", Files.readString(tile.toPath()));
        // The downloaded zip stays in the download folder at its full byte length.
        assertEquals(zip.length, new File(App.MAP_DOWN_URL, "420103.zip").length());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void presentZipIsUnzippedWithoutDownloadAndMissingZipSaysSo() throws Exception {
        // mkdirs because the download folder may not exist yet. A zip already present for 420102
        // lets the activity unzip without any request.
        new File(App.MAP_DOWN_URL).mkdirs();
        Files.write(new File(App.MAP_DOWN_URL, "420102.zip").toPath(), zip("6/1/1/a.png", "a"));
        row("江岸区").findViewById(R.id.iv_down).performClick();
        await(() -> "解压成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("a", Files.readString(new File(App.MAP_MAP_URL, "6/1/1/a.png").toPath()));
        // No logged path containing /download/ shows that the present zip never went to the
        // network.
        assertTrue(stub.requests().stream().noneMatch(r -> r.get("path").contains("/download/")));

        // With the served file deleted, the download is answered with 404. The toast must mention
        // that code, and the dialog must be closed.
        new File(Stub.files(), "420103.zip").delete();
        row("江汉区").findViewById(R.id.iv_down).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("404"));
        assertFalse(((AddressListActivity) activity).getDialog().isShowing());
    }

    @Test
    public void searchKeepsLevelThreeNamesContainingTextAndEmptyRestoresAll() throws Exception {
        EditText edit = activity.findViewById(R.id.addressEdit);
        // 汉 also occurs in 武汉市, yet only 江汉区 is kept, because the filter keeps only level-three
        // rows.
        edit.setText("汉");
        activity.findViewById(R.id.iv_search).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("江汉区"), names());

        edit.setText("江");
        // The keyboard search action must filter the same way as the search icon.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("江岸区", "江汉区"), names());

        // An empty query brings back all four rows, province and city included.
        edit.setText("");
        activity.findViewById(R.id.iv_search).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, names().size());
    }

    /** The area list through the token variant of Okhttp's GET: the token goes along and the list is reported once. */
    @Test
    public void areaListWithTokenIsReportedOnce() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        // The callback list is a CopyOnWriteArrayList so the test thread can read it while the
        // callback adds from whichever thread Okhttp reports on.
        Okhttp.getInstance().requestGetWithToken(URLContent.AREA_URL, TaskDetailBean.class, new HashMap<>(), "token-u2", new ICallBack() {
            public void onSuccess(Object data) { calls.add("success"); }
            public void onFail(ResultEnum status, int code, String mess, Object response) { calls.add("fail " + code); } });
        await(() -> !calls.isEmpty());
        assertEquals(List.of("success"), calls);
        // The token must go out as a Bearer authorization header, checked on the last logged
        // request.
        assertEquals("Bearer token-u2", stub.requests().get(stub.requests().size() - 1).get("authorization"));
    }

    private List<String> names() {
        // Under Robolectric the RecyclerView creates children only after measure and layout, here
        // at 1080x1920. Only attached children are read, so all rows must fit that size.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    private View row(String name) {
        // A missing name gives index -1, and getChildAt then returns null.
        return rows.getChildAt(names().indexOf(name));
    }

    private static byte[] zip(String entry, String text) throws Exception {
        File file = File.createTempFile("map", ".zip");
        // try-with-resources closes the stream, writing the zip's central directory, before the
        // bytes are read back.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return Files.readAllBytes(file.toPath());
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each round, about five
     * seconds in all. The final assert fails with timed out if the condition never held.
     * OfflineTaskTest uses it too.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
