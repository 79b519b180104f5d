/*
 * Fragment counterpart of BaseActivity combined with AdActivity. It inflates getLayoutId, binds
 * ButterKnife to the inflated view, then calls initView once the view exists. The ad methods
 * delegate to AdActivity's static loaders with the host activity.
 */
package com.evrizo.drawing.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * 带广告的 Fragment：横幅广告和全屏视频广告，与 AdActivity 相同。
 */
public abstract class AdFragment extends Fragment {
    /**
     * Both are assigned in onAttach, so they are null before the fragment is attached.
     */
    protected Context mContext;
    protected Activity mActivity;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before onViewCreated, so initView sees the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    protected void showBannerAd(ViewGroup container) {
        AdActivity.loadBannerAd(mActivity, container);
    }

    public void showFullScreenAd() {
        // Shares AdActivity's static timestamps; onAdFinished runs whether or not an ad shows.
        AdActivity.loadFullScreenAd(mActivity, this::onAdFinished);
    }

    // 全屏广告关闭、失败或不展示之后调用
    protected void onAdFinished() {
    }
}
