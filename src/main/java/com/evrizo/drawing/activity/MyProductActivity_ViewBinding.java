/*
 * Assigns the top bar and grid list of the saved drawings screen to a MyProductActivity's fields
 * by id lookup in the given root view.
 */
package com.evrizo.drawing.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MyProductActivity_ViewBinding implements Unbinder {
  @UiThread
  public MyProductActivity_ViewBinding(MyProductActivity target, View source) {
    // Lookups throw when the layout lacks the id or holds a view of another type, so the fields
    // are never left null.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
