/*
 * Reads display metrics to give the screen size in pixels and to convert pixel sizes to dp for
 * express ad requests.
 */
package com.evrizo.drawing.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 广告尺寸：图片尺寸以像素计，模板尺寸以 dp 计。
 */
public class AdSizeHelper {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getImageWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getImageHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getExpressWidth(Context context) {
        // Pixels divided by density: 1080 px at density 3.0 gives 360 dp.
        return metrics(context).widthPixels / metrics(context).density;
    }

    public static float getExpressHeight(Context context, int height) {
        // Same conversion for a given pixel height: 300 px at density 2.0 gives 150.
        return height / metrics(context).density;
    }
}
