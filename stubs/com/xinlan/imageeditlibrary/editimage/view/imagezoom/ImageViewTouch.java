// Stands in for EditPhoto's (com.xinlan.imageeditlibrary) ImageViewTouch: the image view of the editor
// (no pinch zoom in the stand-in: the paint panel above it takes the touches).
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

public class ImageViewTouch extends ImageViewTouchBase {
    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag is ignored, unlike the library's view, which turns pinch zoom on or off with it.
     */
    public void setScaleEnabled(boolean scaleEnabled) {
    }
}
