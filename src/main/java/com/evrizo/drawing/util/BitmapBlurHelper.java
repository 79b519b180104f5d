/*
 * Two bitmap helpers: a cheap blur made by scaling down and back up, and a snapshot of a view
 * drawn into a new bitmap.
 */
package com.evrizo.drawing.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BitmapBlurHelper {
    // shrinks the image and scales it back up with filtering, which blurs it
    public static Bitmap blur(Context context, Bitmap bitmap) {
        // 1080 x 1920 shrinks to 67 x 120; max keeps sides shorter than 16 pixels at 1 pixel.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 16), Math.max(1, bitmap.getHeight() / 16), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    public static Bitmap captureView(View view) {
        // The view must be laid out first; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
