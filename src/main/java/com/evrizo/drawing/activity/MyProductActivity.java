/*
 * Shows the user's saved drawings from the LitePal database in a two-column grid and opens a
 * full-screen preview, with a download button, for the tapped one. The list is read once when the
 * views are built, so drawings saved later appear only when the screen is opened again.
 */
package com.evrizo.drawing.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.evrizo.drawing.ad.AdActivity;
import com.evrizo.drawing.adapter.ProductAdapter;
import com.evrizo.drawing.decoration.GridSpaceItemDecoration;
import com.evrizo.drawing.entity.ProductModel;

import org.litepal.LitePal;

import java.util.List;

public class MyProductActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;

    private void initList() {
        list.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Both spacing values are 10dp converted to pixels for this display.
        list.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mContext, 10), QMUIDisplayHelper.dp2px(mContext, 10)));
        ProductAdapter adapter = new ProductAdapter();
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter, adapter1, view, position));
        // Sorting by id descending puts the record with the highest id first; with no records, the
        // empty layout set below is shown.
        List<ProductModel> datas = LitePal.order("id desc").find(ProductModel.class);
        adapter.setList(datas);
        adapter.setEmptyView(R.layout.empty_product);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onItemClick(ProductAdapter adapter, BaseQuickAdapter adapter1, View v, int position) {
        ProductModel item = adapter.getItem(position);
        // 图片预览
        ImagePreview preview = ImagePreview.getInstance();
        preview.setContext(mActivity);
        preview.setImage(item.img);
        preview.setShowDownButton(true);
        preview.setShowCloseButton(false);
        preview.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("我的画图");
        topbar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        initList();
    }
}
