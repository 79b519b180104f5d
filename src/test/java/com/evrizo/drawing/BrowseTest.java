/*
 * Robolectric tests that go through the browsing screens as a user would: the home tab's wallpaper
 * sets, its popup type switcher and menu buttons, the image detail screen's download from a local
 * HTTP server, the materials tab's categories and nested image lists, and the more-images screen.
 * Small static helpers tap views and advance the main looper, read a RecyclerView's holder or
 * BaseQuickAdapter data, and pop the next started intent to check which screen opened and with
 * which extra. One HttpServer is started on first use and shared by all tests in the class.
 */
package com.evrizo.drawing;

import static com.evrizo.drawing.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.hzw.doodle.DoodleParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrizo.drawing.activity.*;
import com.evrizo.drawing.ad.AdConfig;
import com.evrizo.drawing.entity.BzModel;
import com.evrizo.drawing.entity.Tab2Model;
import com.evrizo.drawing.util.ImageRepository;
import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPopupMenu;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

/** Home tab, image detail, materials tab, more images: as a user goes through them. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Before
    public void ads() {
        AdConfig.adsBlocked = false; // each tap goes through the full-screen ad step (the stand-in has no ad)
    }

    /**
     * Advancing 300 ms rather than only idling lets click handlers that post delayed work finish
     * before the caller checks the result.
     */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Idling first gives the RecyclerView its layout pass. Without it, the holder lookup returns
     * null and this throws.
     */
    static View item(View list, int pos) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) list).findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Consumes the next started intent, so each started screen is checked once. If nothing was
     * started, the null intent fails with a NullPointerException.
     */
    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static List<?> data(View list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData();
    }

    /**
     * Checks the item count and that every BzModel in the adapter has the given type.
     */
    static void shows(View list, String type, int count) {
        assertEquals(count, data(list).size());
        for (Object m : data(list)) assertEquals(type, ((BzModel) m).type);
    }

    static String title(Activity a) {
        return ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTitleView().getText().toString();
    }

    /**
     * Index 0 is the tab shown at startup, 1 taps the materials tab, and any other value taps
     * home. The fragment is read by its position in the manager's list, so this relies on the
     * tabs' fragments being added in that order.
     */
    static View tab(MainActivity main, int index) {
        if (index > 0) tap(main.findViewById(index == 1 ? R.id.tab_material : R.id.tab_home));
        return main.getSupportFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void homeShowsSetsSwitchesMenusAndOpensScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = tab(main, 0), list = home.findViewById(R.id.list);
        TextView type = home.findViewById(R.id.qtv_type);
        shows(list, "动漫", 40);
        assertTrue(texts(item(list, 0)).startsWith("动漫壁纸"));
        String[] labels = {"动漫精选", "风景"}, types = {"动漫", "风景"};
        int[] sizes = {4, 7};
        for (int i = 0; i < 2; i++) {
            tap(type);
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            // The shadow hands back the popup's click listener so a menu item can be chosen
            // directly. Menu items 1 and 2 pair with the labels, types and counts at index 0 and 1
            // of the arrays above.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i + 1));
            assertEquals(labels[i], type.getText().toString());
            shows(list, types[i], sizes[i]);
        }
        assertTrue(texts(item(list, 0)).startsWith("风景壁纸"));
        // The third wallpaper opens the detail screen with its img as the url extra.
        tap(item(list, 2));
        assertEquals(((BzModel) data(list).get(2)).img, started(main, ImgDetailActivity.class).getStringExtra("url"));

        View menu1 = home.findViewById(R.id.menu1);
        // tv2 shows the menu buttons and must not count as a tap on the wallpaper opened before.
        tap(home.findViewById(R.id.tv2));
        assertEquals(View.VISIBLE, menu1.getVisibility());
        assertNull("the tapped image is not opened again", shadowOf(main).getNextStartedActivity());
        // menu1 opens free drawing with a red paint color, menu2 opens the image editor, menu3
        // opens template drawing at position 0, and qib_product opens the user's drawings. tv1
        // then hides the menus again.
        tap(menu1);
        assertEquals(Color.RED, ((DoodleParams) started(main, DoodleActivityTwo.class).getSerializableExtra("params")).paintColor);
        tap(home.findViewById(R.id.menu2));
        started(main, EditImageActivity.class);
        tap(home.findViewById(R.id.menu3));
        assertEquals(0, started(main, DoodleActivity.class).getIntExtra("position", -1));
        tap(home.findViewById(R.id.qib_product));
        started(main, MyProductActivity.class);
        tap(home.findViewById(R.id.tv1));
        assertEquals(View.GONE, menu1.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.menu3).getVisibility());
    }

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Static, so the first detail call starts it and later tests in the same class reuse it.
     */
    private static HttpServer server;
    /**
     * An 8 by 8 RGB image encoded once by ImageIO. The server sends exactly these bytes, and the
     * download test compares the saved file against them.
     */
    private static final byte[] PNG = png();

    static byte[] png() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** An image server on 127.0.0.1: /a.png is the image, all else is 404. */
    static ImgDetailActivity detail(String name) throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, which is read back when the url is built.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", x -> {
                boolean ok = x.getRequestURI().getPath().equals("/a.png");
                // A length of -1 tells HttpServer there is no body, so a 404 sends headers only.
                x.sendResponseHeaders(ok ? 200 : 404, ok ? PNG.length : -1);
                if (ok) x.getResponseBody().write(PNG);
                x.close();
            });
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
        // The detail screen receives the address through the url extra, the same extra the home
        // and materials screens pass.
        return Robolectric.buildActivity(ImgDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ImgDetailActivity.class).putExtra("url", url)).setup().get();
    }

    @Test
    public void imageDetailShowsDownloadsAndCloses() throws Exception {
        ImgDetailActivity a = detail("a.png");
        ImageView img = a.findViewById(R.id.rvImage);
        assertTrue(idleUntil(() -> img.getDrawable() != null));
        File file = new File(App.getContext().getDownloadPath(), "a.png");
        a.findViewById(R.id.ivDownload).performClick(); // asks for storage access first; the user grants it
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE}, ask.requestedPermissions);
        shadowOf(a.getApplication()).grantPermissions(WRITE);
        // The shadow only records the request, so the test grants the permission and delivers the
        // result itself. A result of 0 is PERMISSION_GRANTED.
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0});
        assertTrue(idleUntil(() -> screen(a).contains("下载成功~")));
        // The downloaded file keeps the served bytes unchanged and its path is handed to the media
        // scanner.
        assertArrayEquals(PNG, Files.readAllBytes(file.toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void downloadOfAStoredOrMissingImage() throws Exception {
        // Granting up front skips the permission question, so download runs at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        ImgDetailActivity a = detail("a.png");
        File file = new File(App.getContext().getDownloadPath(), "a.png");
        // A one-byte file already at the target name must make download report 已下载！ and leave that
        // file at one byte.
        Files.write(file.toPath(), new byte[]{1});
        a.findViewById(R.id.ivDownload).performClick();
        assertTrue(idleUntil(() -> screen(a).contains("已下载！")));
        assertEquals(1, file.length());

        // gone.png gets a 404, which must show 下载失败！ and leave no partial file behind.
        ImgDetailActivity b = detail("gone.png");
        b.findViewById(R.id.ivDownload).performClick();
        assertTrue(idleUntil(() -> screen(b).contains("下载失败！")));
        assertFalse(new File(App.getContext().getDownloadPath(), "gone.png").exists());
    }

    @Test
    public void materialsSelectCategoryOpenImagesAndMore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = tab(main, 1), btns = tab.findViewById(R.id.btn_list), list = tab.findViewById(R.id.list);
        assertEquals("经典笔刷 | 场景素材 | 节日素材 | 风景素材 | 汽车素材 | 动物素材 | 其他素材 | ", texts(btns));
        assertTrue(item(btns, 0).isSelected());
        // Selecting the fourth category moves the selected state to it and loads the three models
        // at index 3 of the repository.
        tap(item(btns, 3));
        assertTrue(item(btns, 3).isSelected());
        assertFalse(item(btns, 0).isSelected());
        List<Tab2Model> models = ImageRepository.getTab2Models().get(3).mModels;
        assertEquals(3, data(list).size());
        assertTrue(texts(item(list, 0)).startsWith("树 | 更多"));
        tap(item(list, 0).findViewById(R.id.img));
        assertEquals(models.get(0).img, started(main, ImgDetailActivity.class).getStringExtra("url"));
        // In the first model's inner list, the second preview opens that preview's url.
        tap(item(item(list, 0).findViewById(R.id.list), 1).findViewById(R.id.img));
        assertEquals(models.get(0).previewImages.get(1), started(main, ImgDetailActivity.class).getStringExtra("url"));
        // The second model's more button opens the more-images screen, titled with that model's
        // name and listing its moreImages.
        tap(item(list, 1).findViewById(R.id.more));
        HomeMoreActivity more = next(main, HomeMoreActivity.class);
        assertEquals("花", title(more));
        assertEquals(models.get(1).moreImages, data(more.findViewById(R.id.list)));
    }

    @Test
    public void moreImagesShowsTheItemAndOpensAnImage() {
        Tab2Model model = ImageRepository.getTab2Models().get(0).mModels.get(2);
        // index picks the category and pos the model within it, here model 2 of category 0.
        HomeMoreActivity a = Robolectric.buildActivity(HomeMoreActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HomeMoreActivity.class).putExtra("index", 0).putExtra("pos", 2)).setup().get();
        assertEquals("毛笔画", title(a));
        View list = a.findViewById(R.id.list);
        assertEquals(model.moreImages, data(list));
        tap(item(list, 3));
        assertEquals(model.moreImages.get(3), started(a, ImgDetailActivity.class).getStringExtra("url"));
    }
}
