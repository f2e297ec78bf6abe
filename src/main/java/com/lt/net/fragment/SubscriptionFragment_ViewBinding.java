/*
 * Binds six required views from the fragment's root view into SubscriptionFragment's fields. It
 * routes clicks on the add view to the fragment's onClick through a debouncing listener. unbind
 * nulls every field and detaches that listener, and throws if it is called a second time.
 */
package com.lt.net.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.lt.pulltorefresh.PullToRefreshLayout;

public class SubscriptionFragment_ViewBinding implements Unbinder {
    private SubscriptionFragment target;

    private View view2131231203;

    public SubscriptionFragment_ViewBinding(final SubscriptionFragment target, View source) {
        this.target = target;

        View view;
        target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
        // One view serves as both the mAddTextView field and the click target. castView checks
        // that it really is a TextView before storing it.
        view = Utils.findRequiredView(source, R.id.saveOnClickView, "field 'mAddTextView' and method 'onClick'");
        target.mAddTextView = Utils.castView(view, R.id.saveOnClickView, "field 'mAddTextView'", TextView.class);
        // Kept so unbind can remove the listener from the same view.
        view2131231203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, because the fragment's onClick takes a View
                // argument.
                target.onClick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mDefaultLinearLayout = Utils.findRequiredViewAsType(source, R.id.defaultLinearLayout, "field 'mDefaultLinearLayout'", LinearLayout.class);
        target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SubscriptionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a second unbind fails the null check instead of repeating the work.
        this.target = null;

        target.mView = null;
        target.mTitleTextView = null;
        target.mAddTextView = null;
        target.mRecyclerView = null;
        target.mDefaultLinearLayout = null;
        target.mPullToRefreshLayout = null;

        view2131231203.setOnClickListener(null);
        view2131231203 = null;
    }
}
