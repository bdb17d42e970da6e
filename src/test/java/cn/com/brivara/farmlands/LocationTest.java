/*
 * Checks, on Robolectric, how LocationUtil turns a simulated platform location fix into the JSON
 * its callbacks receive: coordinates converted to BD-09, device id, rotate, and the cached lng and
 * lat. Fixes are pushed through the shadow LocationManager taken in setUp and delivered by idling
 * the main looper. Every callback appends to the shared results list, which tests read by index or
 * from its end. formatLocationInfo is also driven directly with hand-built JSON to check how
 * rotate is chosen and how the city is stored. A switched-off location service must answer code 2
 * and stop later deliveries.
 */
package cn.com.brivara.farmlands;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import cn.com.brivara.farmlands.bean.KeyconfigBean;
import cn.com.brivara.farmlands.ui.App;
import cn.com.brivara.farmlands.ui.WebLoadActivity;
import cn.com.brivara.farmlands.utils.DeviceInfoUtil;
import cn.com.brivara.farmlands.utils.LocationUtil;

import com.alibaba.fastjson.JSONObject;
import com.brivara.common.utils.SharedPreferenceManager;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LocationUtil's Tencent and AMap paths, formatLocationInfo's rules, and the main screen's heading sensor. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /**
     * Collects every JSON a callback passes, in arrival order, so a test can check both the count
     * and each answer's position.
     */
    private final List<JSONObject> results = new ArrayList<>();
    private LocationManager manager;

    /** Grants the location permissions and takes the platform LocationManager that feeds the fixes. */
    @Before
    public void setUp() {
        // Granted before each test so the location paths run as for a user who has already allowed
        // location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void tencentFixBecomesBd09Json() {
        // results::add is the callback, so each answer lands in results.
        LocationUtil.getInstance(RuntimeEnvironment.getApplication()).TXLocationInit(results::add);
        // fix only returns after idling the main looper, so the answer is already in results when
        // the next line reads it.
        fix(116.404, 39.915);
        JSONObject json = results.get(results.size() - 1);
        assertEquals("TX", json.getString("locationtype"));
        assertEquals(0, json.getIntValue("code"));
        assertEquals("腾讯定位成功", json.getString("message"));
        assertFixJson(json);
    }

    /** The AMap key comes from the hidden key config, which no build decodes; the test supplies one. */
    @Test
    public void amapFixBecomesBd09Json() {
        // Set before GDLocationInit so that call already finds an amapid in the key config.
        App.application.setKeyconfigBean(JSONObject.parseObject("{\"amapid\":\"test-key\"}", KeyconfigBean.class));
        LocationUtil.getInstance(RuntimeEnvironment.getApplication()).GDLocationInit(results::add);
        fix(116.404, 39.915);
        JSONObject json = results.get(results.size() - 1);
        assertEquals("高德定位成功", json.getString("message"));
        // The TX path tags its answer with the string "TX", while this path gives locationtype as
        // the number 1.
        assertEquals(1, json.getIntValue("locationtype"));
        assertFixJson(json);
    }

    /** First fix and moves of ≤ 1 m use the sensor angle the main screen feeds; a longer move uses the bearing. */
    @Test
    public void rotateIsBearingOrSensorAngle() {
        // Only created, not started, so the orientation sensor exists before start and resume,
        // where the screen is expected to register for it.
        ActivityController<WebLoadActivity> main = Robolectric.buildActivity(WebLoadActivity.class).create();
        SensorManager sensors = (SensorManager) main.get().getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        main.start().resume();
        // values[0] carries the heading of 123 degrees that the screen should hand on to App.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(orientation, new float[]{123f, 0f, 0f}).build());
        assertEquals(123f, App.application.getRotateDegree(), 0f);

        Context app = RuntimeEnvironment.getApplication();
        LocationUtil util = LocationUtil.getInstance(app);
        JSONObject first = fixObject(114.30, 30.59);
        first.put("city", "武汉市");
        // The first fix has no earlier position to measure from, so rotate takes the sensor angle
        // of 123.
        assertEquals(123f, util.formatLocationInfo(app, first).getFloatValue("rotate"), 0f);
        // The city present in this fix is written to shared preferences; the default "x" would
        // show the key was never written.
        assertEquals("武汉市", SharedPreferenceManager.get(app, "city", "x"));
        // Each call is measured against the previous call's position, so these asserts depend on
        // their order. Here 0.01° east at latitude 30.59 is about 958 m, giving a due-east bearing
        // of 90 within 0.5.
        assertEquals(90.0, util.formatLocationInfo(app, fixObject(114.31, 30.59)).getDoubleValue("rotate"), 0.5);
        // 0.01° south is about 1.1 km, so the bearing is 180.
        assertEquals(180.0, util.formatLocationInfo(app, fixObject(114.31, 30.58)).getDoubleValue("rotate"), 0.5);
        // 0.000001° of longitude is about 0.1 m, under the 1 m limit, so rotate falls back to the
        // sensor's 123.
        assertEquals(123f, util.formatLocationInfo(app, fixObject(114.310001, 30.58)).getFloatValue("rotate"), 0f);
    }

    /** Location switched off: code 2 with its message, the cached position stays, and every running provider stops. */
    @Test
    public void locationOffGivesCode2AndStopsUpdates() {
        // A bean with no fields set, so this GD path runs without an amapid.
        App.application.setKeyconfigBean(new KeyconfigBean());
        LocationUtil util = LocationUtil.getInstance(RuntimeEnvironment.getApplication());
        util.GDLocationInit(results::add);
        fix(114.30, 30.59);
        // One fix gives exactly one answer.
        assertEquals(1, results.size());
        // The value that fix cached; later checks show the code-2 answers leave it unchanged.
        String cached = MMKV.defaultMMKV().decodeString("lng", "");

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With both providers off, the TX path must answer with code 2 instead of waiting for a
        // fix.
        util.TXLocationInit(results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.size());
        assertEquals(2, results.get(1).getIntValue("code"));
        assertEquals("定位权限没有开启,请手动打开定位权限", results.get(1).getString("message"));
        assertEquals(cached, MMKV.defaultMMKV().decodeString("lng", ""));
        // Same check for the GD path; its answer is the third in results.
        util.GDLocationInit(results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.get(2).getIntValue("code"));
        assertEquals(cached, MMKV.defaultMMKV().decodeString("lng", ""));

        // Only GPS comes back on. A listener still registered would turn the next fix into a
        // fourth answer, so a size of 3 shows both paths stopped their updates.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        fix(114.31, 30.60);
        assertEquals(3, results.size());
    }

    private void fix(double lng, double lat) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(lng);
        location.setLatitude(lat);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds only the fields formatLocationInfo is fed here: raw coordinates and a non-empty
     * locationdetail, with no city key.
     */
    private static JSONObject fixObject(double lng, double lat) {
        JSONObject json = new JSONObject();
        json.put("original_longitude", lng);
        json.put("original_latitude", lat);
        json.put("locationdetail", "ok");
        return json;
    }

    private static void assertFixJson(JSONObject json) {
        Context app = RuntimeEnvironment.getApplication();
        // WGS-84 (116.404, 39.915) is BD-09 (116.416627, 39.922700)
        assertEquals(116.41662724378733, json.getDoubleValue("longitude"), 1e-6);
        assertEquals(39.922699552216216, json.getDoubleValue("latitude"), 1e-6);
        // The device id must match what DeviceInfoUtil.getDeviceIdOther gives for the same
        // context.
        assertEquals(DeviceInfoUtil.getDeviceIdOther(app), json.getString("deviceid"));
        assertTrue(json.containsKey("rotate"));
        // MMKV holds the coordinate as a string, so it is compared with the double's own string
        // form (double + "") and must be that exact value.
        assertEquals(json.getDoubleValue("longitude") + "", MMKV.defaultMMKV().decodeString("lng", ""));
        assertEquals(json.getDoubleValue("latitude") + "", MMKV.defaultMMKV().decodeString("lat", ""));
        // Unlike the default "x", an empty string shows the fix stored an empty city when it had
        // none.
        assertEquals("", SharedPreferenceManager.get(app, "city", "x"));
    }
}
