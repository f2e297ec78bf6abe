/*
 * Looks up four required views in the fragment's root view by resource id and stores each in the
 * matching field of OpponentMonitoringFragment. It also routes clicks on the search view to the
 * fragment's onViewClicked. unbind reverses this by nulling the fields and detaching the listener,
 * and it may run only once per binding.
 */
package com.lt.net.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.lt.pulltorefresh.PullToRefreshLayout;

public class OpponentMonitoringFragment_ViewBinding implements Unbinder {
    private OpponentMonitoringFragment target;

    /**
     * Keeps the search view that received the click listener, so unbind can remove the listener
     * from that same view.
     */
    private View view2131231217;

    public OpponentMonitoringFragment_ViewBinding(final OpponentMonitoringFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field described here, if the id is missing from
        // the layout or the view has another type, so a layout mismatch shows up at bind time
        // rather than as a later null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.defaultLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
        target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.searchContentEditText, "field 'mContentEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.searchTextView, "method 'onViewClicked'");
        view2131231217 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so one tap does
        // not start onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OpponentMonitoringFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated call fails the check above
        // instead of touching the fields again.
        this.target = null;

        target.mRecyclerView = null;
        target.mPullToRefreshLayout = null;
        target.mLinearLayout = null;
        target.mContentEditText = null;

        view2131231217.setOnClickListener(null);
        view2131231217 = null;
    }
}
