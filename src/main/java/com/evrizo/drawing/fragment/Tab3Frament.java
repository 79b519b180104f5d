/*
 * Shows the video tab: a list of videos from ImageSource, a search box and four menu buttons.
 * Every tap on a row or a button stores what was tapped and calls showFullScreenAd. onAdFinished
 * then posts handleClickedView, which starts the player or a MoreVideoActivity from that stored
 * state and clears it. clickedView and selectedVideo are shared between the tap handlers and that
 * deferred step.
 */
package com.evrizo.drawing.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ghtoua.mauign.naj.R;
import com.evrizo.drawing.util.ImageSource;
import com.evrizo.drawing.activity.MoreVideoActivity;
import com.evrizo.drawing.activity.SimplePlayer;
import com.evrizo.drawing.ad.AdFragment;
import com.evrizo.drawing.adapter.Tab3Adapter;
import com.evrizo.drawing.entity.VideoModel;

public class Tab3Frament extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.fl)
    FrameLayout fl;

    /**
     * Set by button taps through onClick.
     */
    private View clickedView;
    /**
     * Set by row taps, and takes priority over clickedView when both are set.
     */
    private VideoModel selectedVideo;

    private void initVideoList() {
        list.setLayoutManager(new LinearLayoutManager(mContext));
        Tab3Adapter adapter = new Tab3Adapter();
        list.setAdapter(adapter);
        // The lambda passes the Tab3Adapter along, so the handler can read the tapped item.
        adapter.setOnItemClickListener((adapter1, view, position) ->
                onVideoSelected(adapter, adapter1, view, position));
        adapter.setList(ImageSource.getVideoModels());
    }

    private void onVideoSelected(Tab3Adapter adapter,
                                 BaseQuickAdapter<?, ?> source,
                                 View view, int position) {
        // The item is read at tap time and kept until the ad finishes.
        selectedVideo = adapter.getItem(position);
        showFullScreenAd();
    }

    @OnClick
    public void onClick(View view) {
        clickedView = view;
        showFullScreenAd();
    }

    private void handleClickedView() {
        // If a video was picked, it is played and any stored button is ignored.
        if (selectedVideo != null) {
            SimplePlayer.start(mContext, selectedVideo.getTitle(), selectedVideo.getUrl());
        } else if (clickedView != null) {
            Intent intent;
            switch (clickedView.getId()) {
                case R.id.qib_search:
                    // The text is trimmed, so input of only spaces counts as empty: a toast
                    // appears and nothing opens.
                    String word = et_search.getText().toString().trim();
                    if (TextUtils.isEmpty(word)) {
                        Toast.makeText(mContext, "请输入要搜索的关键字", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent = new Intent(mContext, MoreVideoActivity.class);
                    intent.putExtra("word", word);
                    startActivity(intent);
                    break;

                // menu1 to menu4 send pos 0 to 3; for example, menu3 opens MoreVideoActivity with
                // pos 2.
                case R.id.menu1:
                    intent = new Intent(mContext, MoreVideoActivity.class);
                    intent.putExtra("pos", 0);
                    startActivity(intent);
                    break;

                case R.id.menu2:
                    intent = new Intent(mContext, MoreVideoActivity.class);
                    intent.putExtra("pos", 1);
                    startActivity(intent);
                    break;

                case R.id.menu3:
                    intent = new Intent(mContext, MoreVideoActivity.class);
                    intent.putExtra("pos", 2);
                    startActivity(intent);
                    break;

                case R.id.menu4:
                    intent = new Intent(mContext, MoreVideoActivity.class);
                    intent.putExtra("pos", 3);
                    startActivity(intent);
                    break;
            }
        }
        // Clearing both prevents a later ad finish from repeating this navigation.
        clickedView = null;
        selectedVideo = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initView() {
        super.initView();
        showBannerAd(fl);
        initVideoList();
    }
    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // The call is posted to list, so it runs on the UI thread after onAdFinished returns.
        list.post(() -> handleClickedView());
    }
}
