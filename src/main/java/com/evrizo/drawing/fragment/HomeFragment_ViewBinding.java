package com.evrizo.drawing.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public class HomeFragment_ViewBinding implements Unbinder {
    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        View qtv_typeView = c.b(source, R.id.qtv_type, "field 'qtv_type' and method 'onClick'");
        target.qtv_type = c.a(qtv_typeView, R.id.qtv_type, "field 'qtv_type'", QMUIAlphaTextView.class);
        qtv_typeView.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        View tv1View = c.b(source, R.id.tv1, "field 'tv1' and method 'onClick'");
        target.tv1 = c.a(tv1View, R.id.tv1, "field 'tv1'", TextView.class);
        tv1View.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        View tv2View = c.b(source, R.id.tv2, "field 'tv2' and method 'onClick'");
        target.tv2 = c.a(tv2View, R.id.tv2, "field 'tv2'", TextView.class);
        tv2View.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
        View menu1View = c.b(source, R.id.menu1, "field 'menu1' and method 'onClick'");
        target.menu1 = c.a(menu1View, R.id.menu1, "field 'menu1'", QMUIAlphaImageButton.class);
        menu1View.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        View menu2View = c.b(source, R.id.menu2, "field 'menu2' and method 'onClick'");
        target.menu2 = c.a(menu2View, R.id.menu2, "field 'menu2'", QMUIAlphaImageButton.class);
        menu2View.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        View menu3View = c.b(source, R.id.menu3, "field 'menu3' and method 'onClick'");
        target.menu3 = c.a(menu3View, R.id.menu3, "field 'menu3'", QMUIAlphaImageButton.class);
        menu3View.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        target.fl = c.c(source, R.id.fl, "field 'fl'", FrameLayout.class);
        c.b(source, R.id.qib_product, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
    }
}
