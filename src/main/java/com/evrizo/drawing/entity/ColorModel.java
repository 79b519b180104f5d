/*
 * One cell of a pixel grid that holds its color, white by default.
 */
package com.evrizo.drawing.entity;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class ColorModel {
    public int mColor = Color.WHITE;

    // the cells of the 20 x 20 pixel grid
    public static List<ColorModel> getGridCells() {
        // Builds a fresh list of 400 cells on each call, so editing one grid's cells does not
        // change another grid.
        List<ColorModel> list = new ArrayList<>();
        for (int i = 0; i < 20 * 20; i++) {
            list.add(new ColorModel());
        }
        return list;
    }
}
