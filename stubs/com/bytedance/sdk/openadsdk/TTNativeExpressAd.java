// Stand-in for the ad SDK's TTNativeExpressAd (see TTAdSdk; none is ever loaded).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();
}
