// Stands in for Doodle's (cn.hzw.doodle) DoodleOnTouchGestureListener: turns finger moves into strokes with the doodle's pen.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

public class DoodleOnTouchGestureListener {

    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    private final DoodleView doodle;
    private IDoodleSelectableItem selectedItem;
    private Path path;

    /**
     * The selection listener is dropped, so onSelectedItem and onCreateSelectableItem are never
     * called, unlike the library, which reports item selection through it.
     */
    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener selectionListener) {
        this.doodle = doodle;
    }

    public void setSelectedItem(IDoodleSelectableItem item) {
        selectedItem = item;
    }

    public IDoodleSelectableItem getSelectedItem() {
        return selectedItem;
    }

    boolean onTouch(MotionEvent event) {
        if (doodle.isEditMode()) return false;
        float x = doodle.toX(event.getX()), y = doodle.toY(event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(x, y);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(doodle.getColor().getColor());
                paint.setStrokeWidth(doodle.getSize() / doodle.getDoodleScale());
                doodle.getPen().config(paint);
                Path stroke = path;
                doodle.addItem(canvas -> canvas.drawPath(stroke, paint));
                break;
            case MotionEvent.ACTION_MOVE:
                if (path != null) path.lineTo(x, y);
                doodle.invalidate();
                break;
            default:
                path = null;
        }
        return true;
    }
}
