// Stands in for Doodle's (cn.hzw.doodle) DoodleView: shows a bitmap scaled to fit and the strokes drawn on it,
// keeps the strokes as items with undo/redo, and saves bitmap + strokes into a new bitmap of the bitmap's size.
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;

public class DoodleView extends View implements IDoodle {
    private final Bitmap bitmap;
    private final IDoodleListener listener;
    private final List<IDoodleItem> items = new ArrayList<>();
    private final List<IDoodleItem> redoItems = new ArrayList<>();
    private IDoodlePen pen = DoodlePen.BRUSH;
    private DoodleColor color = new DoodleColor(Color.RED);
    private float size = 10;
    private boolean editMode;
    private boolean ready;
    private float scale = 1, left, top;
    private DoodleTouchDetector touchDetector;

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Scale and offsets only fit and centre the bitmap in the view; the library also lets the
        // user zoom and move the picture, which this stub cannot do.
        scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        left = (w - bitmap.getWidth() * scale) / 2;
        top = (h - bitmap.getHeight() * scale) / 2;
        if (!ready) {
            ready = true;
            listener.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        drawContent(canvas);
        canvas.restore();
    }

    private void drawContent(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        int layer = canvas.saveLayer(null, null);
        for (IDoodleItem item : items) item.draw(canvas);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchDetector != null ? touchDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    public void setDefaultTouchDetector(DoodleTouchDetector touchDetector) {
        this.touchDetector = touchDetector;
    }

    public float toX(float touchX) {
        return (touchX - left) / scale;
    }

    public float toY(float touchY) {
        return (touchY - top) / scale;
    }

    public float getDoodleScale() {
        return scale;
    }

    public void save() {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(result));
        listener.onSaved(this, result, this::invalidate);
    }

    public void addItem(IDoodleItem item) {
        items.add(item);
        redoItems.clear();
        invalidate();
    }

    public void removeItem(IDoodleItem item) {
        items.remove(item);
        invalidate();
    }

    public void topItem(IDoodleItem item) {
        if (items.remove(item)) items.add(item);
        invalidate();
    }

    public void bottomItem(IDoodleItem item) {
        if (items.remove(item)) items.add(0, item);
        invalidate();
    }

    public int getItemCount() {
        return items.size();
    }

    public int getRedoItemCount() {
        return redoItems.size();
    }

    public boolean undo() {
        if (items.isEmpty()) return false;
        redoItems.add(items.remove(items.size() - 1));
        invalidate();
        return true;
    }

    public boolean redo(int count) {
        boolean done = false;
        for (; count > 0 && !redoItems.isEmpty(); count--, done = true) {
            items.add(redoItems.remove(redoItems.size() - 1));
        }
        invalidate();
        return done;
    }

    public void clear() {
        items.clear();
        redoItems.clear();
        invalidate();
    }

    public IDoodlePen getPen() {
        return pen;
    }

    public void setPen(IDoodlePen pen) {
        this.pen = pen;
    }

    public DoodleColor getColor() {
        return color;
    }

    public void setColor(DoodleColor color) {
        this.color = color;
    }

    /** Free-hand strokes only (see DoodleShape). */
    public void setShape(DoodleShape shape) {
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Here edit mode only stops drawing, because the gesture listener ignores touches while it is
     * set; in the library, edit mode lets the user select and move items.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
