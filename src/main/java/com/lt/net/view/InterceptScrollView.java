/*
 * Holds one optional listener, set or cleared through setScrollChangedListener. onScrollChanged
 * runs ScrollView's own handling first and then forwards the same four values.
 */
package com.lt.net.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position to a ScrollChangedListener (the home and firm
 * pages pin their tab bar from it).
 */
public class InterceptScrollView extends ScrollView {

    private ScrollChangedListener mScrollChangedListener;

    /**
     * The three constructors mirror ScrollView's, so the view can be created in code or inflated
     * from XML, with or without a style attribute.
     */
    public InterceptScrollView(Context context) {
        super(context);
    }

    public InterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollChangedListener(ScrollChangedListener scrollChangedListener) {
        this.mScrollChangedListener = scrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A null listener skips the callback; t is the new vertical offset in pixels.
        if (mScrollChangedListener != null) {
            mScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface ScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
