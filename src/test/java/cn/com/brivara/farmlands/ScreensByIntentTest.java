/*
 * Robolectric tests that start four screens directly from intents and check what they show and
 * what they start: the permission list and its request flow, a location check fed with a simulated
 * network and GPS fix, saving an image into the media store, and a plug-in detail screen after
 * installing an APK built on the fly with aapt. Private helpers lay out a ListView so its rows
 * exist, turn a recorded intent back into an activity class, and pack the plug-in APK. Every test
 * works on the one Robolectric application held in app.
 */
package cn.com.brivara.farmlands;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.brivara.farmlands.plugin.DetailActivity;
import cn.com.brivara.farmlands.ui.App;
import cn.com.brivara.farmlands.ui.EasyPermissionsActivity;
import cn.com.brivara.farmlands.ui.PermissionManagerActivity;
import cn.com.brivara.farmlands.ui.SaveImageActivity;

import com.limpoxe.fairy.manager.PluginManagerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Permission manager, location check, save image, plug-in detail: each started from its intent. */
@RunWith(RobolectricTestRunner.class)
public class ScreensByIntentTest {

    /**
     * The Robolectric application; its shadow grants permissions and records broadcasts for the
     * tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void permissionManagerAsksForMissingAndOpensSettingsForGranted() {
        // Only the camera permission is granted, so row 0 reads as granted while the location row
        // at position 2 does not.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity activity = Robolectric.buildActivity(PermissionManagerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.permission_list);
        // texts gathers the row's visible TextViews in tree order: name, description, state and
        // the arrow.
        assertEquals("[相机权限, 开启后，可实现扫描、照相服务, 已开启, >]", Screens.texts(row(list, 0)).toString());
        assertEquals("存储权限", ((TextView) row(list, 1).findViewById(R.id.permission_name)).getText().toString());
        TextView locationState = row(list, 2).findViewById(R.id.permission_status);
        assertEquals("去开启", locationState.getText().toString());

        // a row not granted asks for its permission; granting it turns the row to granted
        locationState.performClick();
        // The click's request is posted; idling lets the permission library start its own request
        // activity before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yanzhenjie.permission.PermissionActivity", ask.getComponent().getClassName());
        // Robolectric does not start activities by itself, so the requesting activity is built by
        // hand from the recorded intent and its permission request is read back from its shadow.
        Activity asker = Robolectric.buildActivity(activityClass(ask), ask).setup().get();
        String[] asked = shadowOf(asker).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked);
        // The permission is granted in the shadow first, then the result callback is delivered as
        // the system would after the user accepts.
        shadowOf(app).grantPermissions(asked);
        asker.onRequestPermissionsResult(shadowOf(asker).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // One second of virtual time lets delayed callbacks refresh the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // row lays the list out again, so the refreshed row view is read rather than the one
        // fetched before the grant.
        assertEquals("已开启", ((TextView) row(list, 2).findViewById(R.id.permission_status)).getText().toString());

        // a granted row opens the app's settings page
        row(list, 0).findViewById(R.id.permission_next).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
    }

    @Test
    public void locationCheckAsksThenShowsFixes() {
        // An active wifi network is set before the screen starts, because the button text read
        // just after setup ends with the network type.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ActivityController<EasyPermissionsActivity> screen = Robolectric.buildActivity(EasyPermissionsActivity.class).setup();
        EasyPermissionsActivity activity = screen.get();
        assertTrue(activity.binding.bt.getText().toString().endsWith("当前网络wifi"));
        // The screen requests its permissions at startup with request code 5000, which the test
        // passes back below.
        assertEquals(5000, shadowOf(activity).getLastRequestedPermission().requestCode);

        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS must be enabled for the simulated fix to reach listeners on that provider.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A new int array is all zeros and zero is PERMISSION_GRANTED, so every asked permission
        // reads as granted.
        int[] granted = new int[asked.length];
        activity.onRequestPermissionsResult(5000, asked, granted);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation delivers the fix to registered listeners; idling then runs what they
        // post so tvMsg is updated.
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        String msg = activity.binding.tvMsg.getText().toString();
        assertTrue(msg, msg.contains("定位权限  禁止") && msg.contains("定位通过"));
        // The pattern wants latitude, a dash and longitude, e.g. 30.25 matches 30\.2\d+ and 120.15
        // matches 120\.1\d+, with provider=gps-1 later on; (?s) lets it span line breaks.
        assertTrue(msg, msg.matches("(?s).*30\\.2\\d+-120\\.1\\d+-.*provider=gps-1.*"));

        // closing the screen stops its location client
        screen.pause().stop().destroy();
        // Destroying the activity must leave no location listener registered.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void saveImagePutsTheBytesInTheGallery() throws Exception {
        // A 4x3 bitmap gives known sizes to check both on screen and in the gallery copy.
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Intent intent = new Intent(app, SaveImageActivity.class).putExtra("img", png.toByteArray());
        Activity activity = Robolectric.buildActivity(SaveImageActivity.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_img)).getDrawable()).getBitmap();
        assertEquals(4, shown.getWidth());

        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The test expects the inserted gallery row to get id 1, so the stream registered for that
        // Uri receives whatever the screen writes to the new row.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        activity.findViewById(R.id.btn_save).performClick();
        ContentValues entry = resolver.getInsertStatements().get(0).getContentValues();
        // The display name must be shy_, digits and .jpg, e.g. shy_42.jpg.
        assertTrue(entry.toString(), entry.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches("shy_\\d+\\.jpg"));
        // Decoding the written bytes and reading height 3 shows a whole image reached the gallery
        // stream.
        assertEquals(3, BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size()).getHeight());
        // No deleted Uri means the inserted row was kept.
        assertTrue(resolver.getDeletedUris().isEmpty());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is checked: the media scan of a file whose bytes must equal the
        // original PNG exactly.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(new File(scan.getData().getPath()).toPath()));
    }

    @Test
    public void pluginDetailShowsInstalledPlugin() throws Exception {
        // Without a plugin_id extra the screen shows a toast but does not finish.
        Activity missing = Robolectric.buildActivity(DetailActivity.class).setup().get();
        assertEquals("缺少plugin_id参数", ShadowToast.getTextOfLatestToast());
        assertTrue(!missing.isFinishing());

        ((App) app).initPlugin();
        assertEquals(PluginManagerHelper.SUCCESS, PluginManagerHelper.installPlugin(pluginApk().getPath()));
        Intent intent = new Intent(app, DetailActivity.class).putExtra("plugin_id", "com.example.plug");
        Activity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        List<String> texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("插件Id：com.example.plug"));
        assertTrue(texts.toString(), texts.contains("独立插件：是"));
        assertTrue(texts.toString(), texts.contains("插件版本：1.2"));
        assertTrue(texts.toString(), texts.contains("插件描述：A test plug-in"));
        // substring(7) drops the seven-character label, leaving the install path, which must name
        // an existing file.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("插件安装路径：") && new File(t.substring(7)).isFile()));
        RecyclerView rows = activity.findViewById(R.id.rv_activitys);
        // RecyclerView creates no row views until measured and laid out; a 1080x1920 layout has
        // room for both activity rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Two rows, one for each activity in the generated manifest, .Main and .Second.
        assertEquals(2, rows.getChildCount());
        assertEquals("Activity路径:com.example.plug.Second", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // Row 1's open button must start the plug-in's Second activity by its full class name.
        rows.getChildAt(1).findViewById(R.id.btn_open).performClick();
        assertEquals("com.example.plug.Second", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * ListView makes row views only during layout, so each call measures and lays out at 1080x1920
     * and returns the child at that position; a position past the laid-out rows gives null.
     */
    private static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    /**
     * Turns a recorded intent back into a class for buildActivity; a class not on the test
     * classpath fails the test as an AssertionError.
     */
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The smallest plug-in APK: a manifest with two activities and a description string, packed by aapt. */
    private static File pluginApk() throws Exception {
        // Builds in a fresh temporary folder: res/values/strings.xml plus a manifest for package
        // com.example.plug, version name 1.2 and code 3, two activities and a description taken
        // from the string resource.
        File dir = Files.createTempDirectory("plugin").toFile();
        File values = new File(dir, "res/values");
        values.mkdirs();
        Files.writeString(new File(values, "strings.xml").toPath(),
                "<resources><string name=\"desc\">A test plug-in</string></resources>");
        Files.writeString(new File(dir, "AndroidManifest.xml").toPath(),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"com.example.plug\""
                        + " android:versionCode=\"3\" android:versionName=\"1.2\"><application android:description=\"@string/desc\">"
                        + "<activity android:name=\".Main\"/><activity android:name=\".Second\"/></application></manifest>");
        File apk = new File(dir, "plug.apk");
        // Runs aapt from PATH against a framework resource APK at a fixed path; -f overwrites, -M
        // and -S give the inputs and -F the output, all relative to the working folder set by
        // directory.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "AndroidManifest.xml", "-S", "res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getName())
                .directory(dir).inheritIO().start();
        // A non-zero exit from aapt fails the test before the APK is used.
        assertEquals(0, aapt.waitFor());
        return apk;
    }
}
