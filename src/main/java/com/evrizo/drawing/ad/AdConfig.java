/*
 * Global ad settings in public static fields, read by the ad classes and written directly or
 * through plain setters. Nothing is persisted, so the values last only for the life of the
 * process.
 */
package com.evrizo.drawing.ad;

/**
 * 广告配置：启动页从服务器取得后写入，其余页面读取。
 */
public class AdConfig {
    public static String appKey = "";          // 友盟 key
    public static boolean adsBlocked;          // 关闭全部广告
    public static boolean splashEnabled;       // 开屏广告
    public static boolean fullScreenOnStart;   // 全屏视频广告
    public static int adMode;
    public static String icpRecord = "";       // icp备案号

    /**
     * Must be set before AdSdkInitializer.init, which reads it into the SDK config.
     */
    public static String appId;
    public static String defaultCodeId;
    /**
     * Null until set; AdActivity passes the current value into the AdSlot builder at request time.
     */
    public static String fullScreenCodeId;
    public static String interstitialCodeId;
    public static String bannerCodeId;
    public static String nativeCodeId;
    public static String splashCodeId;
    /**
     * Unlike the other ids, this one is private and reached only through setCustomCodeId and
     * getCustomCodeId.
     */
    private static String customCodeId;

    public static void setAppId(String id) {
        appId = id;
    }

    public static void setDefaultCodeId(String id) {
        defaultCodeId = id;
    }

    public static void setFullScreenCodeId(String id) {
        fullScreenCodeId = id;
    }

    public static void setInterstitialCodeId(String id) {
        interstitialCodeId = id;
    }

    public static void setBannerCodeId(String id) {
        bannerCodeId = id;
    }

    public static void setNativeCodeId(String id) {
        nativeCodeId = id;
    }

    public static void setSplashCodeId(String id) {
        splashCodeId = id;
    }

    public static void setCustomCodeId(String id) {
        customCodeId = id;
    }

    public static String getCustomCodeId() {
        return customCodeId;
    }
}
