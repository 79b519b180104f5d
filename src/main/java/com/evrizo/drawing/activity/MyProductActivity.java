package com.evrizo.drawing.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.a;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.g.e_2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.evrizo.drawing.ad.AdActivity;
import com.evrizo.drawing.adapter.ProductAdapter;
import com.evrizo.drawing.decoration.GridSpaceItemDecoration;
import com.evrizo.drawing.entity.ProductModel;

import org.litepal.LitePal;

import java.util.List;

public class MyProductActivity extends AdActivity {

    @BindView
    QMUITopBarLayout topbar;
    @BindView
    RecyclerView list;

    private void initList() {
        list.setLayoutManager(new GridLayoutManager(context, 2));
        list.addItemDecoration(new GridSpaceItemDecoration(2, e_2.a(context, 10), e_2.a(context, 10)));
        ProductAdapter adapter = new ProductAdapter();
        list.setAdapter(adapter);
        adapter.Z((adapter1, view, position) -> onItemClick(adapter, adapter1, view, position));
        List<ProductModel> datas = LitePal.order("id desc").find(ProductModel.class);
        adapter.V(datas);
        adapter.S(R.layout.empty_product);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onItemClick(ProductAdapter adapter, BaseQuickAdapter adapter1, View v, int position) {
        ProductModel item = adapter.getItem(position);
        // 图片预览
        a preview = a.l();
        preview.F(activity);
        preview.G(item.img);
        preview.J(true);
        preview.K(false);
        preview.L();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product;
    }

    @Override
    protected void initViews() {
        topbar.p("我的画图");
        topbar.j().setOnClickListener(view -> onBackClick(view));
        initList();
    }
}
