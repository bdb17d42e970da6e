/*
 * Runs the app's network-facing parts against the StubServer from Stub.fresh() and checks two
 * things: what each part returns through its callback and what the server recorded. Each recorded
 * request is a map with keys such as path, method, query, contentType, authorization and params.
 * params is a JSON object of query and body fields, which params() flattens to strings; find()
 * takes the last matching request and only() requires exactly one. URLs pass through
 * AppApplication.serverUrl, and the recorded paths confirm that the requests reach the stub.
 * Results arrive on other threads, so await() idles the main looper between polls to deliver
 * callbacks posted there.
 */
package cn.com.brivara.farmlands;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import cn.com.brivara.farmlands.bean.KeyconfigBean;
import cn.com.brivara.farmlands.bean.WelcomePageBean;
import cn.com.brivara.farmlands.config.Config;
import cn.com.brivara.farmlands.http.HttpCommom;
import cn.com.brivara.farmlands.http.HttpInterface;
import cn.com.brivara.farmlands.http.callBack.CallbackEntity;
import cn.com.brivara.farmlands.http.okgo.OkgoHttpUtils;
import cn.com.brivara.farmlands.http.okhttp.OkHttpUtils;
import cn.com.brivara.farmlands.ui.App;
import cn.com.brivara.farmlands.utils.UpdateService;
import cn.com.brivara.farmlands.utils.location.BaiduReverseBean;
import cn.com.brivara.farmlands.utils.location.CommonLocation;
import cn.com.brivara.farmlands.utils.location.GPSToBaiduCallback;
import cn.com.brivara.farmlands.wxapi.WXEntryActivity;

import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.event.Event;
import com.arialyy.aria.core.event.EventMsgUtil;
import com.brivara.common.app.AppApplication;
import com.brivara.common.http.api.*;
import com.evberia.sso.SSOSDK;
import com.evberia.sso.been.UserInfoBean;
import com.google.gson.JsonParser;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Parts that talk to the stub server: WXEntryActivity, SSOSDK, getGPSToBaidu, HttpCommom and OkgoHttpUtils, the ad image download, UpdateService and the EasyHttp request descriptors. */
@RunWith(RobolectricTestRunner.class)
public class HttpPartsTest {

    /**
     * Robolectric's application, used to build intents, read started activities and patch the
     * package's meta-data.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Receives the openid that WXEntryActivity posts on Aria's event bus. */
    public static class OpenIds {
        /**
         * A concurrent list, since the test thread reads it while the bus may add to it from
         * another thread.
         */
        final List<String> ids = new CopyOnWriteArrayList<>();

        @Event
        public void onOpenId(String openId) {
            ids.add(openId);
        }
    }

    @Test
    public void wechatResponsesArePostedAndCloseTheScreen() throws Exception {
        StubServer stub = Stub.fresh();
        KeyconfigBean keys = new KeyconfigBean();
        // WXEntryActivity reads the WeChat app id and secret from the KeyconfigBean on
        // App.application, and they must appear in the access-token request.
        keys.setWxid("wx-app");
        keys.setWxsecret("wx-secret");
        App.application.setKeyconfigBean(keys);
        OpenIds openIds = new OpenIds();
        EventMsgUtil.getDefault().register(openIds);

        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "wx-code-1";
        // The screen finishes in setup for every kind of response, whether it succeeded, was
        // cancelled or carried no data.
        assertTrue(fromWechat(auth).isFinishing());
        await(() -> !openIds.ids.isEmpty());
        assertTrue(openIds.ids.get(0).startsWith("o"));
        // An authorization code is exchanged with the appid, secret, code and grant_type
        // "authorization_code".
        assertEquals(Map.of("appid", "wx-app", "secret", "wx-secret", "code", "wx-code-1", "grant_type", "authorization_code"),
                params(only(stub, "sns/oauth2/access_token")));

        WXLaunchMiniProgram.Resp mini = new WXLaunchMiniProgram.Resp();
        // In extMsg, id becomes appId and userId stays userId, and the whole extMsg string is sent
        // as callBack in a JSON body.
        mini.extMsg = "{\"id\":\"gh_farm\",\"userId\":\"u1\"}";
        assertTrue(fromWechat(mini).isFinishing());
        await(() -> find(stub, "wechatMiniCallBack/save") != null);
        Map<String, String> saved = find(stub, "wechatMiniCallBack/save");
        assertTrue(saved.get("contentType").startsWith("application/json"));
        assertEquals(Map.of("appId", "gh_farm", "userId", "u1", "callBack", mini.extMsg), params(saved));
        // A mini-program response with no extMsg must still close the screen; the count at the end
        // shows that it posted nothing.
        WXLaunchMiniProgram.Resp backedOut = new WXLaunchMiniProgram.Resp();
        assertTrue(fromWechat(backedOut).isFinishing());

        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.code = "wx-code-2";
        // The sleep gives any stray request time to arrive, and the counts of exactly one show
        // that neither the cancel nor the empty response reached the server.
        assertTrue(fromWechat(cancelled).isFinishing());
        Thread.sleep(300);
        assertEquals(1, stub.requests().stream().filter(r -> r.get("path").endsWith("access_token")).count());
        assertEquals(1, stub.requests().stream().filter(r -> r.get("path").endsWith("wechatMiniCallBack/save")).count());
    }

    /** WeChat answers by starting the app's WXEntryActivity with the response and its token: the SDK's own sender builds that intent. */
    private Activity fromWechat(BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the response fields, and the token key marks the bundle as a message
        // from WeChat.
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + MMessageActV2.DEFAULT_ENTRY_CLASS_NAME;
        args.bundle = bundle;
        // The SDK's sender starts the entry activity on the application; Robolectric records the
        // intent instead of launching it, and the test then builds WXEntryActivity from that
        // intent.
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /** The Activity a plug-in signs on from. */
    public static class SignOnActivity extends Activity implements SSOSDK.ActivityStartHelper {
        /**
         * Each result is kept as text: "responseCode error" on failure, and "id userName phone" on
         * success.
         */
        final List<String> results = new CopyOnWriteArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // init(this) runs the sign-on from the extras that signOn() puts on the intent: appId,
            // code, packageName and className.
            SSOSDK.getInstance().init(this);
        }

        @Override
        public void onError(String error, int responseCode) {
            results.add(responseCode + " " + error);
        }

        @Override
        public void onSuccess(UserInfoBean.ResultBean user) {
            results.add(user.id + " " + user.userName + " " + user.phone);
        }
    }

    @Test
    public void ssoTradesTheCodeForTheUserAndReportsFailures() throws Exception {
        StubServer stub = Stub.fresh();
        // the sign-on server is the manifest's remoteUrl setting: here, the stub server
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("remoteUrl", System.getProperty("farmlands.server"));
        String code = authorizeCode();
        SignOnActivity plugin = signOn("farmlands-app", code);
        await(() -> !plugin.results.isEmpty());
        assertEquals(List.of("u1 张三 13800000001"), plugin.results);
        // The code is exchanged by POST, with clientId, clientSecret and code in the body and no
        // query string.
        assertEquals(Map.of("clientId", "farmlands-app", "clientSecret", "farmlands-secret", "code", code),
                params(only(stub, "oauth2/getToken")));
        assertEquals("POST", only(stub, "oauth2/getToken").get("method"));
        assertNull(only(stub, "oauth2/getToken").get("query"));

        // The token sent to getUserInfo is reused for getAppVersion, which must send it together
        // with the app id.
        String token = params(only(stub, "oauth2/getUserInfo")).get("token");
        SSOSDK.getInstance().getAppVersion(token);
        await(() -> find(stub, "oauth2/getAppVersion") != null);
        assertEquals(Map.of("token", token, "appId", "farmlands-app"), params(find(stub, "oauth2/getAppVersion")));

        SignOnActivity reused = signOn("farmlands-app", code);
        await(() -> !reused.results.isEmpty());
        // A code that has already been used is refused by the server with 1003.
        assertEquals(List.of("1003 code 无效或已使用"), reused.results);

        // The count is taken before authorizeCode adds its single request. Ending at exactly one
        // more shows that a mismatched appId is rejected locally, and at once, since no await is
        // needed.
        int requests = stub.requests().size();
        SignOnActivity stranger = signOn("other-app", authorizeCode());
        assertEquals(List.of("-1 appId 不匹配"), stranger.results);
        assertEquals(requests + 1, stub.requests().size());
    }

    /** The portal side of sign-on: the signed-in user's token gets a one-time code for the plug-in. */
    private static String authorizeCode() throws Exception {
        // The signed-in user's bearer token is sent with an empty POST, and the one-time code is
        // read from result.code in the reply.
        HttpResponse<String> answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(
                        AppApplication.serverUrl("https://api.example/web/app/oauth2/getAuthorizeCode/farmlands-app")))
                .header("Authorization", "Bearer token-u1").POST(HttpRequest.BodyPublishers.noBody()).build(),
                HttpResponse.BodyHandlers.ofString());
        return JSONObject.parseObject(answer.body()).getJSONObject("result").getString("code");
    }

    /**
     * The extras name this test activity as the caller, so the SSO SDK reports back to it through
     * ActivityStartHelper.
     */
    private SignOnActivity signOn(String appId, String code) {
        Intent intent = new Intent(app, SignOnActivity.class).putExtra("appId", appId).putExtra("code", code)
                .putExtra("packageName", app.getPackageName()).putExtra("className", SignOnActivity.class.getName());
        return Robolectric.buildActivity(SignOnActivity.class, intent).setup().get();
    }

    @Test
    public void gpsToBaiduConvertsAndReverseGeocodesThroughTheMapApi() throws Exception {
        StubServer stub = Stub.fresh();
        List<Object> results = new CopyOnWriteArrayList<>();
        // The callback gets either the decoded address or an error string, so the type of the
        // first result shows which branch ran.
        new CommonLocation(app).setGPSToBaiduCallback(new GPSToBaiduCallback() {
            @Override
            public void onGetLocation(BaiduReverseBean address) {
                results.add(address);
            }

            @Override
            public void onLocationFailed(String errorMessage) {
                results.add(errorMessage);
            }
        }).getGPSToBaidu(30.5871, 114.2946);
        await(() -> !results.isEmpty());
        BaiduReverseBean address = (BaiduReverseBean) results.get(0);
        assertEquals(0, address.getStatus());
        assertTrue(address.result.formatted_address.startsWith("湖北省武汉市"));
        // The coordinates are first converted with from=1 and to=5, then reverse-geocoded with
        // coordtype bd09ll.
        Map<String, String> conversion = params(only(stub, "geoconv/v1"));
        assertEquals(List.of("1", "5"), List.of(conversion.get("from"), conversion.get("to")));
        assertEquals("bd09ll", params(only(stub, "reverse_geocoding/v3")).get("coordtype"));
    }

    /** Collects what HttpCommom hands its callback. */
    static class Calls extends CallbackEntity<JSONObject> {
        /**
         * Events are kept in arrival order, so the assertions can check that progress comes before
         * success and success before finish.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        volatile JSONObject body;

        Calls() {
            super(JSONObject.class);
        }

        @Override
        public void success(JSONObject json) {
            body = json;
            events.add("success");
        }

        @Override
        public void error(String error) {
            events.add("error " + error);
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }

        @Override
        public void uploadProgress(Progress progress) {
            events.add("upload " + progress.currentSize + "/" + progress.totalSize);
        }
    }

    @Test
    public void httpCommomGetsPostsUploadsAndDownloadsThroughOkgo() throws Exception {
        StubServer stub = Stub.fresh();
        HttpInterface http = HttpCommom.getInstance();
        // HttpCommom forwards to the HttpInterface it was initialised with, so init has to run
        // before any of the calls below.
        http.init(OkgoHttpUtils.getInstance());
        String api = AppApplication.serverUrl("https://api.example/farmer/web/app/");

        Calls detail = new Calls();
        http.getMode(app, api + "task/verify/details", Map.of("id", "T1"), detail);
        Calls list = new Calls();
        http.postMode(app, api + "task/verify/verify/list/son/notVerify", Map.of("id", "A1"), list);
        Calls json = new Calls();
        http.postMode(app, api + "task/verify/details", "{\"id\":\"T2\"}", json);
        File photo = File.createTempFile("field", ".jpg");
        // A 20000-byte file of zeros, sent as a multipart part next to the sourceId field.
        Files.write(photo.toPath(), new byte[20000]);
        HttpParams form = new HttpParams();
        form.put("sourceId", "T1");
        form.put("file", photo);
        Calls upload = new Calls();
        http.formDataPost(app, api + "addUpload", form, upload);
        Calls missing = new Calls();
        // An unknown path must end in error(), with a message that includes the stub's "no such
        // path" text.
        http.getMode(app, api + "no/such/thing", missing);
        // Every call, whether it succeeded or failed, must reach onFinish before any result is
        // checked.
        await(() -> List.of(detail, list, json, upload, missing).stream().allMatch(c -> c.events.contains("finish")));

        assertEquals("T1", detail.body.getJSONObject("result").getString("taskVerifyInfoId"));
        assertEquals(2, list.body.getJSONObject("result").getIntValue("count"));
        assertEquals("T2", json.body.getJSONObject("result").getString("taskVerifyInfoId"));
        assertTrue(find(stub, "task/verify/verify/list/son/notVerify").get("contentType").startsWith("application/x-www-form-urlencoded"));
        assertEquals("upload/1_" + photo.getName(), upload.body.getJSONObject("result").getString("path"));
        // The last three events must be an upload progress line, then success, then finish.
        assertTrue(upload.events.get(upload.events.size() - 3).startsWith("upload "));
        assertEquals(List.of("success", "finish"), upload.events.subList(upload.events.size() - 2, upload.events.size()));
        assertTrue(missing.events.get(0).startsWith("error ") && missing.events.get(0).contains("no such path"));

        // uploadMode and downloadMode take no callback. Completion is therefore read from the
        // stub, where this is the second upload after the form post, and from the saved file
        // reaching 9 bytes, the length of "apk bytes".
        http.uploadMode(app, api + "addUpload", photo);
        Files.write(new File(Stub.files(), "plugin.apk").toPath(), "apk bytes".getBytes());
        http.downloadMode(app, AppApplication.serverUrl("https://dl.example/download/plugin.apk"));
        // The download is saved in the app's external Downloads folder under the URL's file name.
        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "plugin.apk");
        await(() -> stub.uploads().size() == 2 && saved.length() == 9);
        assertEquals("apk bytes", Files.readString(saved.toPath()));
    }

    @Test
    public void adImagesDownloadOneAfterAnotherAndSaveByIndex() throws Exception {
        StubServer stub = Stub.fresh();
        List<WelcomePageBean.ResultBean> ads = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The images are 10, 11 and 12 pixels wide, so each saved file shows by its width
            // which download it came from; stale files are deleted first.
            Bitmap image = Bitmap.createBitmap(10 + i, 8, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(Stub.files(), "ad" + i + ".png"))) {
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            new File(Config.AD_PHOTO, i + ".jpg").delete();
            WelcomePageBean.ResultBean ad = new WelcomePageBean.ResultBean();
            ad.setUrl(AppApplication.serverUrl("https://cdn.example/download/ad" + i + ".png"));
            ads.add(ad);
        }
        // Downloads start at the given index and continue one after another, and each image is
        // saved as its index plus ".jpg" in Config.AD_PHOTO.
        OkHttpUtils.loadAdImage(ads, 0);
        await(() -> decode(new File(Config.AD_PHOTO, "2.jpg")) != null);
        for (int i = 0; i < 3; i++) {
            assertEquals(10 + i, decode(new File(Config.AD_PHOTO, i + ".jpg")).getWidth());
        }
        // The stub saw the three paths in list order, which shows the images were fetched one
        // after another.
        assertEquals(List.of("/download/ad0.png", "/download/ad1.png", "/download/ad2.png"),
                stub.requests().stream().map(r -> r.get("path")).collect(Collectors.toList()));

        // Starting at index 1 with a URL that fails must stop the chain: ad2 stays at a single
        // request and 2.jpg is not written again.
        ads.get(1).setUrl(AppApplication.serverUrl("https://cdn.example/download/gone.png"));
        new File(Config.AD_PHOTO, "2.jpg").delete();
        OkHttpUtils.loadAdImage(ads, 1);
        await(() -> find(stub, "gone.png") != null);
        Thread.sleep(500);
        assertEquals(1, stub.requests().stream().filter(r -> r.get("path").endsWith("ad2.png")).count());
        assertFalse(new File(Config.AD_PHOTO, "2.jpg").exists());
    }

    @Test
    public void updateServiceDownloadsTheApkAndOpensTheInstaller() throws Exception {
        StubServer stub = Stub.fresh();
        byte[] apk = "PK update".getBytes();
        Files.write(new File(Stub.files(), "app-update.apk").toPath(), apk);
        // The constructor alone starts the download; the installer start is then polled for.
        new UpdateService(app, AppApplication.serverUrl("https://dl.example/download/app-update.apk"));
        Intent[] installer = new Intent[1];
        await(() -> (installer[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        assertEquals("cn.com.brivara.farmlands.fileProvider", installer[0].getData().getAuthority());
        // The installer must be granted read access to the content Uri, and the APK is saved as
        // update/gengdiyongtu.apk under external storage.
        assertTrue((installer[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(apk, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "update/gengdiyongtu.apk").toPath()));

        // a download that fails opens no installer
        new UpdateService(app, AppApplication.serverUrl("https://dl.example/download/no-such.apk"));
        // After the failed request, a pause and one looper idle give a late installer start the
        // chance to appear before checking that none did.
        await(() -> find(stub, "no-such.apk") != null);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void easyHttpRequestsReachTheServerAsDeclared() throws Exception {
        StubServer stub = Stub.fresh();
        String token = "token-u1";
        String bearer = "Bearer token-u1";
        String json = "application/json";
        String form = "application/x-www-form-urlencoded";
        File photo = File.createTempFile("head", ".jpg");
        // Columns: the request object, the path under /farmer/, the expected content-type prefix,
        // the expected params in lenient JSON, and the expected Authorization header (null for
        // none). The raw token becomes "Bearer token-u1" on the wire.
        Object[][] cases = {
                {new ClickGoodApi().setAuthorization(token).setId("n1").setSupport("1"), "web/app/rcbc/announcement/support", json, "{id:'n1',support:'1'}", bearer},
                {new UpdateImageApi().setAuthorization(token).setImage(photo), "web/app/addUpload", "multipart/form-data", "{}", bearer},
                {new GetHeadImageApi().setAuthorization(token).setId("T1"), "web/app/getFileStorage", form, "{sourceId:'T1'}", bearer},
                {new GetCityListApi().setMechanismsId("m1").setLevels(3).setType(1), "web/app/listMechanismsInfoChildByIdAndLevels/m1/3/1", form, "{levels:'3',mechanismsId:'m1',type:'1'}", null},
        };
        // EasyHttp needs a lifecycle owner for its requests, and a bare ComponentActivity serves.
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<String> answers = new CopyOnWriteArrayList<>();
        for (Object[] c : cases) {
            // Every case is sent as a POST, and the listener records the response body or the
            // failure.
            EasyHttp.post(owner).api((IRequestApi) c[0]).request(new OnHttpListener<String>() {
                @Override
                public void onSucceed(String result) {
                    answers.add(result);
                }

                @Override
                public void onFail(Exception e) {
                    answers.add("failed " + e);
                }
            });
        }
        await(() -> answers.size() == cases.length);
        assertTrue(answers.stream().noneMatch(a -> a.startsWith("failed")));
        for (Object[] c : cases) {
            Map<String, String> request = find(stub, (String) c[1]);
            String name = c[0].getClass().getSimpleName();
            assertEquals(name, "/farmer/" + c[1], request.get("path"));
            assertTrue(name + " " + request.get("contentType"), request.get("contentType").startsWith((String) c[2]));
            // JsonParser is lenient, so the single-quoted expectations compare equal to the
            // server's params as JSON trees.
            assertEquals(name, JsonParser.parseString((String) c[3]), JsonParser.parseString(request.get("params")));
            assertEquals(name, c[4], request.get("authorization"));
        }
        // Only the image update sends a file, so the stub records exactly one upload.
        assertEquals(1, stub.uploads().size());
    }

    // ----- helpers -----

    private static Bitmap decode(File file) {
        // A missing file gives null through the IOException, and bytes that are not an image give
        // null from BitmapFactory, so await() keeps polling either way.
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked right after each idle and before the sleep; 250 rounds of 20 ms
        // is about five seconds before the test fails with "timed out".
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The last request whose path ends with suffix, or null. */
    private static Map<String, String> find(StubServer stub, String suffix) {
        // All requests are scanned and each match replaces the previous one, so the latest one
        // wins.
        Map<String, String> hit = null;
        for (Map<String, String> request : stub.requests()) {
            hit = request.get("path").endsWith(suffix) ? request : hit;
        }
        return hit;
    }

    /** The one request whose path ends with suffix. */
    private static Map<String, String> only(StubServer stub, String suffix) {
        List<Map<String, String>> hits = stub.requests().stream().filter(r -> r.get("path").endsWith(suffix))
                .collect(Collectors.toList());
        // The suffix is the failure message, which names the endpoint when it was hit zero times
        // or more than once.
        assertEquals(suffix, 1, hits.size());
        return hits.get(0);
    }

    /** The request's query and body fields. */
    private static Map<String, String> params(Map<String, String> request) {
        Map<String, String> out = new HashMap<>();
        // Each value is turned into a String, so numbers and nested objects compare as text in the
        // expected maps.
        JSONObject.parseObject(request.get("params")).forEach((k, v) -> out.put(k, String.valueOf(v)));
        return out;
    }
}
