/*
 * Adds spacing to a grid RecyclerView. columnSpace is split between each item's left and right so
 * every column gives up the same width, and every row after the first gets rowSpace on top.
 */
package com.evrizo.drawing.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int rowSpace;
    private final int columnSpace;

    public GridSpaceItemDecoration(int spanCount, int rowSpace, int columnSpace) {
        this.spanCount = spanCount;
        this.rowSpace = rowSpace;
        this.columnSpace = columnSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as ones being removed, keep the rect as passed in.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Deriving the column from the position assumes every item spans one column.
        int column = position % spanCount;
        // With 3 columns and columnSpace 30, left/right are 0/20, 10/10 and 20/0: each item gives
        // up 20 and each gap is 30.
        outRect.left = column * columnSpace / spanCount;
        outRect.right = columnSpace - (column + 1) * columnSpace / spanCount;
        // The first spanCount items form the top row and get no top offset.
        if (position >= spanCount) {
            outRect.top = rowSpace;
        }
    }
}
