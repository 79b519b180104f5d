/*
 * Starts the ad SDK with the app id from AdConfig and a personalized-ads switch kept in a private
 * "ad_settings" SharedPreferences file. AdActivity gets its ad manager from here.
 */
package com.evrizo.drawing.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.evrizo.drawing.App;

/**
 * 广告 sdk 初始化，个性化推荐开关保存在 SharedPreferences。
 */
public class AdSdkInitializer {
    private static final String KEY_PERSONAL_ADS = "personal_ads";

    public static void init(TTAdSdk.Callback callback) {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AdConfig.appId)
                .personalAds(isPersonalAdsEnabled())
                .build();
        TTAdSdk.init(App.getContext(), config, callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static boolean isPersonalAdsEnabled() {
        // Returns true when the key has never been written.
        return prefs().getBoolean(KEY_PERSONAL_ADS, true);
    }

    public static void setPersonalAdsEnabled(boolean enabled) {
        // apply writes to disk asynchronously, but the new value can be read back at once.
        prefs().edit().putBoolean(KEY_PERSONAL_ADS, enabled).apply();
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }
}
