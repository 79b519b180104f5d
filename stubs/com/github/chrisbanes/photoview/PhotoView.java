// Stands in for PhotoView (com.github.chrisbanes.photoview): an ImageView showing the whole picture.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Zoom is not supported here: there is no pinch or double-tap zoom, unlike PhotoView, which zooms
 * the picture under the fingers.
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
