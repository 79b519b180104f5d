/*
 * Robolectric tests for the drawing screens: template and free doodling, image editing with undo,
 * redo and added images, the saved-drawings gallery and pixel art. Each test draws with synthetic
 * touch events, then saves, and checks the newest ProductModel row or the media scanner's paths
 * for a PNG under the app's save folder. A save is made to fail by putting a plain file where the
 * save folder is, then to succeed once that file is removed. All-files storage access is switched
 * through its app-op, so both the permission prompt and the direct save are exercised.
 */
package com.evrizo.drawing;

import static com.evrizo.drawing.Screens.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Environment;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.*;

import com.evrizo.drawing.activity.*;
import com.evrizo.drawing.ad.AdConfig;
import com.evrizo.drawing.adapter.*;
import com.evrizo.drawing.entity.ProductModel;
import com.evrizo.drawing.view.CustomDoodleView;
import com.ghtoua.mauign.naj.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.melrivel.pickmedialib.util.MediaUtils;
import com.xinlan.imageeditlibrary.editimage.view.CustomPaintView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;

import cn.hzw.doodle.*;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
  /**
   * Each test starts with ads not blocked, an external dir named sd, the all-files app-op refused
   * and the write permission granted. Tests turn all-files access on when a save should go
   * straight through.
   */
  @Before
  public void reset() {
    AdConfig.adsBlocked = false;
    ShadowEnvironment.addExternalDir("sd");
    allFiles(false);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
  }

  /**
   * Mode 0 is MODE_ALLOWED and 2 is MODE_ERRORED, set for this app's uid and package.
   */
  static void allFiles(boolean on) {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
        android.os.Process.myUid(), app.getPackageName(), on ? 0 : 2);
  }

  static void shows(Activity a, String text) {
    assertTrue(text, Screens.screen(a).contains(text));
  }

  /**
   * Searches depth-first for a TextView whose text equals text exactly. It returns performClick's
   * result, so a match with no click listener returns false and the parent keeps searching its
   * later children.
   */
  static boolean click(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
      if (click(((ViewGroup) v).getChildAt(i), text)) return true;
    return false;
  }

  /**
   * Only the most recent dialog is searched; the assertion message is the button text.
   */
  static void tap(String text) {
    assertTrue(text, click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
  }

  static <T extends Activity> T start(Class<T> type) {
    return Robolectric.buildActivity(type).setup().get();
  }

  static void on(Activity a, int id) {
    a.findViewById(id).performClick();
  }

  /**
   * idleUntil's result is ignored here, so a holder that never appears fails with a
   * NullPointerException on the next line.
   */
  static void item(RecyclerView list, int pos) throws Exception {
    idleUntil(() -> list.findViewHolderForAdapterPosition(pos) != null);
    list.findViewHolderForAdapterPosition(pos).itemView.performClick();
  }

  /**
   * Takes triples of action, x and y, so the array length must be a multiple of 3. Each triple's
   * start index is its event time (0, 3, 6), and all events share down time 0.
   */
  static void touch(View v, int... actionXY) {
    for (int i = 0; i < actionXY.length; i += 3)
      v.dispatchTouchEvent(MotionEvent.obtain(0, i, actionXY[i], actionXY[i + 1], actionXY[i + 2], 0));
  }

  /**
   * Down at (40, 60), move to (80, 90), up at (120, 130).
   */
  static void stroke(View v) {
    touch(v, 0, 40, 60, 2, 80, 90, 1, 120, 130);
  }

  /**
   * Ordering by id descending makes the first row the newest drawing. With no rows, get(0) throws.
   */
  static String saved() throws IOException {
    return png(LitePal.order("id desc").find(ProductModel.class).get(0).img);
  }

  static String png(String path) throws IOException {
    assertTrue(path, path.startsWith(App.getContext().getSavePath()));
    // Reads the first four bytes as one big-endian int and compares it with the expected header
    // value. A file shorter than four bytes throws EOFException.
    assertEquals(0x89504E47, new DataInputStream(new FileInputStream(path)).readInt());
    return path;
  }

  /** A file where the save folder should be, so that saving fails. */
  static File blockSaves() throws IOException {
    // Expects the save folder to exist and hold only plain files, since listFiles returns null for
    // a missing folder and delete fails on a non-empty one. The plain file left at that path makes
    // writing into the folder fail until it is deleted.
    File dir = new File(App.getContext().getSavePath());
    for (File f : dir.listFiles()) f.delete();
    assertTrue(dir.delete() && dir.createNewFile());
    return dir;
  }

  static CustomDoodleView doodle(Activity a, View old) throws Exception {
    FrameLayout box = a.findViewById(R.id.fl_content);
    // Waits for exactly one child that differs from old and has been laid out. Passing null
    // accepts the first view; passing the previous view waits for its replacement.
    assertTrue(idleUntil(() -> box.getChildCount() == 1 && box.getChildAt(0) != old && box.getChildAt(0).getWidth() > 0));
    return (CustomDoodleView) box.getChildAt(0);
  }

  static String shown(ImageView v) {
    // ShadowBitmap.visualize gives a text description of the bitmap, used to compare what the view
    // shows before and after edits.
    return ShadowBitmap.visualize(((BitmapDrawable) v.getDrawable()).getBitmap());
  }

  @Test
  public void doodle() throws Exception {
    var screen = Robolectric.buildActivity(DoodleActivity.class).setup();
    // Opening the color picker before recreating checks that the picker dialog survives a
    // configuration change.
    on(screen.get(), R.id.qiv_color);
    idleUntil(() -> true);
    DoodleActivity a = screen.recreate().get(); // turned with the colour picker open
    ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("pickerColor")).getView()
        .findViewById(R.id.dialog_color_picker_sure).performClick();
    // The restored picker's sure button must dismiss its fragment.
    assertTrue(idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("pickerColor") == null));
    // Before a template is chosen, save and both pen tabs only show the same prompt.
    for (int id : new int[]{R.id.qib_sure, R.id.qib_tab1, R.id.qib_tab3}) {
      on(a, id);
      shows(a, "请先选择模板！");
      ShadowDialog.getLatestDialog().dismiss();
    }
    on(a, R.id.qib_tab2);
    RecyclerView models = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_model);
    // The template dialog offers three templates; choosing the first puts a doodle view into
    // fl_content.
    assertEquals(3, models.getAdapter().getItemCount());
    item(models, 0);
    CustomDoodleView dv = doodle(a, null);
    on(a, R.id.qib_sure);
    // Saving an untouched template is refused.
    shows(a, "您还未开始绘制！");

    on(a, R.id.qib_tab1);
    assertEquals(DoodlePen.BRUSH, dv.getPen());
    ((SeekBar) a.findViewById(R.id.sb_paint)).setProgress(20);
    // Progress 20 is shown as 30 and sets a pen size of 30, so the size is progress plus 10.
    shows(a, "30");
    assertEquals(30f, dv.getSize(), 0);
    // The eraser deselects the pen tab and keeps its own size of 10. Returning to the pen restores
    // 30.
    on(a, R.id.qib_tab3);
    assertFalse(a.findViewById(R.id.qib_tab1).isSelected());
    assertEquals(DoodlePen.ERASER, dv.getPen());
    assertEquals(10f, dv.getSize(), 0);
    on(a, R.id.qib_tab1);
    assertEquals(30f, dv.getSize(), 0);

    on(a, R.id.qiv_color);
    idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("pickerColor") != null);
    View picker = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("pickerColor")).getView();
    ((ColorPicker) picker.findViewById(R.id.dialog_color_picker_colorPicker)).setColor(Color.GREEN);
    picker.findViewById(R.id.dialog_color_picker_sure).performClick();
    // Confirming the picker applies the chosen color to the doodle's pen.
    assertEquals(Color.GREEN, dv.getColor().getColor());

    // A touch down hides the tab bar and lifting the finger brings it back.
    touch(dv, 0, 40, 60);
    assertEquals(View.GONE, a.findViewById(R.id.fl_tab).getVisibility());
    touch(dv, 2, 80, 90, 1, 120, 130);
    assertEquals(View.VISIBLE, a.findViewById(R.id.fl_tab).getVisibility());
    // With all-files access on, save goes straight to writing. The blocked folder gives 保存失败！ and
    // keeps the screen open; once unblocked, save finishes the screen and stores a row.
    allFiles(true);
    File blocked = blockSaves();
    on(a, R.id.qib_sure);
    assertTrue(idleUntil(() -> Screens.screen(a).contains("保存失败！")));
    assertFalse(a.isFinishing());
    blocked.delete();
    on(a, R.id.qib_sure);
    assertTrue(idleUntil(a::isFinishing));
    saved();
  }

  @Test
  public void doodleAsksBeforeSwitchingAndForStorage() throws Exception {
    // A bare Activity serves as caller, so DoodleActivity is started through its own start helper
    // with position 0.
    Activity home = start(Activity.class);
    DoodleActivity.Companion.start(home, 0);
    DoodleActivity a = Screens.next(home, DoodleActivity.class);
    CustomDoodleView dv = doodle(a, null);
    on(a, R.id.qib_tab1);
    stroke(dv);
    on(a, R.id.qib_tab2);
    RecyclerView models = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_model);
    // Choosing template 0, the one already open, leaves the dialog showing. Choosing another after
    // drawing asks for confirmation.
    item(models, 0);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    item(models, 1);
    shows(a, "是否确定切换");
    // Cancelling keeps the same doodle view.
    tap("取消");
    assertSame(dv, doodle(a, null));
    on(a, R.id.qib_tab2);
    item(models, 1);
    // Confirming replaces the view, and the fresh one counts as not yet drawn.
    tap("确定");
    CustomDoodleView fresh = doodle(a, dv);
    on(a, R.id.qib_sure);
    shows(a, "您还未开始绘制！");

    on(a, R.id.qib_tab1);
    stroke(fresh);
    on(a, R.id.qib_sure);
    // Save first asks for confirmation, and cancelling does nothing. Confirming leads to the
    // storage prompt, whose 授权 opens the all-files access settings page.
    tap("取消");
    on(a, R.id.qib_sure);
    tap("确定");
    tap("授权");
    assertTrue(idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null));
    Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
    assertTrue(settings.getAction().endsWith("ALL_FILES_ACCESS_PERMISSION"));
    // No drawing is stored while access is still missing.
    assertTrue(LitePal.order("id").find(ProductModel.class).isEmpty());
    allFiles(true);
    // Returning from settings with access now on resumes the save, which finishes the screen.
    shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null);
    assertTrue(idleUntil(a::isFinishing));
    saved();
  }

  @Test
  public void freeDoodle() throws Exception {
    Activity home = start(Activity.class);
    DoodleParams p = new DoodleParams();
    // paintUnitSize 6 and red must come through as the doodle view's size and color.
    p.paintUnitSize = 6;
    p.paintColor = Color.RED;
    DoodleActivityTwo.startForResult(home, p, 100);
    DoodleActivityTwo a = Screens.next(home, DoodleActivityTwo.class);
    CustomDoodleView dv = doodle(a, null);
    assertEquals(6f, dv.getSize(), 0);
    assertEquals(Color.RED, dv.getColor().getColor());
    stroke(dv);
    File blocked = blockSaves();
    // The save button is found by its text inside the top bar.
    assertTrue(click(a.findViewById(R.id.topbar), "保存"));
    assertTrue(idleUntil(() -> "保存失败！".equals(ShadowToast.getTextOfLatestToast())));
    assertFalse(a.isFinishing());
    blocked.delete();
    assertTrue(click(a.findViewById(R.id.topbar), "保存"));
    assertTrue(idleUntil(a::isFinishing));
    assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
    // The result intent's path extra is the newest saved file.
    assertEquals(saved(), shadowOf(a).getResultIntent().getStringExtra("path"));
  }

  @Test
  public void editImage() throws Exception {
    EditImageActivity a = start(EditImageActivity.class);
    ImageView image = a.findViewById(R.id.image_edit);
    assertTrue(idleUntil(() -> image.getDrawable() != null));
    String first = shown(image);
    CustomPaintView panel = a.findViewById(R.id.paint_panel);
    // The graffiti tools switch the panel between eraser and pen, and color cell 2 becomes the
    // selected one.
    on(a, R.id.qib_graffiti_e);
    assertTrue(panel.isEraser());
    on(a, R.id.qib_graffiti_p);
    assertFalse(panel.isEraser());
    RecyclerView colors = a.findViewById(R.id.recycler_graffiti_color);
    item(colors, 2);
    assertEquals(2, ((GraffitiColorAdapter) colors.getAdapter()).getSelectedPosition());

    stroke(panel);
    View undo = a.findViewById(R.id.undo_btn), redo = a.findViewById(R.id.redo_btn);
    // Finishing merges the stroke into the image and shows undo. The merged bitmap is as wide as
    // the paint panel.
    on(a, R.id.ib_graffiti_finish);
    assertTrue(idleUntil(() -> undo.getVisibility() == View.VISIBLE));
    String merged = shown(image);
    assertTrue(merged.contains("Bitmap (" + panel.getWidth() + " x"));
    // Undo restores the original description and redo the merged one.
    undo.performClick();
    assertEquals(first, shown(image));
    redo.performClick();
    assertEquals(merged, shown(image));

    on(a, R.id.ib_add);
    Intent add = shadowOf(a).getNextStartedActivityForResult().intent;
    // The add request is started from the recorded intent. AddImageActivity returns the tapped
    // thumbnail's drawable id as imagePath.
    AddImageActivity adder = Robolectric.buildActivity(AddImageActivity.class, add).setup().get();
    item(adder.findViewById(R.id.list), 1);
    Intent back = shadowOf(adder).getResultIntent();
    assertEquals(R.drawable.template_thumb_2, back.getIntExtra("imagePath", 0));
    // Feeding that result back adds the image, and undo removes it again.
    shadowOf(a).receiveResult(add, Activity.RESULT_OK, back);
    assertTrue(idleUntil(() -> !shown(image).equals(merged)));
    undo.performClick();
    assertEquals(merged, shown(image));

    allFiles(true);
    stroke(panel); // not merged yet: saving merges it first
    // MessageQueue enqueues under its own monitor, so holding it blocks the background merge from
    // posting while the save click and 100 ms of looper time run.
    synchronized (Looper.getMainLooper().getQueue()) { // the merge's result can't land before 100 ms pass
      on(a, R.id.top_bar_left_image);
      shadowOf(Looper.getMainLooper()).idle();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    Thread.sleep(50); // the merge's result is posted now
    assertTrue(idleUntil(a::isFinishing));
    assertTrue(shown(image).contains("compressed")); // the merged bitmap is the one saved
    saved();
    assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void editImageBarFollowsToolAndSaveAsks() throws Exception {
    EditImageActivity a = start(EditImageActivity.class);
    assertTrue(idleUntil(() -> ((ImageView) a.findViewById(R.id.image_edit)).getDrawable() != null));
    CustomPaintView panel = a.findViewById(R.id.paint_panel);
    SeekBar bar = a.findViewById(R.id.seekbar_graffiti);
    int w = bar.getWidth(), p;
    touch(bar, 0, w / 2, 5, 1, w / 2, 5);
    // The bar's progress drives the panel's paint width as progress plus 10.
    assertEquals((p = bar.getProgress()) + 10, panel.getPaintWidth(), 0);
    on(a, R.id.qib_graffiti_e);
    // Switching to the eraser sets the bar to 30, and the bar then drives the eraser width the
    // same way. Back on the pen, the bar returns to the pen's earlier progress p.
    assertEquals(30, bar.getProgress());
    touch(bar, 0, w / 4, 5, 1, w / 4, 5);
    assertEquals(bar.getProgress() + 10, panel.getEraserWidth(), 0);
    on(a, R.id.qib_graffiti_p);
    assertEquals(p, bar.getProgress());

    on(a, R.id.top_bar_left_image);
    // With all-files access refused, save first shows a storage dialog. Confirming still tries to
    // save, so the blocked folder yields 保存失败！.
    shows(a, "未授予储存权限");
    File blocked = blockSaves();
    tap("确定");
    assertTrue(idleUntil(() -> Screens.screen(a).contains("保存失败！")));
    assertFalse(a.isFinishing());
    blocked.delete();
    on(a, R.id.top_bar_left_image);
    tap("确定");
    assertTrue(idleUntil(a::isFinishing));
    saved();
  }

  @Test
  public void myDrawings() throws Exception {
    MyProductActivity empty = start(MyProductActivity.class);
    // With no rows, the gallery shows its empty text.
    shows(empty, "暂无作品");
    for (int i = 0; i < 2; i++) {
      ProductModel m = new ProductModel();
      // Two 9 by 9 bitmaps are written into the save folder and recorded as rows before the
      // gallery is opened again.
      m.img = MediaUtils.saveBitmap(empty, Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888), App.getContext().getSavePath());
      m.save();
    }
    MyProductActivity a = start(MyProductActivity.class);
    RecyclerView list = a.findViewById(R.id.list);
    // In the two-column grid, the first item is the newest row, and tapping it opens a preview
    // decoded from that file.
    assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    assertEquals(2, list.getAdapter().getItemCount());
    item(list, 0);
    ViewGroup preview = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    ImageView big = (ImageView) ((ViewGroup) preview.getChildAt(0)).getChildAt(0);
    assertEquals(saved(), shadowOf(((BitmapDrawable) big.getDrawable()).getBitmap()).getCreatedFromPath());
    // Download copies the file under the same name into the public Pictures folder, scans it and
    // toasts the path.
    assertTrue(click(preview, "下载"));
    File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), new File(saved()).getName());
    assertEquals(new File(saved()).length(), copy.length());
    assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copy.getPath()));
    assertEquals("已保存到 " + copy.getPath(), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void pixelArt() throws Exception {
    PixelArtActivity a = start(PixelArtActivity.class);
    RecyclerView grid = a.findViewById(R.id.list);
    // A 20 by 20 grid of 400 cells; color cell 2 paints cell 5 red.
    assertEquals(20, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    assertEquals(400, grid.getAdapter().getItemCount());
    item(a.findViewById(R.id.recycler_graffiti_color), 2);
    item(grid, 5);
    assertTrue(idleUntil(() -> ((ColorDrawable) grid.findViewHolderForAdapterPosition(5).itemView.getBackground()).getColor() == Color.RED));
    File blocked = blockSaves();
    // The toast and finishing are checked right after each click, with no idling. The path scanned
    // on success must be a PNG in the save folder.
    assertTrue(click(a.findViewById(R.id.topbar), "保存"));
    assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    assertFalse(a.isFinishing());
    blocked.delete();
    assertTrue(click(a.findViewById(R.id.topbar), "保存"));
    assertTrue(a.isFinishing());
    assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    png(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
  }
}
