/*
 * Acts as the launch gate: a full-screen splash that either goes straight on to WebLoadActivity or
 * first shows a privacy consent dialog. initData reads the "privacy" flag; when it is true,
 * startWeb runs with no delay, otherwise showAgreement builds a dialog whose text holds two
 * clickable links. Accepting stores the flag, calls App.application.initSDK() and starts the web
 * screen after one second, while declining closes the splash. Every delayed start goes through the
 * single timer, which onDestroy cancels.
 */
package cn.com.brivara.farmlands.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;

import cn.com.brivara.farmlands.R;

import com.brivara.base.BaseDialog;
import com.brivara.common.app.AppActivity;
import com.brivara.common.utils.SharedPreferenceManager;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppActivity {
    /**
     * There is one timer per activity; its background thread runs each scheduled start, and it
     * cannot take new tasks once cancelled.
     */
    private final Timer timer =new Timer();
    @Override
    protected void initActivity() {

        // The full-screen flag is set before super.initActivity, so it is already on the window
        // when the base class continues its setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.initActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A missing key yields the default false, so a first launch always shows the consent
        // dialog.
        boolean privacy = (boolean) SharedPreferenceManager.get(this,"privacy",false);
        if(privacy){
            startWeb(0);
        }else{
            showAgreement();
        }
    }

    private void showAgreement(){// 第一部分文字内容
        final String beforeFirst = "感谢您使用隐私政策声明，为了提供更好的服务，我们可能会对您的个人信息进行收集、使用、共享和保护。为了您更好地了解我们对您信息的使用和保护，请您在使用前认真阅读";// 第二部分文字内容
        final String privacy = "《隐私政策声明》";// 第三部分文字内容
        final String agreement = "《用户使用协议》";// 拼接字符串
        final String totalStr = beforeFirst + privacy + agreement;
        // 创建一个 SpannableStringBuilder对象
        SpannableStringBuilder sp = new SpannableStringBuilder(totalStr);

        // 继承 ClickableSpan 实现自己的类ProtocolURLSpan 来处理《隐私协议》
        ProtocolURLSpan protocolURLSpan = new ProtocolURLSpan();

        // 继承 ClickableSpan 实现自己的类ProviceURLSpan 来处理《用户协议》
        ProviceURLSpan proviceURLSpan = new ProviceURLSpan();

        // 将 ClickableSpan的对象添加到 SpannableStringBuilder中

        sp.setSpan(protocolURLSpan, beforeFirst.length(), beforeFirst.length() + privacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Both quoted titles are 8 characters long, so with L characters before them the privacy
        // link covers [L, L+8) and the agreement link covers [L+8, L+16), which ends exactly at
        // the end of totalStr.
        sp.setSpan(proviceURLSpan, beforeFirst.length()+privacy.length(), beforeFirst.length() + privacy.length()+agreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        new BaseDialog.Builder<>(this)
                .setContentView(R.layout.privacy_policy_dialog)// 设置 Dialog 动画
                .setAnimStyle(BaseDialog.ANIM_SCALE)// 设置显示文本、支持网页标签、超链接和简单样式（如颜色、字体）
                .setTextHtml(R.id.tvMsg,sp)
                .setOnClickListener(R.id.btn_ok, new BaseDialog.OnClickListener<View>() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        // The flag is stored before the SDK call and the navigation, so the dialog
                        // is not shown again on the next launch.
                        SharedPreferenceManager.put(getContext(),"privacy",true);
                        App.application.initSDK();
                        startWeb(1000);
                    }
                }).setOnClickListener(R.id.btn_no, new BaseDialog.OnClickListener<View>() {
            @Override
            public void onClick(BaseDialog dialog, View view) {
                finish();
            }
        }).show();
    }

    /**
     * The task runs on the timer's thread after delay milliseconds; it opens WebLoadActivity with
     * no transition animation and then closes the splash.
     */
    private void startWeb(int delay){
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                startActivity(WebLoadActivity.class);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        timer.schedule(task, delay);
    }

    @Override
    protected void onDestroy() {
        // Ends the timer's thread; a start still pending when the splash closes is dropped.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Returns true when any of eight fixed su paths exists, checking the first group of four
     * before the second; any exception leaves the result false.
     */
    public boolean isRoot(){
        boolean rooted = false;

        try{
            if ((!new File("/system/bin/su").exists()) && (!new File("/system/xbin/su").exists())
                    && (!new File("/sbin/su").exists())
                    && (!new File("/data/local/xbin/su").exists())
                    ){
                if (!new File("/data/local/bin/su").exists()
                        && (!new File("/system/sd/xbin/su").exists())
                        && (!new File("/system/bin/failsafe/su").exists())
                        && (!new File("/data/local/su").exists())){
                    rooted = false;
                }else{
                    rooted = true;
                }

            }else {
                rooted = true;
            }
        }catch (Exception e) {

        }
        return rooted;
    }

    /**
     * Draws the agreement link in a fixed blue without underline, and on a tap opens
     * ProvicyActivity with a title and the user agreement page address.
     */
    class ProviceURLSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#486cc8"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent=new Intent(getContext(),ProvicyActivity.class);
            intent.putExtra("title","使用协议");
            intent.putExtra("url","https://portal.example/farmer/#/serveAgreement");
            startActivity(intent);
        }
    }

    /**
     * Uses the same styling as ProviceURLSpan but opens ProvicyActivity on the privacy policy
     * page.
     */
    class ProtocolURLSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#486cc8"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent=new Intent(getContext(), ProvicyActivity.class);
            intent.putExtra("title","隐私协议");
            intent.putExtra("url","https://portal.example/farmer/#/agreement");
            startActivity(intent);
        }
    }
}
