// Stand-in for Umeng analytics' MobclickAgent (a service): takes the page mode and keeps nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
