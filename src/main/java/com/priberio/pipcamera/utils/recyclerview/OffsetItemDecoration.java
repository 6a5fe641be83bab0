/*
 * Splits each row's horizontal gaps so that every cell gives up the same width, and adds a top gap
 * above every row after the first.
 */
package com.priberio.pipcamera.utils.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of offset pixels between the cells of a grid with spanCount columns.
 */
public class OffsetItemDecoration extends RecyclerView.ItemDecoration {
    private int offset;
    private int spanCount;

    public OffsetItemDecoration(int offset, int spanCount) {
        this.offset = offset;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        outRect.left = column * offset / spanCount;
        // Example: with offset 12 and three columns, left/right are 0/8, 4/4 and 8/0, so each cell
        // gives up 8 and every gap between cells sums to 12.
        outRect.right = offset - (column + 1) * offset / spanCount;
        outRect.top = position < spanCount ? 0 : offset;
    }
}
