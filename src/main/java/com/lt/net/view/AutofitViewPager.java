package com.lt.net.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose height follows the page on screen, so it can sit inside a ScrollView (which
 * measures it without a height limit).
 */
public class AutofitViewPager extends ViewPager {

    /**
     * Before the first layout the pages have no position yet, so the tallest page is used once and
     * the height is measured again after that layout.
     */
    private boolean measuredByTallest = false;
    private boolean remeasurePosted = false;

    public AutofitViewPager(Context context) {
        this(context, null);
    }

    public AutofitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 切换页面后按新页面的高度重新测量
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxHeight = 0;
        int currentHeight = -1;
        // After a layout the page on screen starts at currentItem * (width + pageMargin).
        int currentLeft = getCurrentItem() * (width + getPageMargin());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            int h = child.getMeasuredHeight();
            maxHeight = Math.max(maxHeight, h);
            if (child.getWidth() > 0 && child.getLeft() == currentLeft + getPaddingLeft()) {
                currentHeight = h;
            }
        }
        measuredByTallest = currentHeight < 0 && getChildCount() > 0;
        if (!measuredByTallest) {
            remeasurePosted = false;
        }
        int height = (currentHeight >= 0 ? currentHeight : maxHeight) + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (measuredByTallest && !remeasurePosted) {
            remeasurePosted = true;
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }
}
