/*
 * Drives WebLoadActivity and the offline menu under Robolectric, checking which screens they
 * start, what a login writes to shared preferences, and what the page bridge methods send back to
 * the page or to the local stub server. Page answers are read from the system WebView wrapped
 * inside the activity's outer web view. Server calls are read from the StubServer that each test
 * gets in setUp. Work that crosses threads, such as the online report and the authorize code, is
 * polled with await, which keeps idling the main looper, and the static report timer is cancelled
 * after every test.
 */
package cn.com.brivara.farmlands;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.brivara.farmlands.ui.AddressListActivity;
import cn.com.brivara.farmlands.ui.DoTaskWebActivity;
import cn.com.brivara.farmlands.ui.OutLineMainAct;
import cn.com.brivara.farmlands.ui.TaskListAct;
import cn.com.brivara.farmlands.ui.WebLoadActivity;
import cn.com.brivara.farmlands.ui.WebLoadActivityExt;
import cn.com.brivara.farmlands.utils.AESSecureUtil;

import com.brivara.common.other.AppConfig;
import com.brivara.common.utils.SharedPreferenceManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.Supplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Main screen and login hand-over, offline menu, and the online report, authorize code and small helper answers of WebLoadActivity's bridge. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The login JSON handed to login; online_levels is a number, so it is read back as an int, and
     * online_token is expected to be stored encrypted.
     */
    private static final String USER = "{\"token\":\"token-u1\",\"phone\":\"13800000001\",\"mechanismsId\":\"m1\","
            + "\"type\":\"1\",\"loginId\":\"l1\",\"userId\":\"u1\",\"userName\":\"张三\",\"online_token\":\"ot-1\","
            + "\"online_id\":\"o1\",\"online_levels\":3}";

    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        // Tests read stub requests from index 0, so each test takes its own stub here.
        stub = Stub.fresh();
    }

    @After
    public void tearDown() {
        // The timer is static on WebLoadActivityExt and outlives the activity, so it is cancelled
        // to keep one test's reporting out of the next.
        WebLoadActivityExt.cancelTimer();
    }

    @Test
    public void portalLoadsAndFailedLoadOffersOfflineMode() {
        WebLoadActivity activity = Robolectric.buildActivity(WebLoadActivity.class).setup().get();
        WebView web = page(activity);
        // The portal URL is the farmlands.server system property plus "/farmer/".
        assertEquals(System.getProperty("farmlands.server") + "/farmer/", shadowOf(web).getLastLoadedUrl());

        // A host-lookup failure on the main frame is the case that should bring up the offline
        // button.
        shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame(), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        // Idled so the error handling has run before the button is clicked.
        idle();
        activity.findViewById(R.id.bt_offine).performClick();
        assertEquals(OutLineMainAct.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineMenuOpensItsScreensAndCloses() {
        OutLineMainAct menu = Robolectric.buildActivity(OutLineMainAct.class).setup().get();
        // entries and screens are parallel arrays: the click on entries[i] must start screens[i].
        int[] entries = {R.id.ll_map_down, R.id.ll_task_list, R.id.ll_do_task};
        Class<?>[] screens = {AddressListActivity.class, TaskListAct.class, DoTaskWebActivity.class};
        for (int i = 0; i < entries.length; i++) {
            menu.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        menu.findViewById(R.id.back_iv).performClick();
        assertTrue(menu.isFinishing());
        // A fresh menu is built because the first one is already finishing.
        OutLineMainAct again = Robolectric.buildActivity(OutLineMainAct.class).setup().get();
        again.findViewById(R.id.ll_back_home).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void loggedInUserReportsOnlineUntilLogoutAndLogsOnlineData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted and GPS enabled before setup, so the activity finds location
        // available from the start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WebLoadActivity activity = Robolectric.buildActivity(WebLoadActivity.class).setup().get();

        activity.login(USER);
        idle();
        String[][] expected = {{"token", "token-u1"}, {"phone", "13800000001"}, {"mechanismsId", "m1"},
                {"type", "1"}, {"loginId", "l1"}, {"userId", "u1"}, {"userName", "张三"}, {"online_id", "o1"}};
        for (String[] pair : expected) {
            assertEquals(pair[0], pair[1], SharedPreferenceManager.get(activity, pair[0], ""));
        }
        String stored = (String) SharedPreferenceManager.get(activity, "online_token", "");
        // The token must not be stored in plain form.
        assertNotEquals("ot-1", stored);
        // It is AES-encrypted with the package name as key, so decrypting with that key gives back
        // the original.
        assertEquals("ot-1", AESSecureUtil.decrypt(stored, AppConfig.getPackageName()));
        assertEquals(3, SharedPreferenceManager.get(activity, "online_levels", 0));
        // Confirming the topmost window shown after login must lead to a permission request with
        // code 200.
        Screens.top(activity).findViewById(R.id.tv_ui_confirm).performClick();
        idle();
        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The test delivers the permission answer itself, with both permissions granted.
        activity.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED});
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.59);
        fix.setLongitude(114.27);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);

        // The report reaches the stub over HTTP, so it is polled until the first one appears.
        Map<String, String> report = await(() -> stub.onlineReports().isEmpty() ? null : stub.onlineReports().get(0));
        // The login token goes out as a Bearer header, and the stored type goes out as userType.
        assertEquals("Bearer token-u1", report.get("authorization"));
        assertEquals("13800000001", report.get("phone"));
        assertEquals("m1", report.get("mechanismsId"));
        assertEquals("1", report.get("userType"));
        // BD-09 is east and north of WGS-84 here by well under a hundredth of a degree
        double lng = Double.parseDouble(report.get("lng"));
        double lat = Double.parseDouble(report.get("lat"));
        // The window is 114.27–114.30 east and 30.59–30.60 north, so a report carrying the raw
        // WGS-84 fix fails the strict lower bounds.
        assertTrue(report.toString(), lng > 114.27 && lng < 114.30 && lat > 30.59 && lat < 30.60);

        activity.logout();
        idle();
        // After logout the static timer is null.
        assertNull(WebLoadActivityExt.timer);
        // with location switched off, the next login gets no fix, so nothing is reported
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        activity.login(USER);
        idle();
        // Still null after a new login, so no report timer runs without a fix.
        assertNull(WebLoadActivityExt.timer);

        // The third argument is a millisecond timestamp; the two calls are 60000 ms apart.
        activity.saveOnLineData("C1", "1", "1700000000000");
        activity.saveOnLineData("C2", "0", "1700000060000");
        JsonArray log = JsonParser.parseString((String) SharedPreferenceManager.get(activity,
                WebLoadActivityExt.ON_LINE_DATA, "")).getAsJsonArray();
        // Both calls appear, oldest first, so each call adds an entry and none replaces another.
        assertEquals(2, log.size());
        assertEquals("C1", log.get(0).getAsJsonObject().get("cardNo").getAsString());
        assertEquals("0", log.get(1).getAsJsonObject().get("state").getAsString());
    }

    @Test
    public void getCodeHandsTheServersCodeToThePage() throws Exception {
        WebLoadActivity activity = Robolectric.buildActivity(WebLoadActivity.class).setup().get();
        // The token must be in preferences before getCode, since it becomes the Bearer header of
        // the server call.
        SharedPreferenceManager.put(activity, "token", "token-u1");
        activity.getCode();
        // The code comes back only after the server call, so the last evaluated script is polled
        // until it is the getCodeCallBack answer.
        String js = await(() -> {
            String last = shadowOf(page(activity)).getLastEvaluatedJavascript();
            return last != null && last.startsWith("getCodeCallBack") ? last : null;
        });
        // The page gets the server's code as a quoted string of 16 lowercase hex characters.
        assertTrue(js, js.matches("getCodeCallBack\\(\"[0-9a-f]{16}\"\\)"));
        // The first request the stub saw is the authorize-code call.
        Map<String, String> request = stub.requests().get(0);
        assertTrue(request.get("path").contains("oauth2/getAuthorizeCode/"));
        assertEquals("Bearer token-u1", request.get("authorization"));
    }

    @Test
    public void bridgeAnswersCallSettingsPadAndVersion() {
        WebLoadActivity activity = Robolectric.buildActivity(WebLoadActivity.class).setup().get();
        activity.takeCall("13800000001");
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent dials the number given, as a tel: URI.
        assertEquals(Uri.parse("tel:13800000001"), call.getData());

        activity.toAppSetting();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent opens this app's own details page.
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());

        WebView web = page(activity);
        activity.isPad();
        idle();
        // Under this test setup the device is not a tablet, so the page gets false.
        assertEquals("isPadCallBack(false)", shadowOf(web).getLastEvaluatedJavascript());
        activity.getVersionName();
        idle();
        // The version name reaches the page as a quoted string.
        assertEquals("versionCallBack(\"1.0\")", shadowOf(web).getLastEvaluatedJavascript());
    }

    /** The system WebView inside the X5 WebView the activity shows. */
    private static WebView page(WebLoadActivity activity) {
        // The activity's outer web view is the first child of the content frame; getView gives the
        // system WebView that Robolectric shadows.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (WebView) ((com.tencent.smtt.sdk.WebView) content.getChildAt(0)).getView();
    }

    private static WebResourceRequest mainFrame() {
        // A GET on the portal URL marked as the main frame, matching what the activity loaded at
        // start.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(System.getProperty("farmlands.server") + "/farmer/");
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until value gives non-null, for at most 5 s. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // 500 passes with 10 ms sleeps give roughly 5 s, plus the time spent idling.
        for (int i = 0; i < 500; i++) {
            idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            // The sleep gives the stub server's thread time to answer between idles.
            Thread.sleep(10);
        }
        fail("nothing arrived in 5 s");
        // fail always throws, so this return is never reached; it only completes the method.
        return null;
    }
}
