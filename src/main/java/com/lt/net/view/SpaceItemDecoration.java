/*
 * Sets each item's offsets from the three constructor values. The span count decides which items
 * form the first row; it is read from a GridLayoutManager and is 1 for any other layout manager.
 */
package com.lt.net.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表间距: leftRight is split between the two sides of each item, topBottom goes below each
 * item (and above the first row too when includeEdge).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftRight;
    private final int topBottom;
    private final boolean includeEdge;

    public SpaceItemDecoration(int leftRight, int topBottom, boolean includeEdge) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // Integer halving: leftRight 15 gives 7 on each side, so an odd value loses a pixel per
        // item, and neighbours sit 2x7 apart.
        outRect.left = leftRight / 2;
        outRect.right = leftRight / 2;
        outRect.bottom = topBottom;
        // With spanCount 2 and includeEdge, positions 0 and 1 get the top gap; a NO_POSITION of -1
        // never does.
        outRect.top = includeEdge && position >= 0 && position < spanCount ? topBottom : 0;
    }
}
