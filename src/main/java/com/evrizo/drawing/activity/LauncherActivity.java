/*
 * Runs the app's start-up screen: it fetches per-package ad settings from a server, stores them in
 * the static AdConfig, then starts analytics and the ad SDK and either shows a splash ad or goes
 * straight to MainActivity. Control flows from fetchAdConfig to prepareSplash, then after a short
 * delay to initAdSdk, then to loadSplashAd or openMainActivity. The failure, blocked and close
 * paths all end in openMainActivity, which finishes this screen. AdConfig.adsBlocked is the shared
 * switch that each step may set and later steps read.
 */
package com.evrizo.drawing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ghtoua.mauign.naj.R;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.evrizo.drawing.App;
import com.evrizo.drawing.MainActivity;
import com.evrizo.drawing.ad.AdActivity;
import com.evrizo.drawing.ad.AdConfig;
import com.evrizo.drawing.ad.AdSdkInitializer;
import com.evrizo.drawing.ad.AdSizeHelper;
import com.evrizo.drawing.base.BaseActivity;
import com.evrizo.drawing.entity.AdConfigModel;
import com.evrizo.drawing.entity.ApiConfig;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends BaseActivity {

    /**
     * Counts config requests. It starts at 1, and each failure below 3 adds one and retries, so
     * failures leave it at 2, then 3, and the third failed request (count 3) stops retrying and
     * continues with whatever AdConfig already holds.
     */
    private int retryCount = 1;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    @BindView(R.id.tvRecordNumber)
    TextView tvRecordNumber;


    /**
     * The null check lets this run even if the container field was never bound; clearing it drops
     * the splash ad view before the activity finishes.
     */
    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) mSplashContainer.removeAllViews();
        finish();
    }

    /**
     * Uses AdConfig.appKey, which fetchAdConfig may have replaced with the server's key, together
     * with the build's channel string; page tracking is left in automatic mode.
     */
    private void initUmeng() {
        String appKey = AdConfig.appKey;
        String channel = getString(R.string.channel);
        UMConfigure.init(this, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Reached only through prepareSplash. When ads are blocked, analytics and the ad SDK are both
     * skipped and the main screen opens at once.
     */
    private void initAdSdk() {
        if (!AdConfig.adsBlocked) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            AdSdkInitializer.init(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    if (AdConfig.splashEnabled) {
                        loadSplashAd();
                    } else {
                        // runOnUiThread makes the activity start run on the main thread, whichever
                        // thread delivered the init callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openMainActivity();
                            }
                        });
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    // 广告sdk初始化失败
                    AdConfig.adsBlocked = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openMainActivity();
                        }
                    });
                }
            });
            return;
        }
        openMainActivity();
    }

    /**
     * Requests one splash ad sized by AdSizeHelper for this device under the custom code id,
     * waiting up to 3500 ms. The ad is attached only after render succeeds; a load failure, a
     * render failure or the ad closing each open the main screen.
     */
    private void loadSplashAd() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metric);
        int width = AdSizeHelper.getImageWidth(LauncherActivity.this);
        int height = AdSizeHelper.getImageHeight(LauncherActivity.this);
        float expressWidth = AdSizeHelper.getExpressWidth(LauncherActivity.this);
        // The express height is derived from the image height computed just above, so the two
        // accepted sizes stay tied together.
        float expressHeight = AdSizeHelper.getExpressHeight(LauncherActivity.this, height);

        int timeout = 3500;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getCustomCodeId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(width, height)
                .build();
        TTAdNative adNative = AdSdkInitializer.getAdManager().createAdNative(this);
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                openMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (ad == null) return;
                mSplashContainer.setVisibility(View.VISIBLE);
                ad.showSplashView(mSplashContainer);
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int type) {
                        openMainActivity();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                openMainActivity();
            }
        }, timeout);
    }

    /**
     * Posts the package name to the ad config endpoint and copies the reply into AdConfig. RxLife
     * delivers the result on the main thread, bound to this activity's lifecycle. A handled reply,
     * or the final failed retry, continues with prepareSplash.
     */
    private void fetchAdConfig() {
        RxHttpFormParam request = RxHttp.postForm(ApiConfig.queryAdIdByPackage);
        // The name sent is the fixed prefix plus the channel; for example, channel "abc" gives
        // "com.ghtoua.mauign.naj.abc".
        request.add("packageName", "com.ghtoua.mauign.naj." + App.getContext().getString(R.string.channel));
        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel data) {
                        // Settings are applied only for the success code with status 1; any other
                        // reply honours just the close-ad flag.
                        if (data.getCode() == AdConfigModel.SUCCESSCODE && 1 == data.getStatus()) {
                            AdConfig.setAppId(data.getAdAppId());
                            AdConfig.setDefaultCodeId(data.getSplashCodeId());
                            AdConfig.setFullScreenCodeId(data.getVideoCodeId());
                            AdConfig.setInterstitialCodeId(data.getDialogCodeId());
                            AdConfig.setBannerCodeId(data.getBannerCodeId());
                            AdConfig.setNativeCodeId(data.getFeedCodeId());
                            // The splash setter receives the 600x150 banner id and the custom
                            // setter receives the other splash id; the custom id is the one
                            // loadSplashAd requests.
                            AdConfig.setSplashCodeId(data.getBannerCodeId_600x150());
                            AdConfig.setCustomCodeId(data.getSplashCodeId_other());
                            // Each known channel reads its own field from the reply, and ads are
                            // blocked when that field equals "1.4" ignoring case. A channel not
                            // listed leaves adsBlocked as it was.
                            switch (App.getContext().getString(R.string.channel)) {
                                case "huawei":
                                    AdConfig.adsBlocked = "1.4".equalsIgnoreCase(data.getHuawei());
                                    break;
                                case "xiaomi":
                                    AdConfig.adsBlocked = "1.4".equalsIgnoreCase(data.getXiaomi());
                                    break;
                                case "vivo":
                                    AdConfig.adsBlocked = "1.4".equalsIgnoreCase(data.getVivo());
                                    break;
                                case "oppo":
                                    AdConfig.adsBlocked = "1.4".equalsIgnoreCase(data.getOppo());
                                    break;
                                case "honor":
                                    AdConfig.adsBlocked = "1.4".equalsIgnoreCase(data.getHonor());
                                    break;
                                case "three":
                                    AdConfig.adsBlocked = "1.4".equalsIgnoreCase(data.getThree());
                                    break;
                                case "baidu":
                                    AdConfig.adsBlocked = "1.4".equalsIgnoreCase(data.getBaidu());
                                    break;
                                case "tecent":
                                    AdConfig.adsBlocked = "1.4".equalsIgnoreCase(data.getTencent());
                                    break;
                            }
                            // A close-ad value of 1 blocks ads whatever the channel check above
                            // decided.
                            if (1 == data.getCloseAd()) AdConfig.adsBlocked = true;
                            AdConfig.adMode = data.getVacation();
                            AdConfig.adMode = data.getAdMode();
                            // Both flags are inverted: a value of 1 turns the feature off, and any
                            // other value, including 0, turns it on.
                            AdConfig.splashEnabled = data.getIsShowSplashAd() != 1;
                            AdConfig.fullScreenOnStart = data.getIsShowVideoAd() != 1;
                            // The server key replaces the current analytics key only when longer
                            // than five characters, so a null, empty or short value keeps the
                            // existing key.
                            if (data.getUmengId() != null && data.getUmengId().length() > 5)
                                AdConfig.appKey = data.getUmengId();
                            if (!TextUtils.isEmpty(data.getRecordNumber()))
                                AdConfig.icpRecord = data.getRecordNumber();
                        } else {
                            AdConfig.adsBlocked = 1 == data.getCloseAd();
                        }
                        prepareSplash();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Once the retries are used up, start-up carries on instead of waiting on
                        // this screen.
                        if (retryCount > 2) prepareSplash();
                        else {
                            retryCount++;
                            fetchAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows the record number when one is known, and blocks ads when there is no custom code id,
     * since the splash request depends on it. It then waits 500 ms before calling initAdSdk.
     */
    private void prepareSplash() {
        if (!TextUtils.isEmpty(AdConfig.icpRecord))
            tvRecordNumber.setText(AdConfig.icpRecord);
        if (TextUtils.isEmpty(AdConfig.getCustomCodeId())) AdConfig.adsBlocked = true;
        // new Handler() binds to the current thread's looper. This is reached from the main-thread
        // observer, so initAdSdk also starts on the main thread.
        new Handler().postDelayed(() -> initAdSdk(), 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // 应用已在运行并被带到前台时直接结束启动页
        if (0 != (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)) {
            finish();
            return;
        }
        // Resets AdActivity's shared static ad state on each fresh launch, before the config is
        // fetched.
        AdActivity.adTimestamp = 0;
        AdActivity.lastAdShowTime = 0;
        AdActivity.adShownOnce = true;
        fetchAdConfig();
    }

    @Override
    public void finish() {
        // Passing 0 for both animations makes every finish of this screen, including the hand-off
        // to MainActivity, happen without a transition.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature throws once content has been added to the window, so the no-title
        // and fullscreen setup comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
