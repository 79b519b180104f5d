package com.evrizo.drawing.view;

import android.graphics.Bitmap;
import android.view.View;

import com.ghtoua.mauign.naj.R;
import com.xinlan.imageeditlibrary.a.b.a;
import com.evrizo.drawing.activity.EditImageActivity;

public class UndoRedoController implements View.OnClickListener {

    private final EditImageActivity editActivity;
    private final a history = new a();
    private final a.a_2 historyListener = this::onHistoryChanged;
    private final View undoButton;
    private final View redoButton;

    public UndoRedoController(EditImageActivity editActivity, View root) {
        this.editActivity = editActivity;
        undoButton = root.findViewById(R.id.undo_btn);
        redoButton = root.findViewById(R.id.redo_btn);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        updateButtons();
        history.a(historyListener);
    }

    private void onHistoryChanged(a history) {
        updateButtons();
    }

    public void detach() {
        history.l(historyListener);
        history.k();
    }

    protected void redo() {
        Bitmap bitmap = history.g();
        if (bitmap != null && !bitmap.isRecycled()) {
            editActivity.updateBitmap(bitmap, false);
        }
    }

    public void pushBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            history.j(bitmap);
        }
    }

    protected void undo() {
        Bitmap bitmap = history.f();
        if (bitmap != null && !bitmap.isRecycled()) {
            editActivity.updateBitmap(bitmap, false);
        }
    }

    public void updateButtons() {
        boolean undoEnabled = history.b();
        undoButton.setVisibility(undoEnabled ? View.VISIBLE : View.INVISIBLE);
        boolean redoEnabled = history.c();
        redoButton.setVisibility(redoEnabled ? View.VISIBLE : View.INVISIBLE);
    }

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
