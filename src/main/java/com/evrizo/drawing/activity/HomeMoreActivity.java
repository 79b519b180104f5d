/*
 * Shows the extra images of one Tab2Model in a two-column grid; tapping an image opens
 * ImgDetailActivity for it.
 */
package com.evrizo.drawing.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrizo.drawing.adapter.HomeMoreAdapter;
import com.evrizo.drawing.base.BaseActivity;
import com.evrizo.drawing.entity.Tab2Model;
import com.evrizo.drawing.util.ImageRepository;
import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeMoreActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_more;
    }

    @Override
    protected void initViews() {
        // "index" picks the category from getTab2Models and "pos" picks the entry in its mModels.
        // Both default to 0, and an out-of-range value throws IndexOutOfBoundsException before any
        // view is set up.
        Tab2Model item = ImageRepository.getTab2Models().get(getIntent().getIntExtra("index", 0))
                .mModels.get(getIntent().getIntExtra("pos", 0));
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(item.title);
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(mContext, 2));
        HomeMoreAdapter adapter = new HomeMoreAdapter();
        list.setAdapter(adapter);
        // Items are looked up by position at click time, so the listener works with whatever list
        // setList installs afterwards.
        adapter.setOnItemClickListener((a, v, position) -> ImgDetailActivity.start(mContext, adapter.getItem(position)));
        adapter.setList(item.moreImages);
    }
}
