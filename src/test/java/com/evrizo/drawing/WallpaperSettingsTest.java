/*
 * Robolectric tests that drive the wallpaper tab, the image details screen, the settings tab and
 * activity, feedback and about as a user would, by clicking views and checking what starts, shows
 * or is saved. Images are told apart only by bitmap width: serve answers /pN.png with a PNG 10 + N
 * wide from a local HTTP server, and feedGlide makes Glide load https URLs as PNGs 20 + their
 * banner index wide. click and started idle the main looper so posted work has run before each
 * assertion, and started also consumes the queued activity start it checks. tearDown resets Glide
 * after every test, so each test that needs the https images must call feedGlide again, while the
 * server in images is started once and shared by every test that calls serve.
 */
package com.evrizo.drawing;

import static com.evrizo.drawing.Screens.*;
import static com.evrizo.drawing.util.ImageRepository.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.*;
import com.bumptech.glide.load.*;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.*;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrizo.drawing.activity.*;
import com.evrizo.drawing.ad.*;
import com.evrizo.drawing.view.banner.BannerView;
import com.ghtoua.mauign.naj.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;

import javax.imageio.ImageIO;

/** Issue 15: the wallpaper tab, image details, settings, feedback and about, as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingsTest {
    /**
     * Created lazily by serve and kept for the rest of the run, so every test calling serve shares
     * one server and one port; nothing here stops it.
     */
    private static HttpServer images;

    // A PNG w wide: the width a view shows (blurred or not) tells which image it is
    static byte[] png(int w) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Height is fixed at 8 and the pixels are left at their default, so PNGs differ only by
        // width, and png(12) gives the same bytes the server sends for /p2.png, which the download
        // test compares against the saved file.
        ImageIO.write(new BufferedImage(w, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    static App app() {
        return App.getContext();
    }

    static int width(ImageView v) {
        // Gives -1 when nothing or a non-bitmap drawable is shown, so a wait for a given width
        // keeps waiting while a placeholder is up.
        return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() : -1;
    }

    static boolean shows(ImageView v, int res) {
        // Compares constant states rather than drawables, because each getDrawable call returns a
        // new drawable object even for the same resource.
        return v.getDrawable().getConstantState() == v.getContext().getDrawable(res).getConstantState();
    }

    static void click(View v) {
        v.performClick();
        // Idling the main looper runs the work the click posted, such as starting an activity or
        // showing a toast, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started(Class<?> type) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so a later call to started
        // only sees starts made after this one.
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // /pN.png answers a PNG 10 + N wide, anything else 404
    static String serve() throws IOException {
        if (images == null) {
            images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            images.createContext("/", x -> {
                String p = x.getRequestURI().getPath();
                // Example: /p2.png matches, stripping non-digits leaves 2, so the answer is a PNG
                // 12 wide; /gone.png or /p12.png (two digits) gets an empty body.
                byte[] body = p.matches("/p\\d\\.png") ? png(10 + Integer.parseInt(p.replaceAll("\\D", ""))) : new byte[0];
                // A length of -1 tells HttpServer there is no body, which is how the 404 goes out
                // empty; writing the empty array afterwards adds nothing.
                x.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
                x.getResponseBody().write(body);
                x.close();
            });
            images.start();
        }
        // The server was bound to port 0, so the port the system picked is read back here.
        return "http://127.0.0.1:" + images.getAddress().getPort();
    }

    // Glide gets the https images from here, 20 + their banner index wide, not from the network
    static void feedGlide() {
        // prepend puts this loader ahead of Glide's own String loaders, so matching URLs never
        // reach the network; the registry belongs to the current Glide, which tearDown discards.
        Glide.get(app()).getRegistry().prepend(String.class, InputStream.class, new ModelLoaderFactory<String, InputStream>() {
            public ModelLoader<String, InputStream> build(MultiModelLoaderFactory f) {
                return new ModelLoader<String, InputStream>() {
                    public LoadData<InputStream> buildLoadData(String s, int w, int h, Options o) {
                        return new LoadData<>(new ObjectKey(s), new DataFetcher<InputStream>() {
                            public void loadData(Priority p, DataCallback<? super InputStream> cb) {
                                // Example: the URL at index 2 of getBannerWallpaper() loads as a
                                // PNG 22 wide; a URL not in that list gets indexOf -1 and a PNG 19
                                // wide.
                                try { cb.onDataReady(new ByteArrayInputStream(png(20 + getBannerWallpaper().indexOf(s)))); }
                                catch (IOException e) { cb.onLoadFailed(e); }
                            }
                            public void cleanup() {}
                            public void cancel() {}
                            public Class<InputStream> getDataClass() { return InputStream.class; }
                            public DataSource getDataSource() { return DataSource.LOCAL; }
                        });
                    }
                    // Only https strings are taken, so the http URLs from serve go through Glide's
                    // usual loaders to the local server.
                    public boolean handles(String s) { return s.startsWith("https:"); }
                };
            }
            public void teardown() {}
        });
    }

    static void opened(List<String> data, int position) throws Exception {
        Intent intent = started(ImageDetailsActivity.class);
        assertEquals(data, intent.getStringArrayListExtra("data"));
        // The -1 default makes a missing position extra fail the check instead of passing as 0.
        assertEquals(position, intent.getIntExtra("position", -1));
    }

    static ImageDetailsActivity details(int position, String... urls) {
        // A bare activity only supplies a context for Companion.start; the intent it queues is
        // then used to build the details screen, so the test also covers the extras that start
        // writes.
        Activity from = Robolectric.buildActivity(Activity.class).get();
        ImageDetailsActivity.Companion.start(from, position, new ArrayList<>(Arrays.asList(urls)));
        return Robolectric.buildActivity(ImageDetailsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void wallpaperTab() throws Exception {
        startApi();
        feedGlide();
        var screen = Robolectric.buildActivity(MainActivity.class).setup();
        var main = screen.get();
        click(main.findViewById(R.id.tab_wallpaper));
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        ImageView background = main.findViewById(R.id.banner_image);
        RecyclerView grid = main.findViewById(R.id.recycler_wallpaper);
        assertEquals(getWallpaper(), ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData());
        assertTrue(idleUntil(() -> pager.getCurrentItem() == 2)); // turned twice
        screen.pause();
        // 22 is 20 + banner index 2 from feedGlide, so the background follows the current page
        // with its blurred image.
        assertTrue(idleUntil(() -> width(background) == 22)); // the blurred page 2
        // Four seconds of looper time without a page change shows the banner stops turning while
        // the screen is paused.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(2, pager.getCurrentItem());               // paused with the screen
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == 2 * pager.getWidth()) click(pager.getChildAt(i));
        opened(getBannerWallpaper(), 2);
        // Grid items open the details with the whole wallpaper list and the clicked position.
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        opened(getWallpaper(), 1);
        click(main.findViewById(R.id.qib_setting));
        started(SettingActivity.class);
        screen.resume();
        // After resume the banner turns again, from page 2 to page 3.
        assertTrue(idleUntil(() -> pager.getCurrentItem() == 3));
    }

    @Test
    public void bannerKeepsAClickListenerSetBeforeItsPages() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView banner = new BannerView(a);
        int[] clicked = {-1};
        // The listener is set before any pages exist; the click below must still reach it.
        banner.setOnItemClickListener(position -> clicked[0] = position);
        banner.setPages(List.of("a.png"));
        a.setContentView(banner);
        // Waits until the page item has been inflated before clicking it.
        assertTrue(idleUntil(() -> banner.findViewById(R.id.qiv2_item) != null));
        banner.findViewById(R.id.qiv2_item).performClick();
        assertEquals(0, clicked[0]);
    }

    @Test
    public void imageDetailsPagesAndDownloads() throws Exception {
        String base = serve();
        // Opening at position 1 of three means the background first shows /p1.png, 11 wide.
        var act = details(1, base + "/p0.png", base + "/p1.png", base + "/p2.png");
        ImageView background = act.findViewById(R.id.ivBackground);
        assertTrue(idleUntil(() -> width(background) == 11));
        ((RecyclerView) ((ViewGroup) act.findViewById(R.id.recyclerView)).getChildAt(1)).smoothScrollToPosition(2);
        assertTrue(idleUntil(() -> width(background) == 12));
        click(act.findViewById(R.id.btnDownload));
        // The first download click only asks for a storage permission, so the test waits for the
        // request before answering it.
        assertTrue(idleUntil(() -> shadowOf(act).getLastRequestedPermission() != null));
        PermissionsRequest asked = shadowOf(act).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        // A zero-filled result array means every permission granted, as
        // PackageManager.PERMISSION_GRANTED is 0.
        act.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertTrue(idleUntil(() -> screen(act).contains("下载成功~")));
        // The file is named after the URL's last path segment, and its bytes must equal the
        // server's PNG for page 2.
        File file = new File(app().getDownloadPath(), "p2.png");
        assertArrayEquals(png(12), Files.readAllBytes(file.toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
        click(act.findViewById(R.id.btnDownload));
        // Checked right after the click without waiting, so the already-downloaded message must
        // appear synchronously.
        assertTrue(screen(act).contains("已下载！"));
    }

    @Test
    public void imageDetailsFailsOrCloses() throws Exception {
        // Granting up front skips the permission request, so the click goes straight to the
        // download.
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        var act = details(0, serve() + "/gone.png");
        click(act.findViewById(R.id.btnDownload));
        assertTrue(idleUntil(() -> screen(act).contains("下载失败！")));
        // A failed download must not leave a file behind.
        assertFalse(new File(app().getDownloadPath(), "gone.png").exists());
        // Opened with no URLs at all, the details screen finishes right away.
        assertTrue(details(0).isFinishing());
    }

    @Test
    public void settingsTab() throws Exception {
        // Starts with personal ads on so the first click turns them off and the second back on.
        AdSdkInitializer.setPersonalAdsEnabled(true);
        AdConfig.icpRecord = "京ICP备00000001号";
        var main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_setting));
        assertTrue(texts(main.findViewById(R.id.container)).contains("京ICP备00000001号"));
        ImageView flag = main.findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, flag.getVisibility());  // the vivo channel
        click(flag);
        assertTrue(shows(flag, R.mipmap.icon_set_notice_close));
        assertFalse(AdSdkInitializer.isPersonalAdsEnabled());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        click(flag);
        assertTrue(shows(flag, R.mipmap.icon_set_notice_open));
        assertTrue(AdSdkInitializer.isPersonalAdsEnabled());
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.policy));
        // The policy row opens PrivacyActivity with type 1, the privacy row with type 0.
        assertEquals(1, started(PrivacyActivity.class).getIntExtra("type", -1));
        click(main.findViewById(R.id.layoutPrivacy));
        assertEquals(0, started(PrivacyActivity.class).getIntExtra("type", -1));
        click(main.findViewById(R.id.feedback));
        started(FeedbackActivity.class);
        click(main.findViewById(R.id.layoutAbout));
        started(AboutActivity.class);
    }

    @Test
    public void settingActivityKeepsTheSwitch() throws Exception {
        AdSdkInitializer.setPersonalAdsEnabled(true);
        ImageView flag = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, flag.getVisibility());
        assertTrue(shows(flag, R.mipmap.icon_set_notice_open));
        click(flag);
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        var again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A fresh SettingActivity must show the switch as closed, so the choice made by the first
        // one's click is kept across screens.
        assertTrue(shows(again.findViewById(R.id.qib_user_notice), R.mipmap.icon_set_notice_close));
        click(again.findViewById(R.id.policy));
        assertEquals(1, started(PrivacyActivity.class).getIntExtra("type", -1));
        click(again.findViewById(R.id.layoutPrivacy));
        assertEquals(0, started(PrivacyActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void feedbackAndAbout() {
        var feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = feedback.findViewById(R.id.et_feedback);
        // Text made only of spaces must count as empty: the prompt appears and the screen stays
        // open.
        text.setText("  ");
        click(feedback.findViewById(R.id.btn_submit));
        assertTrue(screen(feedback).contains("请输入反馈内容！"));
        assertFalse(feedback.isFinishing());
        text.setText("颜色再多一些");
        click(feedback.findViewById(R.id.btn_submit));
        assertEquals("感谢您的反馈~", ShadowToast.getTextOfLatestToast());
        // Valid feedback thanks the user and closes the screen.
        assertTrue(feedback.isFinishing());
        var about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(screen(about).contains("绘画壁纸 | 版本 1.0"));
    }
}
