/*
 * Robolectric tests of the start flow: the launcher screen with its consent dialog, the two links
 * inside its message, accepting, declining, and the forwarding StartActivity. Most tests launch
 * through Screens and find buttons in the top window, which is the dialog while it shows. After
 * consent the splash screen opens the main screen from a Timer thread, so awaitStarted polls the
 * main looper until a started intent appears. Consent is read back from shared preferences under
 * the privacy key.
 */
package cn.com.brivara.farmlands;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.com.brivara.farmlands.http.HttpCommom;
import cn.com.brivara.farmlands.http.okgo.OkgoHttpUtils;
import cn.com.brivara.farmlands.ui.ProvicyActivity;
import cn.com.brivara.farmlands.ui.SplashActivity;
import cn.com.brivara.farmlands.ui.StartActivity;
import cn.com.brivara.farmlands.ui.WebLoadActivity;
import cn.com.brivara.farmlands.ui.X5CorePreLoadService;

import com.brivara.common.utils.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Start and consent, StartActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsScreen() throws Exception {
        Activity activity = Screens.launch().get();
        View top = Screens.top(activity);
        List<String> texts = Screens.texts(top);
        // Prints the visible texts and the screenshot path so a run shows what the launcher
        // displayed.
        texts.forEach(System.out::println);
        System.out.println("saved " + Screens.png(top, new File("target/screen.png")).getAbsolutePath());
        assertTrue(activity instanceof SplashActivity);
        assertTrue(String.join("", texts).contains("《隐私政策声明》"));
    }

    @Test
    public void consentLinksOpenTheirPages() throws Exception {
        Activity activity = Screens.launch().get();
        TextView message = Screens.top(activity).findViewById(R.id.tvMsg);
        // The consent message carries clickable spans; index 0 is expected to open the privacy
        // page and index 1 the terms page.
        ClickableSpan[] spans = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[0].onClick(message);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProvicyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私协议", privacy.getStringExtra("title"));
        spans[1].onClick(message);
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals("使用协议", terms.getStringExtra("title"));
        // Only the end of the URL is checked, the fragment naming the agreement route.
        assertTrue(terms.getStringExtra("url").endsWith("#/serveAgreement"));

        // The privacy page is built from the recorded intent and must show the title passed in its
        // extra.
        Activity page = Robolectric.buildActivity(ProvicyActivity.class, privacy).setup().get();
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("隐私协议"));
    }

    @Test
    public void acceptStoresConsentStartsSdksAndOpensMain() throws Exception {
        // The HTTP helper is initialised with null before launch; after accept its private
        // httpInterface field must hold an OkgoHttpUtils.
        HttpCommom.getInstance().init(null);
        Activity activity = Screens.launch().get();
        Screens.top(activity).findViewById(R.id.btn_ok).performClick();
        assertEquals(true, SharedPreferenceManager.get(activity, "privacy", false));
        assertTrue(ReflectionHelpers.getField(HttpCommom.getInstance(), "httpInterface") instanceof OkgoHttpUtils);
        assertEquals(X5CorePreLoadService.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        Intent main = awaitStarted(activity);
        assertEquals(WebLoadActivity.class.getName(), main.getComponent().getClassName());

        // A second splash launch after consent must show no new dialog, so the count of shown
        // dialogs stays the same, and it must still reach the main screen.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(WebLoadActivity.class.getName(), awaitStarted(again).getComponent().getClassName());
    }

    @Test
    public void declineStoresNothingAndCloses() throws Exception {
        Activity activity = Screens.launch().get();
        Screens.top(activity).findViewById(R.id.btn_no).performClick();
        // Declining finishes the screen and leaves the privacy flag at its default of false.
        assertTrue(activity.isFinishing());
        assertEquals(false, SharedPreferenceManager.get(activity, "privacy", false));
    }

    @Test
    public void startActivityForwardsToMain() {
        // StartActivity starts the main screen and finishes itself during setup.
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(WebLoadActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** SplashActivity starts the main screen from its Timer thread. */
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        // Polls up to 200 times with 10 ms sleeps, about two seconds of real time, idling the main
        // looper each round so the Timer's posted start can run.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        // fail throws, so the return after it is never reached; Java still needs it.
        fail("nothing started");
        return null;
    }
}
