/*
 * Picker screen: lists ImageRepository.getModelList in a three-column grid. On a tap it returns
 * the tapped adapter item to the caller under "imagePath" with RESULT_OK, then closes.
 */
package com.evrizo.drawing.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrizo.drawing.adapter.AddAdapter;
import com.evrizo.drawing.base.BaseActivity;
import com.evrizo.drawing.util.ImageRepository;
import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AddImageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_image;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("添加图片");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(mContext, 3));
        AddAdapter adapter = new AddAdapter(ImageRepository.getModelList());
        list.setAdapter(adapter);
        // The result reaches only a caller that launched this for a result; leaving with back
        // finishes with the default canceled result.
        adapter.setOnItemClickListener((a, v, position) -> {
            setResult(RESULT_OK, new Intent().putExtra("imagePath", adapter.getItem(position)));
            finish();
        });
    }
}
