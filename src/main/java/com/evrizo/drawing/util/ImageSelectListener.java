/*
 * Callback that reports the list position of a clicked image.
 */
package com.evrizo.drawing.util;

public interface ImageSelectListener {
    void onPositionClick(int position);
}
