/*
 * Opens MainActivity's video tab before each test, then follows it into MoreVideoActivity lists
 * and the SimplePlayer screen. It checks list contents against ImageSource.getVideoModels(), blank
 * and padded search words, each course menu's list, and the player's title, address, back handling
 * and release. click() clicks a view, waits until an activity starts or a new toast appears, and
 * returns the started intent or null. The index-based checks rely on ImageSource's twelve models
 * and their order.
 */
package com.evrizo.drawing;

import static com.evrizo.drawing.Screens.idleUntil;
import static com.evrizo.drawing.Screens.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrizo.drawing.activity.MoreVideoActivity;
import com.evrizo.drawing.activity.SimplePlayer;
import com.evrizo.drawing.ad.AdConfig;
import com.evrizo.drawing.entity.VideoModel;
import com.evrizo.drawing.fragment.Tab3Frament;
import com.evrizo.drawing.util.ImageSource;
import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

/** Video tab, video lists, player: reached the way the app joins them, from MainActivity's video tab. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private MainActivity main;
    private View tab;

    @Before
    public void openTab() throws Exception {
        // AdConfig is static and other tests set adsBlocked, so it is reset before each test.
        AdConfig.adsBlocked = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_video).performClick();
        // tab stays null if no Tab3Frament exists, and list(tab) would then throw.
        for (Object f : main.getSupportFragmentManager().getFragments())
            if (f instanceof Tab3Frament) tab = ((Tab3Frament) f).getView();
        idleUntil(() -> list(tab).getChildCount() > 0);
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.list);
    }

    /** Clicks, lets the (absent) full-screen ad finish, returns what the tab started, or null if it said why not. */
    Intent click(int id) throws Exception {
        idleUntil(() -> true);
        // The baseline count makes only a toast raised by this click end the wait.
        int toasts = ShadowToast.shownToastCount();
        tab.findViewById(id).performClick();
        // Idle work first lets earlier posted tasks finish before the toast baseline is taken.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        // Consumes the intent; null means the click ended in a toast instead.
        return shadowOf(main).getNextStartedActivity();
    }

    static void tapRow(RecyclerView list, int row) throws Exception {
        // Waits until the row is bound, since a row may not exist right after layout.
        idleUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    static String title(android.app.Activity a) {
        return ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    static void assertPlayer(Intent i, VideoModel v) {
        assertEquals(SimplePlayer.class.getName(), i.getComponent().getClassName());
        assertEquals(v.getTitle(), i.getStringExtra("title"));
        // The player gets the video's url under the "rawId" extra and its title under "title".
        assertEquals(v.getUrl(), i.getStringExtra("rawId"));
    }

    MoreVideoActivity more(Intent i) throws Exception {
        assertEquals(MoreVideoActivity.class.getName(), i.getComponent().getClassName());
        MoreVideoActivity a = Robolectric.buildActivity(MoreVideoActivity.class, i).setup().get();
        // Waits for the first rows so the callers' title and text checks see a filled list.
        idleUntil(() -> list(a.getWindow().getDecorView()).getChildCount() > 0);
        return a;
    }

    @Test
    public void videoTabListsSearchesOpensListsAndPlays() throws Exception {
        List<VideoModel> all = ImageSource.getVideoModels();
        // Twelve models; the adapter must show every one of them.
        assertEquals(12, all.size());
        assertEquals(all.size(), list(tab).getAdapter().getItemCount());
        assertTrue(texts(list(tab)).contains(all.get(0).getTitle()));
        System.out.println(Screens.screen(main));

        assertNull(click(R.id.qib_search));
        assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());

        ((EditText) tab.findViewById(R.id.et_search)).setText("简笔画");
        assertEquals("简笔画", click(R.id.qib_search).getStringExtra("word"));
        int[] menus = {R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4};
        // Menu n sends pos n, from 0 to 3.
        for (int pos = 0; pos < 4; pos++)
            assertEquals(pos, click(menus[pos]).getIntExtra("pos", -1));

        tapRow(list(tab), 1);
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Row 1 opens the player with model 1.
        assertPlayer(shadowOf(main).getNextStartedActivity(), all.get(1));
    }

    @Test
    public void searchTrimsTheWordAndABlankOneOpensNothing() throws Exception {
        ((EditText) tab.findViewById(R.id.et_search)).setText("   ");
        assertNull(click(R.id.qib_search));
        assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) tab.findViewById(R.id.et_search)).setText(" 小猫 ");
        assertEquals("小猫", click(R.id.qib_search).getStringExtra("word"));
    }

    @Test
    public void videoListOfAWordShowsItsResultsAndPlays() throws Exception {
        ((EditText) tab.findViewById(R.id.et_search)).setText("明暗");
        MoreVideoActivity a = more(click(R.id.qib_search));
        System.out.println(title(a) + " / " + Screens.screen(a));
        RecyclerView list = list(a.getWindow().getDecorView());
        assertEquals("明暗", title(a));
        // Drops each "mm:ss | yyyy/mm/dd | " pair from the texts so only titles remain.
        assertEquals("画画基础：几何体的明暗 | 人像素描画：头发的明暗 | ",
                texts(list).replaceAll("\\d{2}:\\d{2} \\| \\d{4}/\\d{2}/\\d{2} \\| ", ""));
        tapRow(list, 1);
        // The second result for this word is model 11.
        assertPlayer(shadowOf(a).getNextStartedActivity(), ImageSource.getVideoModels().get(11));
    }

    @Test
    public void eachCourseHasItsTitleAndItsFilesVideosAndAMissWordAnEmptyList() throws Exception {
        String[][] courses = {{"入门课程", "零基础学画画：握笔与排线"}, {"随笔绘画", "简笔画：可爱的小猫"},
                {"人体透视", "人体画画：头身比例"}, {"素描人像", "人像素描画：五官结构"}};
        int[] menus = {R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4};
        for (int pos = 0; pos < 4; pos++) {
            MoreVideoActivity a = more(click(menus[pos]));
            RecyclerView list = list(a.getWindow().getDecorView());
            assertEquals(courses[pos][0], title(a));
            // Each course lists three videos, and its first title is checked.
            assertEquals(3, list.getAdapter().getItemCount());
            assertTrue(texts(list).startsWith(courses[pos][1]));
        }
        ((EditText) tab.findViewById(R.id.et_search)).setText("油画");
        Intent i = click(R.id.qib_search);
        // Built directly rather than through more(), whose wait for a first row would use its full
        // time on an empty list.
        MoreVideoActivity a = Robolectric.buildActivity(MoreVideoActivity.class, i).setup().get();
        assertEquals(0, list(a.getWindow().getDecorView()).getAdapter().getItemCount());
        assertEquals("油画", title(a));
    }

    ActivityController<SimplePlayer> player() throws Exception {
        // Row 2 opens model 2.
        tapRow(list(tab), 2);
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(SimplePlayer.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /**
     * Searches only the player's direct children for the VideoView and throws if there is none.
     */
    static ShadowVideoView video(SimplePlayer p) {
        NiceVideoPlayer player = p.findViewById(R.id.video_player);
        for (int i = 0; i < player.getChildCount(); i++)
            if (player.getChildAt(i) instanceof VideoView) return shadowOf((VideoView) player.getChildAt(i));
        throw new AssertionError("no video view");
    }

    @Test
    public void playerShowsTheTitlePlaysTheAddressAndBackCloses() throws Exception {
        SimplePlayer p = player().get();
        VideoModel v = ImageSource.getVideoModels().get(2);
        System.out.println(title(p) + " / " + Screens.screen(p));
        assertEquals(v.getTitle(), title(p));
        assertEquals(v.getUrl(), video(p).getVideoURIString());
        // The video is already started once setup completes.
        assertEquals(ShadowVideoView.START, video(p).getCurrentVideoState());
        p.onBackPressed();
        assertTrue(p.isFinishing());
    }

    @Test
    public void backLeavesFullScreenFirstAndTheGoneScreenReleasesThePlayer() throws Exception {
        ActivityController<SimplePlayer> c = player();
        SimplePlayer p = c.get();
        NiceVideoPlayer player = p.findViewById(R.id.video_player);
        ArrayList<View> button = new ArrayList<>();
        player.findViewsWithText(button, "全屏", View.FIND_VIEWS_WITH_TEXT);
        button.get(0).performClick();
        assertTrue(player.isFullScreen());
        // The first back only leaves full screen; the second finishes the activity.
        p.onBackPressed();
        assertFalse(p.isFinishing());
        assertFalse(player.isFullScreen());
        p.onBackPressed();
        assertTrue(p.isFinishing());
        // The shadow is taken before destroy so its state can be read afterwards; the ended
        // lifecycle leaves it at STOP.
        ShadowVideoView video = video(p);
        c.pause().stop().destroy();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }
}
