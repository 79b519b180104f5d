/*
 * Callback that passes the address of a clicked image to its implementer.
 */
package com.evrizo.drawing.util;

public interface CategoryListener {
    void onImageClick(String url);
}
