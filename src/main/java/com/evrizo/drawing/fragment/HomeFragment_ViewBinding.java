/*
 * Connects the HomeFragment layout to its fields and its click handler. For each view, the
 * constructor finds it by id in source, casts it to the field's type and assigns it; for clickable
 * views it also attaches a listener that forwards to HomeFragment.onClick. Seven views call
 * onClick, list and fl are only assigned, and qib_product only gets a listener. The lookups throw
 * if an id is missing from source, so the layout must contain all nine ids.
 */
package com.evrizo.drawing.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Runs on the UI thread; each description string is used only in the error raised when a view
     * is missing or has the wrong type.
     */
    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        View qtv_typeView = Utils.findRequiredView(source, R.id.qtv_type, "field 'qtv_type' and method 'onClick'");
        target.qtv_type = Utils.castView(qtv_typeView, R.id.qtv_type, "field 'qtv_type'", QMUIAlphaTextView.class);
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier
        // debounced click is still being handled, then calls doClick.
        qtv_typeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View tv1View = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
        target.tv1 = Utils.castView(tv1View, R.id.tv1, "field 'tv1'", TextView.class);
        tv1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View tv2View = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
        target.tv2 = Utils.castView(tv2View, R.id.tv2, "field 'tv2'", TextView.class);
        tv2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // list and fl get no listener: grid taps arrive through the adapter's item listener, and
        // fl only hosts the banner.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        View menu1View = Utils.findRequiredView(source, R.id.menu1, "field 'menu1' and method 'onClick'");
        target.menu1 = Utils.castView(menu1View, R.id.menu1, "field 'menu1'", QMUIAlphaImageButton.class);
        menu1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View menu2View = Utils.findRequiredView(source, R.id.menu2, "field 'menu2' and method 'onClick'");
        target.menu2 = Utils.castView(menu2View, R.id.menu2, "field 'menu2'", QMUIAlphaImageButton.class);
        menu2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View menu3View = Utils.findRequiredView(source, R.id.menu3, "field 'menu3' and method 'onClick'");
        target.menu3 = Utils.castView(menu3View, R.id.menu3, "field 'menu3'", QMUIAlphaImageButton.class);
        menu3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        // The view is looked up only to attach the listener, since HomeFragment has no qib_product
        // field; onClick tells it apart by the view's id.
        Utils.findRequiredView(source, R.id.qib_product, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
