/*
 * Extends the doodle library's view so that each change to the item list is followed by a report,
 * to one DoodleStateListener, of whether undo and redo are possible, plus reports of touch start
 * and end. A gesture listener built in the constructor handles item selection. Undo, redo, clear,
 * removal and pen changes clear that selection after calling the base method, so no stale item
 * stays selected. The view registers itself as its own touch listener only to watch touch state,
 * and leaves gesture handling to the installed detector.
 */
package com.evrizo.drawing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import cn.hzw.doodle.DoodleOnTouchGestureListener;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleSelectableItem;

@SuppressLint("ViewConstructor")
public class CustomDoodleView extends DoodleView implements View.OnTouchListener {

	public interface DoodleStateListener {

		void onUndoAvailabilityChanged(boolean available);

		void onRedoAvailabilityChanged(boolean available);

		void onTouchActiveChanged(boolean active);

	}

	/**
	 * Null until setListener is called; all reports are skipped while it is null.
	 */
	private DoodleStateListener stateListener;
	private DoodleOnTouchGestureListener itemSelector;

	public CustomDoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
		super(context, bitmap, listener);
		initDoodle(context);
	}

	/**
	 * The gesture listener is kept in a field because undo, redo, clear, removal and pen changes
	 * reset its selection, and setSize resizes the selected item.
	 */
	private void initDoodle(Context context) {
		itemSelector = new DoodleOnTouchGestureListener(this, new DoodleOnTouchGestureListener.ISelectionListener() {
			@Override
			public void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected) {
				System.out.println("onSelectedItem");
			}

			@Override
			public void onCreateSelectableItem(IDoodle doodle, float x, float y) {
				System.out.println("onCreateSelectableItem");
			}
		});
		setDefaultTouchDetector(new DoodleTouchDetector(context, itemSelector));
		setOnTouchListener(this);
	}

	/**
	 * Undo is offered while any item is on the canvas, and redo while the base view holds undone
	 * items; for example, after drawing two strokes and undoing one, the counts are 1 and 1, so
	 * both report true.
	 */
	private void notifyStateChanged() {
		if (stateListener != null) {
			stateListener.onRedoAvailabilityChanged(getRedoItemCount() > 0);
			stateListener.onUndoAvailabilityChanged(getItemCount() > 0);
		}
	}

	@Override
	public boolean redo(int count) {
		System.out.println("redo");
		boolean result = super.redo(count);
		itemSelector.setSelectedItem(null);
		notifyStateChanged();
		return result;
	}

	/**
	 * Reordering items does not clear the selection, unlike undo, redo, clear and removal.
	 */
	@Override
	public void bottomItem(IDoodleItem item) {
		System.out.println("bottomItem");
		super.bottomItem(item);
		notifyStateChanged();
	}

	@Override
	public void clear() {
		System.out.println("clear");
		super.clear();
		itemSelector.setSelectedItem(null);
		notifyStateChanged();
	}

	@Override
	public boolean undo() {
		System.out.println("undo");
		boolean result = super.undo();
		itemSelector.setSelectedItem(null);
		notifyStateChanged();
		return result;
	}

	@Override
	public void removeItem(IDoodleItem item) {
		System.out.println("removeItem");
		super.removeItem(item);
		itemSelector.setSelectedItem(null);
		notifyStateChanged();
	}

	@Override
	public void topItem(IDoodleItem item) {
		System.out.println("topItem");
		super.topItem(item);
		notifyStateChanged();
	}

	@Override
	public void addItem(IDoodleItem item) {
		System.out.println("addItem");
		super.addItem(item);
		notifyStateChanged();
	}

	/**
	 * Masking the action strips the pointer index, so extra fingers give pointer-down and
	 * pointer-up actions that match neither branch; only the first finger down reports active, and
	 * the last finger up or a cancel reports inactive. Returning false lets the view's own touch
	 * handling run as usual.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_DOWN) {
			if (stateListener != null) {
				stateListener.onTouchActiveChanged(true);
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (stateListener != null) {
				stateListener.onTouchActiveChanged(false);
			}
		}
		return false;
	}

	public void setListener(DoodleStateListener listener) {
		this.stateListener = listener;
	}

	@Override
	public void setPen(IDoodlePen pen) {
		super.setPen(pen);
		itemSelector.setSelectedItem(null);
	}

	/**
	 * Reads the size back through getSize() after the base class has stored it, and applies it to
	 * the selected item if there is one, so resizing also edits the current selection.
	 */
	@Override
	public void setSize(float size) {
		super.setSize(size);
		if (itemSelector.getSelectedItem() != null) {
			itemSelector.getSelectedItem().setSize(getSize());
		}
	}
}
