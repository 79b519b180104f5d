/*
 * Shows a colour wheel with saturation/value and optional opacity bars in a dialog fragment, and
 * reports the chosen colour once the confirm button is pressed. The title, the opacity option and
 * the starting colour are set before the view is built. onCreateView looks up the views, applies
 * those values and then wires the listeners. Every wheel change overwrites the stored colour, and
 * confirm passes the latest value to the listener and dismisses.
 */
package com.evrizo.drawing.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ghtoua.mauign.naj.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class ColorPickerDialog extends DialogFragment {

    private final String title;
    private final boolean showOpacity;

    private TextView titleView;
    private ColorPicker colorPicker;
    private SVBar svBar;
    private OpacityBar opacityBar;
    private QMUIAlphaImageButton confirmButton;

    /**
     * Starting colour for the wheel, and after that the last colour the wheel reported; confirm
     * sends whatever is held here.
     */
    private int color = Color.BLUE;
    private OnColorSelectedListener listener;

    public ColorPickerDialog() {
        this("颜色选择");
    }

    public ColorPickerDialog(String title) {
        this(title, true);
    }

    public ColorPickerDialog(String title, boolean showOpacity) {
        this.title = title;
        this.showOpacity = showOpacity;
    }

    public interface OnColorSelectedListener {
        void onColorSelected(@ColorInt int selectedColor);
    }

    /**
     * Runs after findViews, since every field used here is null until then; the bars are attached
     * before the starting colour is set.
     */
    private void applyInitialValues() {
        titleView.setText(title);
        colorPicker.addSVBar(svBar);
        colorPicker.addOpacityBar(opacityBar);
        colorPicker.setColor(color);
    }

    private void findViews(View root) {
        titleView = root.findViewById(R.id.dialog_color_picker_title);
        confirmButton = root.findViewById(R.id.dialog_color_picker_sure);
        colorPicker = root.findViewById(R.id.dialog_color_picker_colorPicker);
        svBar = root.findViewById(R.id.dialog_color_picker_svbar);
        opacityBar = root.findViewById(R.id.dialog_color_picker_opacity);

        // When opacity is off, its label and bar are hidden, yet applyInitialValues still attaches
        // the hidden bar to the wheel.
        if (!showOpacity) {
            root.findViewById(R.id.dialog_color_picker_tv_opacity).setVisibility(View.GONE);
            opacityBar.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        colorPicker.setOnColorChangedListener(this::onColorChanged);
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private void onColorChanged(int selectedColor) {
        color = selectedColor;
    }

    /**
     * With no listener set, the choice is dropped, but the dialog still closes.
     */
    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onColorSelected(color);
        }
        dismiss();
    }

    /**
     * Only changes the stored value. Before the view is created it becomes the wheel's starting
     * colour; afterwards it changes only what confirm reports until the wheel moves again. Returns
     * this for chaining.
     */
    public ColorPickerDialog setColor(@ColorInt int color) {
        this.color = color;
        return  this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment returns the root itself.
        View rootView = inflater.inflate(R.layout.dialog_color_picker, container, false);
        findViews(rootView);
        applyInitialValues();
        bindListeners();
        return rootView;
    }

    public ColorPickerDialog setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
        return  this;
    }
}
