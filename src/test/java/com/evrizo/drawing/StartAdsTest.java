/*
 * Covers the app's first screens and the settings the launcher's server answer writes. It tests
 * StartActivity's agreement dialog, LauncherActivity's request and its effect on AdConfig,
 * UMConfigure and TTAdSdk.config, and the policy pages. It also tests MainActivity's tabs, its
 * product button and the personal-ads switch. serve() keeps one local HTTP server for every test;
 * each call sets the status and body, clears recorded request bodies and repoints
 * ApiConfig.baseUrl. AdConfig, UMConfigure and TTAdSdk.config are static, so clear() resets them
 * before each test and each answer() case.
 */
package com.evrizo.drawing;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.evrizo.drawing.activity.*;
import com.evrizo.drawing.ad.AdConfig;
import com.evrizo.drawing.entity.ApiConfig;
import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sun.net.httpserver.HttpServer;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class StartAdsTest {
    /**
     * Created on first use and kept for all later tests; status and answer are read by the handler
     * on every request.
     */
    static HttpServer own;
    static int status;
    static String answer;
    /**
     * Synchronized because the server's handler thread adds bodies while the test thread reads
     * them.
     */
    static final List<String> bodies = Collections.synchronizedList(new ArrayList<>());

    /** Points the app at a server on 127.0.0.1 that records each form and gives this answer. */
    static void serve(int code, String json) throws Exception {
        if (own == null) {
            // Port 0 lets the system choose a free port; backlog 0 takes the default.
            own = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            own.createContext("/", ex -> {
                // The body is recorded before answering, so every request leaves one entry, even
                // when the reply is an error.
                bodies.add(new String(ex.getRequestBody().readAllBytes(), UTF_8));
                byte[] b = answer.getBytes(UTF_8);
                // The length is sent up front; a non-JSON body such as "down" with status 500 is
                // sent as is.
                ex.sendResponseHeaders(status, b.length);
                ex.getResponseBody().write(b);
                ex.close();
            });
            own.start();
        }
        status = code;
        answer = json;
        bodies.clear();
        // The root context catches every path, so any endpoint under "/m/" reaches the same
        // handler.
        ApiConfig.baseUrl = "http://127.0.0.1:" + own.getAddress().getPort() + "/m/";
    }

    @Before
    public void reset() {
        clear();
    }

    static void clear() {
        AdConfig.adsBlocked = false;
        AdConfig.splashEnabled = true;
        // The chained assignment sets both fields to "".
        AdConfig.appKey = AdConfig.icpRecord = "";
        AdConfig.setCustomCodeId(null);
        UMConfigure.appKey = null;
        TTAdSdk.config = null;
    }

    /**
     * Consumes the next started intent and keeps the part after the last dot, e.g.
     * ".activity.MainActivity" gives "MainActivity"; gives null when nothing was started.
     */
    static String nextName(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static LauncherActivity launch() throws Exception {
        LauncherActivity l = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher must finish within idleUntil's time and then have started MainActivity.
        assertTrue(Screens.idleUntil(l::isFinishing));
        assertEquals("MainActivity", nextName(l));
        return l;
    }

    static String record(Activity a) {
        return ((TextView) a.findViewById(R.id.tvRecordNumber)).getText().toString();
    }

    @Test
    public void startAgreeLauncherMain() throws Exception {
        Screens.startApi();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.positive).performClick();
        assertTrue(start.isFinishing());
        LauncherActivity l = Screens.next(start, LauncherActivity.class);
        assertTrue(Screens.idleUntil(l::isFinishing));
        // The expected values come from the answer of the server started by Screens.startApi.
        assertEquals("京ICP备00000000号-1A", record(l));
        assertFalse(AdConfig.adsBlocked);
        assertTrue(AdConfig.splashEnabled && AdConfig.fullScreenOnStart);
        assertEquals("947000001", AdConfig.fullScreenCodeId);
        assertEquals("5f3a00000000000000000001", UMConfigure.appKey);
        assertEquals("5000001", TTAdSdk.config.appId);
        assertTrue(TTAdSdk.config.personalAds);
        assertEquals("MainActivity", nextName(l));
        // second launch: no dialog, straight on
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The same dialog object is still the latest, so the second start showed none.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("LauncherActivity", nextName(again));
    }

    @Test
    public void disagreeClosesAndAsksAgain() {
        // Runs twice because a refusal is not remembered: the dialog appears again on the next
        // start.
        for (int i = 0; i < 2; i++) {
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            ShadowDialog.getLatestDialog().findViewById(R.id.negtive).performClick();
            assertTrue(start.isFinishing());
            assertNull(nextName(start));
        }
    }

    /**
     * Resets statics, sets the custom code id to "x" so an overwrite shows, serves a JSON answer
     * built from the arguments and launches. For example, answer(200, 1, "umeng-key-1", "1.0")
     * serves "code":200, "closeAd":1 and "umengId":"umeng-key-1".
     */
    static LauncherActivity answer(int code, int closeAd, String umeng, String vivo) throws Exception {
        clear();
        AdConfig.setCustomCodeId("x");
        serve(200, String.format("{\"code\":%d,\"status\":1,\"adAppId\":\"a1\",\"splashCodeId_other\":\"c1\",\"isShowSplashAd\":1,"
                + "\"closeAd\":%d,\"umengId\":\"%s\",\"recordNumber\":\"ICP-9\",\"vivo\":\"%s\"}", code, closeAd, umeng, vivo));
        return launch();
    }

    @Test
    public void launcherAnswers() throws Exception {
        serve(500, "down"); // server unreachable: three tries, then on to MainActivity
        launch();
        // An HTTP 500 counts as a failure: three requests are sent, each recorded.
        assertEquals(3, bodies.size());
        assertEquals("packageName=com.ghtoua.mauign.naj.vivo", bodies.get(0));

        LauncherActivity l = answer(500, 1, "umeng-key-1", "1.0"); // error code: only closeAd counts
        assertTrue(AdConfig.adsBlocked && AdConfig.splashEnabled);
        // With code 500 in the body the record and app key stay empty and the id stays "x", so the
        // concatenation is just "x".
        assertEquals("x", record(l) + AdConfig.appKey + AdConfig.getCustomCodeId());

        l = answer(200, 0, "12345", "1.4"); // the channel's switch blocks ads; a short Umeng key is not taken
        assertTrue(AdConfig.adsBlocked);
        assertFalse(AdConfig.splashEnabled);
        assertEquals("ICP-9", record(l));
        assertEquals("", AdConfig.appKey);
        assertNull(UMConfigure.appKey);
        assertNull(TTAdSdk.config);

        answer(200, 1, "umeng-key-1", "1.0"); // closeAd blocks ads
        assertTrue(AdConfig.adsBlocked);
        // A successful answer replaces "x" with splashCodeId_other and takes the longer Umeng key.
        assertEquals("c1umeng-key-1", AdConfig.getCustomCodeId() + AdConfig.appKey);
    }

    /**
     * Takes the PrivacyActivity started next, waits for its WebView to load a URL, and returns
     * "title | url".
     */
    static String page(Activity from) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), i.getComponent().getClassName());
        PrivacyActivity p = Robolectric.buildActivity(PrivacyActivity.class, i).setup().get();
        WebView w = p.findViewById(R.id.webView);
        assertTrue(Screens.idleUntil(() -> shadowOf(w).getLastLoadedUrl() != null));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // loading hidden
        return ((QMUITopBarLayout) p.findViewById(R.id.topbar)).getTitleView().getText() + " | " + shadowOf(w).getLastLoadedUrl();
    }

    @Test
    public void dialogLinksOpenPolicyPages() throws Exception {
        Screens.startApi();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        // links[0] opens the user agreement and links[1] the privacy policy, both taken from the
        // message's first 30 characters.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, 30, ClickableSpan.class);
        links[0].onClick(message);
        assertEquals("用户协议 | " + ApiConfig.baseUrl + "page/com.ghtoua.mauign.naj.UserRule",
                page(start));
        links[1].onClick(message);
        assertEquals("隐私政策 | " + ApiConfig.baseUrl + "page/com.ghtoua.mauign.naj",
                page(start));
    }

    @Test
    public void policyPagesFallBackToBundled() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] bundled = {"privacy_policy", "user_agreement"};
        for (int type = 0; type < 2; type++)
            for (int code : new int[]{200, 404}) { // an answer with another code; an HTTP error
                serve(code, "{\"code\":0}");
                PrivacyActivity.start(main, type);
                assertTrue(page(main)
                        .endsWith("file:///android_asset/" + bundled[type] + ".html"));
                // bodies.get(0) is this round's request because serve() cleared the list; type 1
                // appends ".UserRule" to the id.
                assertEquals("umengid=com.ghtoua.mauign.naj" + (type == 1 ? ".UserRule" : "") + "&channelId=9",
                        bodies.get(0));
            }
    }

    static Fragment shown(MainActivity m) {
        Fragment f = null;
        // assertNull fails if a second visible fragment is found, so exactly one may be showing;
        // returns null when none is.
        for (Fragment x : m.getSupportFragmentManager().getFragments()) if (x.isVisible()) { assertNull(f); f = x; }
        return f;
    }

    static int items(View v) {
        // A RecyclerView counts its adapter's items and is not descended into; other groups sum
        // their children's counts.
        if (v instanceof RecyclerView) return ((RecyclerView) v).getAdapter().getItemCount();
        int n = 0;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            n += items(((ViewGroup) v).getChildAt(i));
        return n;
    }

    @Test
    public void mainTabsShowTheirFragments() throws Exception {
        var screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = screen.get();
        int[] tabs = {R.id.tab_home, R.id.tab_material, R.id.tab_video, R.id.tab_wallpaper, R.id.tab_setting};
        String[] names = {"HomeFragment", "Tab2Frament", "Tab3Frament", "WallpaperFragment", "SettingFragment"};
        for (int i = 0; i < 5; i++) {
            m.findViewById(tabs[i]).performClick();
            Screens.idleUntil(() -> true);
            Fragment f = shown(m);
            System.out.println(names[i] + ": " + items(f.getView()) + " items; " + Screens.texts(f.getView()));
            assertEquals(names[i], f.getClass().getSimpleName());
            QMUITopBarLayout bar = f.getView().findViewById(R.id.topbar);
            // The setting tab is checked by its title, and every other tab by having at least one
            // item.
            assertTrue(names[i], i == 4 ? "我的".equals(bar.getTitleView().getText().toString()) : items(f.getView()) > 0);
        }
        m = screen.recreate().get(); // rotated: the restored tabs, not new ones on top
        assertEquals("HomeFragment", shown(m).getClass().getSimpleName());
        // Five fragments after recreate means the restored ones were reused rather than added
        // again.
        assertEquals(5, m.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void adClickReachesItsAction() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The product button must start MyProductActivity whether ads are blocked or not.
        for (boolean blocked : new boolean[]{true, false}) {
            AdConfig.adsBlocked = blocked;
            m.findViewById(R.id.qib_product).performClick();
            assertTrue(Screens.idleUntil(() -> shadowOf(m).peekNextStartedActivity() != null));
            assertEquals("MyProductActivity", nextName(m));
        }
        m.findViewById(R.id.tab_setting).performClick();
        Screens.idleUntil(() -> true);
        // Each fragment's fl container must stay empty.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) // Home's and Setting's banners
            assertEquals(0, ((ViewGroup) f.getView().findViewById(R.id.fl)).getChildCount());
    }

    @Test
    public void personalAdsSwitchKeptAndHandedToSdk() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.tab_setting).performClick();
        // Tapping the switch turns personal recommendations off and says so in a toast.
        m.findViewById(R.id.qib_user_notice).performClick();
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        // A fresh MainActivity shows the closed icon, so the choice was kept.
        m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.tab_setting).performClick();
        ImageView icon = m.findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(icon.getDrawable()).getCreatedFromResId());
        Screens.startApi();
        launch();
        // The kept choice reaches the SDK config built during launch.
        assertFalse(TTAdSdk.config.personalAds);
    }
}
