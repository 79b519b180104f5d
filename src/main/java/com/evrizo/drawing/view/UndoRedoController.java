/*
 * Keeps a history of edited bitmaps for EditImageActivity and drives its undo and redo buttons.
 * pushBitmap adds snapshots, and the buttons step back or forward through the history and hand
 * each bitmap to the activity. The history's observer refreshes button visibility on each change,
 * and detach unhooks the observer and empties the history.
 */
package com.evrizo.drawing.view;

import android.graphics.Bitmap;
import android.view.View;

import com.ghtoua.mauign.naj.R;
import com.xinlan.imageeditlibrary.editimage.widget.EditCache;
import com.evrizo.drawing.activity.EditImageActivity;

public class UndoRedoController implements View.OnClickListener {

    private final EditImageActivity editActivity;
    private final EditCache history = new EditCache();
    private final EditCache.Observer historyListener = this::onHistoryChanged;
    private final View undoButton;
    private final View redoButton;

    public UndoRedoController(EditImageActivity editActivity, View root) {
        this.editActivity = editActivity;
        undoButton = root.findViewById(R.id.undo_btn);
        redoButton = root.findViewById(R.id.redo_btn);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        // Sets the initial visibility from the still-empty history before the observer is
        // registered.
        updateButtons();
        history.addObserver(historyListener);
    }

    private void onHistoryChanged(EditCache history) {
        updateButtons();
    }

    /**
     * The observer is removed first, so clearing the history no longer reaches the buttons.
     */
    public void detach() {
        history.removeObserver(historyListener);
        history.removeAll();
    }

    /**
     * A null or recycled bitmap from the history is skipped, leaving the current image as it is.
     */
    protected void redo() {
        Bitmap bitmap = history.next();
        if (bitmap != null && !bitmap.isRecycled()) {
            editActivity.updateBitmap(bitmap, false);
        }
    }

    public void pushBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            history.push(bitmap);
        }
    }

    protected void undo() {
        Bitmap bitmap = history.previous();
        if (bitmap != null && !bitmap.isRecycled()) {
            editActivity.updateBitmap(bitmap, false);
        }
    }

    /**
     * INVISIBLE keeps the buttons' layout space, so hiding one button does not shift the other.
     */
    public void updateButtons() {
        boolean undoEnabled = history.hasPrevious();
        undoButton.setVisibility(undoEnabled ? View.VISIBLE : View.INVISIBLE);
        boolean redoEnabled = history.hasNext();
        redoButton.setVisibility(redoEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sets only the enabled state; the visibility from updateButtons is untouched, so a hidden
     * button stays hidden.
     */
    public void setButtonsEnabled(boolean forcedState) {
        undoButton.setEnabled(forcedState);
        redoButton.setEnabled(forcedState);
    }

    @Override
    public void onClick(View v) {
        if (v == undoButton) {
            undo();
        } else if (v == redoButton) {
            redo();
        }
    }
}
