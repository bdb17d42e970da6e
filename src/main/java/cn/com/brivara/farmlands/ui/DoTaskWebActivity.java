/*
 * Shows the offline task page tdt.html and links it to native data through the JavaScript object
 * "region". When the page calls webReady, a main-thread handler waits one second, pushes the whole
 * task table into the page's checkList function and starts location. Each location fix is stored,
 * posted back through the same handler and passed to getlnglatCallBack if it carries an original
 * longitude. Opening a task with toDetail and getting RESULT_OK back reloads the list.
 */
package cn.com.brivara.farmlands.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.brivara.farmlands.R;
import cn.com.brivara.farmlands.bean.TaskBean;
import cn.com.brivara.farmlands.db.MyDatabase;
import cn.com.brivara.farmlands.utils.LocationUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.smtt.sdk.ValueCallback;
import com.tsy.sdk.myokhttp.util.LogUtils;

import java.util.List;

import org.json.JSONException;

public class DoTaskWebActivity extends BaseWebViewActivity {
    private static final int GET_LOCATION = 2001;
    /**
     * Latest fix, replaced on each result; because it is static, all instances share it.
     */
    private static volatile com.alibaba.fastjson.JSONObject locationObj = new com.alibaba.fastjson.JSONObject();

    private FrameLayout back_iv;

    private TextView textView;

    private String id;
    private String addrName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ativity_do_task);
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.white));
        // LIGHT_STATUS_BAR draws dark icons so they stay visible on the white bar, and
        // LAYOUT_FULLSCREEN lets content draw behind it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        back_iv = findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoTaskWebActivity.this.finish();
            }
        });

        textView = findViewById(R.id.title_tv);
        textView.setText("做任务");

        id = getIntent().getStringExtra("id");

        initWebView();

        // Exposes back, webReady and toDetail, the methods marked @JavascriptInterface, to page
        // scripts as region; it comes before loadUrl so the page can reach them from its first
        // script.
        mWebView.addJavascriptInterface(DoTaskWebActivity.this, "region");
        mWebView.loadUrl("file:///android_asset/webpage/tdt.html");
    }


    /**
     * Bound to the main looper, so checkList and evaluateJavascript run on the main thread
     * whichever thread posts the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                checkList();
                initLocation();
            } else if (msg.what == GET_LOCATION) {
                if (msg.obj == null) {
                    return;
                }
                //是否没有原始经纬度
                boolean hasError = false;
                try {
                    org.json.JSONObject jsonLocation = new org.json.JSONObject(msg.obj.toString());
                    // A missing original_longitude, or one that truncates to 0, drops the fix.
                    // getLong turns 116.39 into 116, so only values between -1 and 1 count as
                    // absent. Malformed JSON or a non-numeric value throws, and the exception is
                    // rethrown unchecked.
                    if (!jsonLocation.has("original_longitude") || jsonLocation.getLong("original_longitude") == 0) {
                        hasError = true;
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if (hasError){
                    return;
                }
                LogUtils.e("DoTaskWebActivity", "json:" + msg.obj.toString());
                // quote turns the JSON text into a JavaScript string literal, so {"a":1} becomes
                // getlnglatCallBack("{\"a\":1}") and the page receives a string.
                String postJS = "getlnglatCallBack(" + org.json.JSONObject.quote(msg.obj.toString()) + ")";
                mWebView.evaluateJavascript(postJS, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        }
    };

    private void initLocation() {
        LocationUtil.getInstance(this).TXLocationInit(new LocationUtil.onLocationResult() {
            @Override
            public void onLocationSuccess(com.alibaba.fastjson.JSONObject result) {
                // sendLocationInfo moves the result to the main thread through the handler.
                locationObj = result;
                addrName = locationObj.getString("addr");
                sendLocationInfo();
            }
        });
    }


    private void sendLocationInfo() {
        Message message = new Message();
        message.what = GET_LOCATION;
        message.obj = locationObj.toString();
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void back() {
        finish();
    }


    /**
     * 安卓方调用js方法
     */
    public void checkList() {
        // The Gson array goes in as a literal argument, so an empty table calls checkList([]).
        mWebView.loadUrl("javascript:checkList(" + getListString() + ")");
    }


    private String getListString() {
        List<TaskBean> taskBeans = MyDatabase.getInstance(App.application).taskBeanDao().queryAll();
        Gson gson = new GsonBuilder().create();
        String str = gson.toJson(taskBeans);
        LogUtils.e("str  ", "str :" + str);
        return str;
    }

    @JavascriptInterface
    public void webReady() {
        //延迟发送开始定位消息
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @JavascriptInterface
    public void toDetail(String id) {
        startActivityForResult(new Intent(this, TaskDetailActivity.class).putExtra("id", id), 6985);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any RESULT_OK reaching this method, including one from
        // the file chooser handled by super, reloads the list.
        if (RESULT_OK == resultCode) {
            checkList();
        }
    }


    @Override
    protected void onDestroy() {
        // Pending page messages are dropped and location updates stop before the base class
        // destroys the WebView.
        handler.removeCallbacksAndMessages(null);
        LocationUtil.getInstance(this).stop();
        super.onDestroy();
    }
}
