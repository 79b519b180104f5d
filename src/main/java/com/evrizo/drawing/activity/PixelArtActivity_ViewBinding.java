/*
 * Assigns the pixel grid, top bar and color palette list to a PixelArtActivity's fields by id
 * lookup in the given root view.
 */
package com.evrizo.drawing.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PixelArtActivity_ViewBinding implements Unbinder {
  @UiThread
  public PixelArtActivity_ViewBinding(PixelArtActivity target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // The palette list is found under the graffiti color id but stored in the field
    // recycler_color; the lookup throws if the id is absent or the view type differs.
    target.recycler_color = Utils.findRequiredViewAsType(source, R.id.recycler_graffiti_color, "field 'recycler_color'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
