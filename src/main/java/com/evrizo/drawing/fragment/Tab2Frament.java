/*
 * Shows a two-pane image browser: a list of seven category buttons and a list of the chosen
 * category's models from ImageRepository. Picking a category swaps the model list. Tapping an
 * image or a "more" position records the tap and calls showFullScreenAd. onAdFinished later opens
 * the detail or "more" screen from that record and then resets it. pendingImageUrl and
 * pendingPosition are the only state carried from a tap to the navigation.
 */
package com.evrizo.drawing.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ghtoua.mauign.naj.R;
import com.evrizo.drawing.util.CategoryListener;
import com.evrizo.drawing.util.ImageRepository;
import com.evrizo.drawing.util.ImageSelectListener;
import com.evrizo.drawing.activity.HomeMoreActivity;
import com.evrizo.drawing.activity.ImgDetailActivity;
import com.evrizo.drawing.ad.AdFragment;
import com.evrizo.drawing.adapter.BtnAdapter;
import com.evrizo.drawing.adapter.Tab2Adapter;

import java.util.Arrays;

public class Tab2Frament extends AdFragment implements CategoryListener, ImageSelectListener {

    /**
     * A button's position in this array is used directly as the index into getTab2Models, so the
     * repository must hold at least one entry per name, in the same order.
     */
    private static final String[] CATEGORY_NAMES =
            {"经典笔刷", "场景素材", "节日素材", "风景素材", "汽车素材", "动物素材", "其他素材"};

    @BindView(R.id.btn_list)
    RecyclerView btn_list;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.fl)
    FrameLayout fl;

    private Tab2Adapter mAdapter;
    /**
     * Starts at 0, so the first category is listed on entry. Its value is also sent as "index"
     * when a "more" position opens.
     */
    private int selectedIndex = 0;

    /**
     * -1 means no position is pending.
     */
    private int pendingPosition = -1;
    private String pendingImageUrl;

    /**
     * This only starts the ad. The image itself opens in onAdFinished from pendingImageUrl.
     */
    private void openPendingImage() {
        showFullScreenAd();
    }

    private void initButtonList() {
        btn_list.setLayoutManager(new LinearLayoutManager(mContext));
        BtnAdapter adapter = new BtnAdapter();
        btn_list.setAdapter(adapter);
        // The lambda passes the BtnAdapter itself along, so the handler can move the highlight.
        adapter.setOnItemClickListener((adapter1, view, position) ->
                onCategorySelected(adapter, adapter1, view, position));
        adapter.setList(Arrays.asList(CATEGORY_NAMES));
    }

    private void initList() {
        list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new Tab2Adapter();
        list.setAdapter(mAdapter);
        mAdapter.setItemListener(this);
        mAdapter.setMoreListener(this);
        // The first fill uses selectedIndex, which is still 0 at this point.
        mAdapter.setList(ImageRepository.getTab2Models().get(selectedIndex).mModels);
    }

    private void onCategorySelected(BtnAdapter adapter,
                                    BaseQuickAdapter<?, ?> source,
                                    View view, int index) {
        // For example, tapping the third button (index 2) highlights it and shows
        // getTab2Models().get(2).mModels.
        selectedIndex = index;
        adapter.setSelectedPosition(index);
        mAdapter.setList(ImageRepository.getTab2Models().get(index).mModels);
    }
    @Override
    public void onPositionClick(int position) {

        pendingPosition = position;
        showFullScreenAd();
    }

    @Override
    public void onImageClick(String url) {

        pendingImageUrl = url;
        openPendingImage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }


    @Override
    protected void initView() {
        super.initView();
        showBannerAd(fl);
        // initList must run before initButtonList, because a category click calls mAdapter.setList
        // and needs mAdapter to exist.
        initList();
        initButtonList();
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // The navigation is posted to fl, so it runs as a later UI-thread message after
        // onAdFinished returns.
        fl.post(new Runnable() {
            @Override
            public void run() {
                // A pending URL wins over a pending position. For example, with a URL set and
                // pendingPosition 4, only the detail screen opens and both values are cleared.
                if (pendingImageUrl != null) {
                    ImgDetailActivity.start(mContext, pendingImageUrl);
                } else if (pendingPosition != -1) {
                    Intent intent = new Intent(mContext, HomeMoreActivity.class);
                    intent.putExtra("index", selectedIndex);
                    intent.putExtra("pos", pendingPosition);
                    startActivity(intent);
                }
                // Both values are reset on every run, so an ad that finishes with no new tap opens
                // nothing.
                pendingImageUrl = null;
                pendingPosition = -1;
            }
        });
    }
}
