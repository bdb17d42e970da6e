/*
 * Checks separate app parts under Robolectric, each test with its own fakes. A dynamic proxy
 * stands in for the WeChat API to capture share requests. Reflection resets anti-hijack SDK
 * statics before the background-notice timing is checked. An IntentService runs X5 preload to
 * completion, while shadow location, Wi-Fi and telephony services feed CommonLocation and
 * WIFIManager. Two threads then use CookieManager at once. The tests share only the app field and
 * the helpers setField, awaitTimer and fix. fix moves the looper clock on five seconds before each
 * simulated GPS fix, and awaitTimer waits in real time for the notice timer.
 */
package cn.com.brivara.farmlands;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import cn.com.brivara.farmlands.bean.KeyconfigBean;
import cn.com.brivara.farmlands.ui.App;
import cn.com.brivara.farmlands.ui.WechatShareManager;
import cn.com.brivara.farmlands.ui.X5CorePreLoadService;
import cn.com.brivara.farmlands.utils.WIFIManager;
import cn.com.brivara.farmlands.utils.location.AMapCallback;
import cn.com.brivara.farmlands.utils.location.BaiduCallback;
import cn.com.brivara.farmlands.utils.location.CommonLocation;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;
import com.evberia.sso.core.http.CookieManager;
import com.misarel.antihijack.api.UihijackSDK;
import com.misarel.antihijack.base.ActivityTracker;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.sdk.QbSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat share, anti-hijack notice, X5 preload, location starts, signal monitor, cookies. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    /**
     * Robolectric's application for the current test. Each test runs against a new one.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void wechatShareHandsTheSdkEachKindOfRequest() {
        List<BaseReq> sent = new ArrayList<>();
        // Replaces the static API with a proxy that records each sendReq argument and answers true
        // to any boolean method. Every other method returns null.
        WechatShareManager.mWXApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        WechatShareManager share = WechatShareManager.getInstance(app);
        // Seven shares go out in this order: text, picture, webpage to the chat scene, webpage
        // with picture id -1, video, shareText, and text again. Indexes into sent follow that
        // order.
        int timeline = WechatShareManager.WECHAT_SHARE_TYPE_FRENDS;
        share.shareByWebchat(share.getShareContentText("今日核实完成"), timeline);
        share.shareByWebchat(share.getShareContentPicture(R.drawable.ic_app_icon), timeline);
        share.shareByWebchat(share.getShareContentWebpag("任务", "T1 已核实", "https://portal.example/t1", R.drawable.ic_app_icon),
                WechatShareManager.WECHAT_SHARE_TYPE_TALK);
        share.shareByWebchat(share.getShareContentWebpag("任务", "无图", "https://portal.example/t2", -1), timeline);
        share.shareByWebchat(share.getShareContentVideo("https://portal.example/v.mp4"), timeline);
        share.shareText("你好");
        share.shareByWebchat(share.getShareContentText("明日再核"), timeline);

        assertEquals(7, sent.size());
        // The share after shareText still goes out with its own text.
        assertEquals("明日再核", ((WXTextObject) ((SendMessageToWX.Req) sent.get(6)).message.mediaObject).text);
        SendMessageToWX.Req text = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, text.scene);
        assertEquals("今日核实完成", ((WXTextObject) text.message.mediaObject).text);
        // Text shares get a transaction id starting with textshare.
        assertTrue(text.transaction.startsWith("textshare"));

        SendMessageToWX.Req picture = (SendMessageToWX.Req) sent.get(1);
        Bitmap thumb = BitmapFactory.decodeByteArray(picture.message.thumbData, 0, picture.message.thumbData.length);
        // The picture's thumbnail is scaled to 150 pixels wide, and the full image data is
        // attached separately.
        assertEquals(150, thumb.getWidth());
        assertTrue(((WXImageObject) picture.message.mediaObject).imageData.length > 0);

        SendMessageToWX.Req page = (SendMessageToWX.Req) sent.get(2);
        assertEquals(SendMessageToWX.Req.WXSceneSession, page.scene);
        assertEquals("https://portal.example/t1", ((WXWebpageObject) page.message.mediaObject).webpageUrl);
        assertEquals("任务", page.message.title);
        assertEquals("T1 已核实", page.message.description);
        assertTrue(page.message.thumbData.length > 0);

        SendMessageToWX.Req noPicture = (SendMessageToWX.Req) sent.get(3);
        // Picture id -1 leaves the page without a thumbnail and shows a toast, but the request is
        // still sent.
        assertNull(noPicture.message.thumbData);
        assertEquals("图片不能为空", ShadowToast.getTextOfLatestToast());

        SendMessageToWX.Req video = (SendMessageToWX.Req) sent.get(4);
        assertEquals("https://portal.example/v.mp4", ((WXVideoObject) video.message.mediaObject).videoUrl);
        assertEquals(150, BitmapFactory.decodeByteArray(video.message.thumbData, 0, video.message.thumbData.length).getHeight());

        // shareText targets the chat scene, unlike the timeline shares around it.
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) sent.get(5)).scene);
        for (BaseReq req : sent) {
            // checkArgs is the SDK's own validation. Every captured request must pass it, and its
            // transaction is the failure message.
            assertTrue(req.transaction, req.checkArgs());
        }
    }

    @Test
    public void backgroundNoticeShowsAboutASecondAfterLeavingUnlessTheAppComesBack() throws Exception {
        // The SDK's statics outlive a test in the shared sandbox: start from a new process's state.
        setField(UihijackSDK.class, null, "isRegisterActivityLifecycleCallbacks", false);
        // resumedCount 0 pairs with the reset above, so the tracker counts only this test's
        // activity.
        setField(ActivityTracker.class, ActivityTracker.getInstance(), "resumedCount", 0);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class);
        UihijackSDK.initialise(app);
        screen.setup();
        screen.pause();
        shadowOf(Looper.getMainLooper()).idle();
        // With the looper idled straight after pause there is no toast yet, so the notice is
        // delayed.
        assertNull(ShadowToast.getLatestToast());
        awaitTimer();
        String label = app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
        // The notice embeds the app's label.
        assertEquals("温馨提示：" + label + "已切换到后台运行！", ShadowToast.getTextOfLatestToast());

        screen.resume();
        screen.pause();
        // A pause followed by a resume before the delay ends shows no second notice: the count
        // stays at 1.
        screen.resume();
        awaitTimer();
        assertEquals(1, ShadowToast.shownToastCount());

        // Starting another activity before pausing counts as staying in the app, so again no
        // notice appears.
        screen.get().startActivity(new Intent(screen.get(), Activity.class));
        screen.pause();
        awaitTimer();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private static void setField(Class<?> type, Object target, String name, Object value) throws Exception {
        // target is null for static fields. setAccessible lets private fields be written.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static void awaitTimer() throws InterruptedException {
        // Sleeps 1.3 s of real time, then runs the queued main-looper tasks and advances the
        // looper clock by 500 ms. A notice due about a second after the pause has then been posted
        // and shown.
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void x5PreloadRunsOnTheServiceWorker() throws Exception {
        // Set to false first, so the later true can only come from the service's set-up.
        QbSdk.setDownloadWithoutWifi(false);
        X5CorePreLoadService service = Robolectric.buildIntentService(X5CorePreLoadService.class).create()
                .startCommand(0, 1).get();
        // IntentService hands the intent to its worker thread, which stops the service when the set-up returns.
        for (int i = 0; i < 250 && !shadowOf(service).isStoppedBySelf(); i++) {
            // At most 250 rounds of 20 ms, about five seconds, idling the main looper each round.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The preload set-up turned download-without-Wi-Fi on.
        assertTrue(QbSdk.getDownloadWithoutWifi());
    }

    @Test
    public void baiduStartReportsFixesAndSmoothsJumpPoints() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Only GPS is enabled, so every fix comes from simulateLocation on that provider.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        List<BDLocation> fixes = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        BaiduCallback callback = new BaiduCallback() {
            @Override
            public void onGetLocation(BDLocation location) {
                fixes.add(location);
            }

            @Override
            public void onLocationFailed(String errorMessage) {
                failures.add(errorMessage);
            }
        };
        CommonLocation location = new CommonLocation(app).setBaiduCallback(callback).start();
        // start registers for updates, and isStarted reports that it did.
        assertTrue(location.isStarted());
        // Two fixes at one point, then one 50 m away after 0.45 s (a jump: halfway back), then one 11 km away at once.
        fix(manager, 30.5871, 114.2946);
        fix(manager, 30.5871, 114.2946);
        // 0.45 s of real time between the second and third fix. 50 m over that time is about 111
        // m/s, which is reported as a jump.
        Thread.sleep(450);
        // 50 / 111320.0 turns 50 m into degrees of latitude at about 111 320 m per degree, roughly
        // 0.000449.
        fix(manager, 30.5871 + 50 / 111320.0, 114.2946);
        fix(manager, 30.6871, 114.2946);
        assertEquals(4, fixes.size());
        // in BD-09 the second fix is at latitude 30.590324, the third at 30.590774, the fourth at 30.690366
        assertEquals(30.59032418011173, fixes.get(1).getLatitude(), 1e-6);
        // The jump is reported halfway: (30.590324 + 30.590774) / 2 = 30.590549, the mean of the
        // previous and the new converted latitude.
        assertEquals((30.59032418011173 + 30.590773592448997) / 2, fixes.get(2).getLatitude(), 1e-6);
        // The fourth point is 0.1 degree, about 11 km, north and is reported unaveraged.
        assertEquals(30.69036557717306, fixes.get(3).getLatitude(), 1e-6);

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        CommonLocation off = new CommonLocation(app).setBaiduCallback(callback).start();
        shadowOf(Looper.getMainLooper()).idle();
        // With GPS off too, start does not begin. isStarted is false, and the failure callback
        // gets the error-code-0 message exactly once.
        assertFalse(off.isStarted());
        assertEquals(Collections.singletonList("百度定位失败，错误码：0"), failures);
    }

    private static void fix(LocationManager manager, double lat, double lng) {
        // Moving the looper clock on five seconds first spaces each fix in looper time. The fix is
        // stamped with the current elapsed-realtime and wall-clock time, and idle lets the
        // callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMapStartNeedsTheKeyConfigAndReportsFixesOrFailures() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        List<String> events = new ArrayList<>();
        AMapCallback callback = new AMapCallback() {
            @Override
            public void onGetLocation(AMapLocation location) {
                events.add(location.getErrorCode() + ":" + location.getLatitude() + "," + location.getLongitude());
            }

            @Override
            public void onLocationFailed(String errorMessage) {
                events.add(errorMessage);
            }
        };
        App.application.setKeyconfigBean(null);
        new CommonLocation(app).setAMapCallback(callback).start();
        // Without a key config, start reports a NullPointerException through onLocationFailed.
        assertTrue(events.get(0).startsWith("java.lang.NullPointerException"));

        KeyconfigBean keys = new KeyconfigBean();
        keys.setAmapid("amap-key");
        App.application.setKeyconfigBean(keys);
        new CommonLocation(app).setAMapCallback(callback).start();
        fix(manager, 30.5871, 114.2946);
        // WGS-84 (30.5871, 114.2946) is GCJ-02 (30.584671, 114.300031)
        String[] gcj = events.get(1).substring(2).split(",");
        assertTrue(events.get(1), events.get(1).startsWith("0:"));
        assertEquals(30.584670797899097, Double.parseDouble(gcj[0]), 1e-6);
        assertEquals(114.30003072121572, Double.parseDouble(gcj[1]), 1e-6);

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        new CommonLocation(app).setAMapCallback(callback).start();
        shadowOf(Looper.getMainLooper()).idle();
        // With both providers off, the failure carries error code 1. No further fix arrives, so
        // three events in all.
        assertEquals("高德定位失败，错误码：1", events.get(2));
        assertEquals(3, events.size());

        // GCJ-02 to BD-09 moves a point in Wuhan about 0.006 north and 0.0065 east.
        double[] bd = new double[2];
        // The converted pair arrives through the callback given to setAMapToBaiduCallback and is
        // captured in an array, checked within 0.001.
        new CommonLocation(app).setAMapToBaiduCallback((lat, lng) -> {
            bd[0] = lat;
            bd[1] = lng;
        }).getAMapToBaidu(30.5871, 114.2946);
        assertEquals(30.5871 + 0.006, bd[0], 0.001);
        assertEquals(114.2946 + 0.0065, bd[1], 0.001);
    }

    @Test
    public void gpsStatusCountsSatellitesWithSignal() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        List<String> status = new ArrayList<>();
        // With GPS off, getGPSStatus only shows a toast and reports nothing.
        new CommonLocation(app).setGPSStatusCallback(status::add).getGPSStatus();
        assertEquals("请开启GPS导航", ShadowToast.getTextOfLatestToast());

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        new CommonLocation(app).setGPSStatusCallback(status::add).getGPSStatus();
        GnssStatus.Builder satellites = new GnssStatus.Builder();
        for (int i = 1; i <= 5; i++) {
            // The third argument is the C/N0 in dB-Hz: satellites 1 to 3 get 30 and 4 to 5 get 0.
            // This first status is reported as the text 2.
            satellites.addSatellite(GnssStatus.CONSTELLATION_GPS, i, i < 4 ? 30f : 0f, 45f, 90f, true, true, true, false, 0f, false, 0f);
        }
        shadowOf(manager).simulateGnssStatus(satellites.build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("2"), status);
        for (int i = 6; i <= 7; i++) {
            // The builder keeps its satellites, so the second status holds all seven, five with
            // signal, and is reported as 1.
            satellites.addSatellite(GnssStatus.CONSTELLATION_GPS, i, 25f, 45f, 90f, true, true, true, false, 0f, false, 0f);
        }
        shadowOf(manager).simulateGnssStatus(satellites.build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("2", "1"), status);
    }

    @Test
    public void wifiManagerReportsWifiAndMobileSignal() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setRssi(-61);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_UNKNOWN);
        WIFIManager.init(app);
        // With the SIM state unknown, init takes the Wi-Fi RSSI, -61.
        assertEquals(-61, WIFIManager.mRssi4G);
        shadowOf(info).setRssi(-70);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After the RSSI changes, ten seconds of looper time later the field holds -70, so the
        // value is read again on a timer.
        assertEquals(-70, WIFIManager.mRssi4G);

        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        WIFIManager.init(app);
        SignalStrength signal = SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                Collections.singletonList(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-73).build())).build();
        shadowOf(telephony).setSignalStrength(signal);
        shadowOf(Looper.getMainLooper()).idle();
        // With a ready SIM the value comes from the telephony signal strength. A GSM RSSI of -73
        // is reported as 20, which matches the GSM ASU scale: (-73 + 113) / 2 = 20.
        assertEquals(20, WIFIManager.mRssi4G);
    }

    @Test
    public void cookieManagerKeepsAndReturnsCookiesPerUri() throws Exception {
        CookieManager cookies = CookieManager.getInstance();
        // The store is a singleton, so cookies from earlier tests are cleared first.
        cookies.clear();
        URI login = URI.create("https://sso.example/web/app/login");
        cookies.put(login, Map.of("set-cookie", List.of("SESSION=s1; Path=/web", "lang=zh")));
        // A Set-Cookie header with different case still replaces SESSION. The Max-Age=0 cookie is
        // not kept.
        cookies.put(login, Map.of("Set-Cookie", List.of("SESSION=s2; Path=/web", "gone=1; Max-Age=0")));
        Map<String, List<String>> headers = cookies.get(URI.create("https://sso.example/web/app/user"), Map.of("Accept", List.of("*/*")));
        assertEquals(Map.of("Accept", List.of("*/*"), "Cookie", List.of("lang=zh, SESSION=s2")), headers);
        // lang=zh has no Path, so it is scoped to the login's directory /web/app. SESSION's
        // Path=/web also covers /web/help. Plain http still gets SESSION because neither cookie is
        // marked Secure.
        assertEquals(Map.of("Cookie", List.of("SESSION=s2")), cookies.get(URI.create("http://sso.example/web/help"), null));
        // Another host gets no Cookie header, and neither does the root path, which lies outside
        // both cookie paths.
        assertFalse(cookies.get(URI.create("https://other.example/web/app/user"), null).containsKey("Cookie"));
        assertFalse(cookies.get(URI.create("https://sso.example/"), null).containsKey("Cookie"));

        // requests on two threads share the store
        List<Throwable> failures = Collections.synchronizedList(new ArrayList<>());
        // One thread stores up to 2000 distinct cookies while this thread keeps reading. Any
        // exception on either side lands in failures and stops both loops.
        Thread setter = new Thread(() -> {
            for (int i = 0; i < 2000 && failures.isEmpty(); i++) {
                try {
                    cookies.put(URI.create("https://sso.example/web/c" + i), Map.of("Set-Cookie", List.of("c" + i + "=1")));
                } catch (Throwable e) {
                    failures.add(e);
                }
            }
        });
        setter.start();
        while (setter.isAlive() && failures.isEmpty()) {
            try {
                cookies.get(URI.create("https://sso.example/web/c1"), null);
            } catch (Throwable e) {
                failures.add(e);
            }
        }
        setter.join();
        // No exception may have been thrown by any interleaving of reads and writes.
        assertEquals(List.of(), failures);
    }
}
