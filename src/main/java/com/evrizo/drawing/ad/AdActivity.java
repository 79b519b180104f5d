/*
 * Base for activities that show ads: a full-screen video ad with a completion callback, and banner
 * ads loaded into given containers. The static loaders are also used by AdFragment, so the
 * timestamps and shown flag below are process-wide and any screen can update them. Blocked ads and
 * load errors call the finished callback directly; a loaded ad gets it as its interaction
 * listener.
 */
package com.evrizo.drawing.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.evrizo.drawing.base.BaseActivity;

import java.util.List;

/**
 * 带广告的页面：全屏视频广告和底部横幅广告。
 */
public abstract class AdActivity extends BaseActivity {
    /**
     * Set when a request is sent, before it is known whether an ad loads.
     */
    public static long adTimestamp;     // 上次请求全屏广告的时间
    public static long lastAdShowTime;  // 上次展示全屏广告的时间
    public static boolean adShownOnce;  // 已展示过全屏广告

    /**
     * Subclasses override onAdFinished to continue their flow; it runs whether or not an ad was
     * shown.
     */
    public void showFullScreenAd() {
        loadFullScreenAd(this, this::onAdFinished);
    }

    // 全屏广告关闭、失败或不展示之后调用
    protected void onAdFinished() {
    }

    /**
     * Loads the same banner slot into both containers as two separate requests.
     */
    protected void showAdsWithInterval(ViewGroup banner, ViewGroup banner2) {
        loadBannerAd(this, banner);
        loadBannerAd(this, banner2);
    }

    static void loadFullScreenAd(Activity activity, Runnable finished) {
        // With ads blocked, finished runs synchronously, before this method returns.
        if (AdConfig.adsBlocked) {
            finished.run();
            return;
        }
        adTimestamp = System.currentTimeMillis();
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.fullScreenCodeId).build();
        AdSdkInitializer.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                finished.run();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(finished::run);
                ad.showFullScreenVideoAd(activity);
                lastAdShowTime = System.currentTimeMillis();
                adShownOnce = true;
            }
        });
    }

    static void loadBannerAd(Activity activity, ViewGroup container) {
        if (AdConfig.adsBlocked) return;
        // The accepted width is the screen width in dp, taken from AdSizeHelper.
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.bannerCodeId)
                .setExpressViewAcceptedSize(AdSizeHelper.getExpressWidth(activity), 0).build();
        AdSdkInitializer.getAdManager().createAdNative(activity).loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            // On error the container keeps whatever it already held.
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The container is cleared first, so a reload replaces the old banner rather than
                // stacking; only the first returned ad is shown.
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
            }
        });
    }
}
