/*
 * Shows a two-column staggered image grid with tab, type-menu and tool buttons, and puts a
 * full-screen ad in front of every click. A button click stores its view in clickedView, and a
 * grid tap stores the item's URL in pendingImageUrl; both then call showFullScreenAd. When
 * onAdFinished runs, it posts a task on fl that carries out the stored action and then clears both
 * fields. initView uses the bound views, so binding must be done before it runs.
 */
package com.evrizo.drawing.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.evrizo.drawing.util.ImageSource;
import com.evrizo.drawing.activity.DoodleActivity;
import com.evrizo.drawing.activity.DoodleActivityTwo;
import com.evrizo.drawing.activity.EditImageActivity;
import com.evrizo.drawing.activity.ImgDetailActivity;
import com.evrizo.drawing.activity.MyProductActivity;
import com.evrizo.drawing.ad.AdFragment;
import com.evrizo.drawing.adapter.HomeAdapter;
import com.evrizo.drawing.entity.BzModel;

import java.util.List;

public class HomeFragment extends AdFragment {

    /**
     * Created in initRecyclerView; the popup menu swaps its list, so the popup can work only after
     * initView has run.
     */
    private HomeAdapter adapter;

    /**
     * URL of the last tapped grid item, used after the ad; dropped if clickedView is also set.
     */
    private String pendingImageUrl;
    @BindView(R.id.fl)
    FrameLayout fl;

    @BindView(R.id.qtv_type)
    QMUIAlphaTextView qtv_type;

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.menu1)
    QMUIAlphaImageButton menu1;

    @BindView(R.id.menu2)
    QMUIAlphaImageButton menu2;

    @BindView(R.id.menu3)
    QMUIAlphaImageButton menu3;

    /**
     * The click is not acted on here: the view is saved for onAdFinished, so a second click before
     * the ad ends overwrites the first.
     */
    @OnClick({R.id.qtv_type,R.id.tv1,R.id.tv2,R.id.qib_product,R.id.menu1,R.id.menu2,R.id.menu3})
    public void onClick(View view) {
        clickedView = view;
        showFullScreenAd();
    }

    /**
     * Null when no button click is waiting; the task posted in onAdFinished resets it.
     */
    private View clickedView;

    /**
     * Two spans in vertical orientation; the first data set is the same ("动漫", 0, 40) lookup that
     * the popup's first item makes.
     */
    private void initRecyclerView() {

        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        adapter = new HomeAdapter();
        list.setAdapter(adapter);

        //设置Item点击事件
        adapter.setOnItemClickListener(this::onItemClicked);

        List<BzModel> datas = ImageSource.getBzModels("动漫",0,40);
        adapter.setList(datas);

    }

    /**
     * Reads the item through the adapter field, the same HomeAdapter this listener is registered
     * on; clickedView is left alone, so a still-pending button click wins and this URL is dropped.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        Log.d("TAG", "initList: "+position);
        pendingImageUrl = this.adapter.getItem(position).img;
        showFullScreenAd();

    }

    /**
     * false selects tv1 and hides all three menu buttons; true selects tv2 and shows them, and
     * initView calls it with false, so the menus start hidden.
     */
    private void updateTabs(boolean showSecondSet) {
        tv1.setSelected(!showSecondSet);
        tv2.setSelected(showSecondSet);

        menu1.setVisibility(showSecondSet ? View.VISIBLE : View.GONE);
        menu2.setVisibility(showSecondSet ? View.VISIBLE : View.GONE);

        menu3.setVisibility(showSecondSet ? View.VISIBLE : View.GONE);
    }

    private void showPopupMenu(View targetView) {
        PopupMenu popupMenu = new PopupMenu(getContext(), targetView);
        popupMenu.getMenuInflater().inflate(R.menu.bottom_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The label changes before the switch, so even an item that falls to default
                // updates qtv_type.
                qtv_type.setText(item.getTitle());
                switch (item.getItemId()) {
                    case R.id.item1:
                        adapter.setList(ImageSource.getBzModels("动漫",0,40));
                        break;
                    case R.id.item2:
                        // Same category as item1, with 40 as the first number instead of 0.
                        adapter.setList(ImageSource.getBzModels("动漫",40,40));
                        break;
                    case R.id.item3:
                        adapter.setList(ImageSource.getBzModels("风景",0,40));
                        break;
                    default:
                        return false;
                }
                // The listener returns false in every branch, and only the three known items reach
                // this explicit dismiss.
                popupMenu.dismiss();
                return false;
            }
        });
        popupMenu.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Order matters: the banner fills fl, the grid needs list, and updateTabs needs tv1, tv2 and
     * the menu buttons.
     */
    @Override
    protected void initView() {
        super.initView();

        showBannerAd(fl);

        initRecyclerView();

        updateTabs(false);
    }

    /**
     * Runs the action saved by onClick or onItemClicked once the full-screen ad is done.
     */
    @Override
    protected void onAdFinished() {
        super.onAdFinished();

        // Posting queues the work on fl's UI-thread queue, so it runs after onAdFinished returns
        // and touches views on the main thread.
        fl.post(new Runnable() {
            @Override
            public void run() {
                // A saved button click takes precedence over a pending image URL.
                if(clickedView!=null) {
                    switch (clickedView.getId()) {
                        case R.id.tv1: {
                            updateTabs(false);
                            break;
                        }
                        case R.id.tv2: {
                            updateTabs(true);
                            break;
                        }
                        case R.id.qtv_type: {
                            showPopupMenu(qtv_type);
                            break;
                        }
                        case R.id.menu1: {
                            // Windowed doodle screen with paint unit size 6, red paint and
                            // scalable items, started with request code 100.
                            cn.hzw.doodle.DoodleParams config = new cn.hzw.doodle.DoodleParams();
                            config.isFullScreen = false;
                            config.paintUnitSize = 6;
                            config.paintColor = Color.RED;
                            config.supportScaleItem = true;
                            DoodleActivityTwo.startForResult(mActivity, config, 100);
                            break;
                        }
                        case R.id.menu2: {
                            startActivity(new Intent(mContext, EditImageActivity.class));
                            break;
                        }
                        // qib_product has no field; only its id reaches this switch, through the
                        // saved view.
                        case R.id.qib_product: {
                            startActivity(new Intent(mContext, MyProductActivity.class));
                            break;
                        }
                        case R.id.menu3: {
                            DoodleActivity.Companion.start(mActivity, 0);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }else if(pendingImageUrl!=null){
                    ImgDetailActivity.start(mContext,pendingImageUrl);
                }
                // Both are cleared on every run, so an ad that finishes with nothing pending does
                // nothing and an old choice never replays after a later ad.
                clickedView = null;
                pendingImageUrl = null;
            }
        });

    }
}
