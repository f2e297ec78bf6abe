/*
 * A GridLayoutManager that refuses to scroll in either direction, so its RecyclerView lays out the
 * cells but never scrolls them itself; the constructors only pass their arguments on.
 */
package com.lt.net.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridManager extends GridLayoutManager {
    public CustomGridManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomGridManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
    /**
     * Returning false here makes RecyclerView ignore vertical drags and flings.
     */
    @Override
    public boolean canScrollVertically() {
        return false;//禁止上下滚动
    }
    @Override
    public boolean canScrollHorizontally() {
        return false;//禁止左右滚动
    }
}
