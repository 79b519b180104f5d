/*
 * Drives PickerMediaActivity under Robolectric against a fake media provider. It checks what the
 * picker lists, how its min/max limits and media types behave, what it hands back through
 * PickerMediaContract, and how it reacts when all-files access is missing. Every test goes through
 * open(): it sets the all-files app-op, loads rows into Store's static table, registers Store,
 * then builds the activity from the contract's intent. Store.rows is shared static state, so each
 * open() replaces what earlier activities' queries would see.
 */
package com.evrizo.drawing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.provider.Settings;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import com.evrizo.drawing.activity.PickerMediaActivity;
import com.evrizo.drawing.entity.*;
import com.evrizo.drawing.view.PickerMediaContract;
import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PickerMediaTest {
    /** The device's MediaStore: every query answers these rows (path, duration). */
    public static class Store extends ContentProvider {
        /**
         * Static so the provider instance created by Robolectric sees rows set by open(); it must
         * be filled before the activity queries.
         */
        static Object[][] rows = {};
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            // Each row fills the requested projection's columns in order: missing values stay null
            // and extra ones are dropped. For example, {"/a.jpg"} under a three-column projection
            // becomes {"/a.jpg", null, null}.
            for (Object[] r : rows) c.addRow(Arrays.copyOf(r, p.length));
            return c;
        }
        public String getType(Uri u) { return null; }
        /**
         * Writes are ignored: insert gives no Uri, and delete and update report zero rows.
         */
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The settings action the activity is expected to start when access is denied; started intents
     * are compared against it.
     */
    static final String ALL = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
    /**
     * One contract builds the launch intent and parses the result, so both ends go through the
     * same code.
     */
    final PickerMediaContract contract = new PickerMediaContract();

    /**
     * Returns once the list holds one child per row. When access is denied it returns after the
     * first idle pass, because the condition is already true. idleUntil gives up quietly after its
     * tries, so a list that never fills still returns the activity.
     */
    Activity open(boolean granted, PickerMediaParameter p, Object[]... rows) throws Exception {
        storage(granted);
        Store.rows = rows;
        // MediaStore's authority is "media", so the activity's MediaStore queries reach Store.
        Robolectric.buildContentProvider(Store.class).create("media");
        Activity a = Robolectric.buildActivity(PickerMediaActivity.class,
                contract.createIntent(RuntimeEnvironment.getApplication(), p)).setup().get();
        Screens.idleUntil(() -> !granted || list(a).getChildCount() == rows.length);
        return a;
    }

    /** All-files access, as Environment.isExternalStorageManager() reads it. */
    static void storage(boolean granted) {
        Context c = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sd");
        // Sets the app-op for this app's uid and package: MODE_ALLOWED when granted, MODE_ERRORED
        // otherwise.
        shadowOf(c.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                c.getApplicationInfo().uid, c.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    static String title(Activity a) {
        return ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTitleView().getText().toString();
    }

    static RecyclerView list(Activity a) { return a.findViewById(R.id.recycler_picker_media); }

    /**
     * Reads cb_item of each laid-out child in order, e.g. "[true, false, false]"; only rows
     * currently on screen are counted.
     */
    static String checks(Activity a) {
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < list(a).getChildCount(); i++)
            out.add(((CheckBox) list(a).getChildAt(i).findViewById(R.id.cb_item)).isChecked());
        return out.toString();
    }

    static void click(View v) throws Exception {
        v.performClick();
        // A condition that is true at once means a single 100 ms idle pass, enough for posted
        // click work to run.
        Screens.idleUntil(() -> true);
    }

    /**
     * Screens.texts ends each text with " | ", hence expected values such as "最少2张图片 | ".
     */
    static String tip() { return Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()); }

    /**
     * If the click shows no new dialog, this returns the previous latest dialog's text.
     */
    static String confirm(Activity a) throws Exception {
        click(a.findViewById(R.id.top_bar_right_text));
        return tip();
    }

    static MediaModel m(String path) { return new MediaModel(path, 0, 0); }

    @Test
    public void picksFromTheStoreAndReturnsTheChoice() throws Exception {
        // /a.jpg is pre-selected, min and max are both 2, and the request code is 7; three rows
        // are in the store.
        Activity a = open(true, new PickerMediaParameter().min(2).max(2).pickerData(List.of(m("/a.jpg"))).requestCode(7),
                new Object[]{"/a.jpg"}, new Object[]{"/b.jpg"}, new Object[]{"/c.jpg"});
        System.out.println(title(a) + Screens.screen(a) + checks(a));
        assertEquals("选择图片", title(a));
        assertEquals("[true, false, false]", checks(a));
        // With one of the two required items picked, confirming shows the minimum tip instead of
        // finishing.
        assertEquals("最少2张图片 | ", confirm(a));
        click(list(a).getChildAt(1));
        // A third pick would exceed max 2, so a tip appears and /c.jpg stays unchecked.
        click(list(a).getChildAt(2));
        assertEquals("最多2张图片 | ", tip());
        assertEquals("[true, true, false]", checks(a));
        confirm(a);
        assertTrue(a.isFinishing());
        PickerMediaResutl r = contract.parseResult(shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals(7, r.getRequestCode());
        // The result lists the picks in the order they were made and carries the request code
        // back.
        assertEquals(List.of(m("/a.jpg"), m("/b.jpg")), r.getResultData());
    }

    @Test
    public void titlesByTypeChoosesOneAndSaysWhatIsMissing() throws Exception {
        // Durations are in milliseconds: 65000 ms is 65 s, shown as 01:05, and 3000 ms is shown as
        // 00:03.
        Activity v = open(true, new PickerMediaParameter().video(), new Object[]{"/v.mp4", 65000L}, new Object[]{"/w.mp4", 3000L});
        assertEquals("选择视频", title(v));
        assertTrue(Screens.screen(v).contains("01:05 | 00:03"));
        assertEquals("请选择视频 | ", confirm(v));
        click(list(v).getChildAt(0));
        click(list(v).getChildAt(1));
        // In video mode picking a second item unchecks the first, so only one stays chosen.
        assertEquals("[false, true]", checks(v));
        Activity au = open(true, new PickerMediaParameter().audio());
        // No rows means open() returns at once, so this waits separately for the empty-list text.
        assertTrue(Screens.idleUntil(() -> Screens.screen(au).contains("暂无音频")));
        assertEquals("选择音频", title(au));
        // A cancelled result with no intent parses to a result whose isPicker() is false.
        assertFalse(contract.parseResult(Activity.RESULT_CANCELED, null).isPicker());
    }

    @Test
    public void withoutStorageAccessSaysSoAndOffersTheSettingsPage() throws Exception {
        Activity a = open(false, new PickerMediaParameter(), new Object[]{"/a.jpg"});
        Intent page = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ALL, page.getAction());
        // Cancelling the settings page leads to the denial message with its button.
        shadowOf(a).receiveResult(page, Activity.RESULT_CANCELED, null);
        assertTrue(Screens.idleUntil(() -> Screens.screen(a).contains("未授予访问存储权限，无法访问本地图片！ | 去授权")));
        System.out.println(title(a) + Screens.screen(a));
        click(find(a.getWindow().getDecorView(), "去授权"));
        assertEquals(ALL, shadowOf(a).getNextStartedActivity().getAction());
        Activity b = open(false, new PickerMediaParameter(), new Object[]{"/a.jpg"});
        // Access is granted before the OK result arrives, so the activity's re-check succeeds and
        // loads the single row.
        storage(true);
        shadowOf(b).receiveResult(shadowOf(b).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(Screens.idleUntil(() -> list(b).getChildCount() == 1));
    }

    /**
     * Returns the first view whose text matches; throws if none does.
     */
    static View find(View v, String text) {
        ArrayList<View> out = new ArrayList<>();
        v.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out.get(0);
    }
}
