/*
 * Shows a list of drawing lesson videos and starts a player for the tapped one. The list comes
 * from one of two launch extras. "word" fills it at once from a search in ImageSource, while "pos"
 * picks one of four bundled JSON asset files, sets a matching title and loads the file on a
 * background thread. If both extras are present, the asset list replaces the search results once
 * it has loaded.
 */
package com.evrizo.drawing.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.evrizo.drawing.util.AssetUtils;
import com.evrizo.drawing.util.ImageSource;
import com.evrizo.drawing.ad.AdActivity;
import com.evrizo.drawing.adapter.Tab3Adapter;
import com.evrizo.drawing.entity.VideoModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MoreVideoActivity extends AdActivity {

    /**
     * Indexed by the "pos" extra, so pos must be 0 to 3; the order matches the titles set in
     * initList.
     */
    private static final String[] jsonFiles = new String[]{"画画基础.json", "简笔画.json", "人体画画.json", "人像素描画.json"};
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    private Tab3Adapter adapter;
    private List<VideoModel> videoList;


    private void onBackClick(View v) {
        finish();
    }

    /**
     * Reads the item from the adapter rather than videoList, so it works for both the search list
     * and the asset list.
     */
    private void onItemClick(BaseQuickAdapter adapter1, View v, int position) {
        VideoModel item = adapter.getItem(position);
        SimplePlayer.start(mContext, item.getTitle(), item.getUrl());
    }

    private void loadVideos(int pos) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Asset reading and JSON parsing run off the main thread. The TypeToken keeps the
                // List element type that erasure would drop, so Gson builds VideoModel objects.
                String json = AssetUtils.readAsset(jsonFiles[pos]);
                Type type = new TypeToken<List<VideoModel>>() {
                }.getType();
                final List<VideoModel> videos = new Gson().fromJson(json, type);
                // The adapter is updated only on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(videos);
                    }
                });
            }
        }).start();
    }

    private void initList() {
        list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Tab3Adapter();
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        if (getIntent().hasExtra("word")) {
            String word = getIntent().getStringExtra("word");
            topbar.setTitle(word);
            videoList = ImageSource.searchByWord(word);
            adapter.setList(videoList);
        }
        if (getIntent().hasExtra("pos")) {
            int pos = getIntent().getIntExtra("pos", 0);
            switch (pos) {
                case 0:
                    topbar.setTitle("入门课程");
                    break;
                case 1:
                    topbar.setTitle("随笔绘画");
                    break;
                case 2:
                    topbar.setTitle("人体透视");
                    break;
                case 3:
                    topbar.setTitle("素描人像");
                    break;
            }
            loadVideos(pos);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_video;
    }

    @Override
    protected void initViews() {
        topbar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        initList();
    }
}
