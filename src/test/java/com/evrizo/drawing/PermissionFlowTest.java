/*
 * Robolectric tests for PermissionHelper's flow: the explanation popup while the system question
 * is open, temporary and permanent denial, the app-settings round trip, and all-files access. A
 * listener records each callback in calls, so the order and count of onGranted and onDenied are
 * checked as one list. Helpers answer the last permission request, press buttons in the latest
 * dialog, and return from a settings page after optionally granting there.
 */
package com.evrizo.drawing;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.content.pm.PackageManager;
import android.widget.PopupWindow;
import com.evrizo.drawing.activity.PixelArtActivity;
import com.ghtoua.mauign.naj.R;
import com.melrivel.pickmedialib.util.permission.PermissionHelper;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {
    /**
     * Filled by the listener in call order, one entry per callback.
     */
    final List<String> calls = new ArrayList<>();
    final PermissionHelper.PermissionListener listener = new PermissionHelper.PermissionListener() {
        public void onGranted() { calls.add("granted"); }
        public void onDenied() { calls.add("denied"); }
    };

    static Activity pixelArt() { return Robolectric.buildActivity(PixelArtActivity.class).setup().get(); }

    /** The user answers the system's permission question. */
    static void answer(Activity a, boolean grant) throws Exception {
        // Expects exactly the write permission to have been asked. It grants it in the shadow app
        // when grant is true, then delivers the result as the system would.
        Screens.idleUntil(() -> true);
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertEquals(List.of(WRITE_EXTERNAL_STORAGE), Arrays.asList(r.requestedPermissions));
        if (grant) shadowOf(a.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        Screens.idleUntil(() -> true);
    }

    static PopupWindow popup(Activity a) { return shadowOf(a.getApplication()).getLatestPopupWindow(); }

    static void press(String button) throws Exception {
        PickerMediaTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        Screens.idleUntil(() -> true);
    }

    /** Back from the settings page, granted there or not. */
    static void back(Activity a, String action, Runnable grant) throws Exception {
        // The settings page always comes back with RESULT_CANCELED, so a grant made there is seen
        // only if the flow checks the permission again.
        Intent page = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(action, page.getAction());
        grant.run();
        shadowOf(a).receiveResult(page, Activity.RESULT_CANCELED, null);
        Screens.idleUntil(() -> true);
    }

    @Test
    public void grantedRunsTheCallersOnGranted() throws Exception {
        Activity a = pixelArt();
        // The save text in the top bar starts the request. The popup shows the title and the
        // message built from it until the answer arrives.
        a.findViewById(R.id.top_bar_left_text).performClick();
        assertTrue(Screens.idleUntil(() -> popup(a) != null && popup(a).isShowing()));
        assertEquals("保存图片 | 需要存储权限用于保存图片 | ", Screens.texts(popup(a).getContentView()));
        answer(a, true);
        assertFalse(popup(a).isShowing());
        System.out.println(Screens.screen(a) + "\n  toast: " + ShadowToast.getTextOfLatestToast());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void deniedTellsTheCallerAndDeniedForGoodLeadsToTheSettingsPage() throws Exception {
        Activity a = pixelArt();
        // With a rationale available, the denial counts as temporary: the listener hears onDenied
        // and a toast appears. Without one, it counts as permanent and a dialog points to the
        // settings page.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        PermissionHelper.requestPermission(a, "保存图片", listener, WRITE_EXTERNAL_STORAGE);
        answer(a, false);
        assertEquals(List.of("denied"), calls);
        assertEquals("获取权限失败！", ShadowToast.getTextOfLatestToast());
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false);
        PermissionHelper.requestPermission(a, "保存图片", listener, WRITE_EXTERNAL_STORAGE);
        answer(a, false);
        System.out.println(Screens.screen(a));
        assertTrue(PickerMediaTest.tip().matches("授权提醒.? \\| 获取权限失败或已被禁止，请手动授予权限 \\| 取消 \\| 前往授权 \\| "));
        press("前往授权");
        // Returning ungranted keeps the dialog up and reports onDenied again. Returning after
        // granting there ends with onGranted.
        back(a, Settings.ACTION_APPLICATION_DETAILS_SETTINGS, () -> {});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        press("前往授权");
        back(a, Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                () -> shadowOf(a.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE));
        assertEquals(List.of("denied", "denied", "granted"), calls);
    }

    @Test
    public void allFilesAccessIsExplainedFirst() throws Exception {
        // All-files access is explained in a dialog before any settings page, and cancelling
        // reports onDenied. On a second request, 授权 opens the all-files settings page, and
        // granting there reports onGranted.
        PickerMediaTest.storage(false);
        Activity a = pixelArt();
        PermissionHelper.requestPermission(a, "保存图片", listener, MANAGE_EXTERNAL_STORAGE);
        assertTrue(PickerMediaTest.tip().matches("保存图片.? \\| 需要存储权限用于保存图片 \\| 取消 \\| 授权 \\| "));
        press("取消");
        assertEquals(List.of("denied"), calls);
        PermissionHelper.requestPermission(a, "保存图片", listener, MANAGE_EXTERNAL_STORAGE);
        press("授权");
        back(a, PickerMediaTest.ALL, () -> PickerMediaTest.storage(true));
        assertEquals(List.of("denied", "granted"), calls);
    }
}
