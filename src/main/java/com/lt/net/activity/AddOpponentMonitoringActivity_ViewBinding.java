/*
 * Connects the views of AddOpponentMonitoringActivity's layout to the activity's fields and sends
 * clicks on the search, back-image and save views to the activity's onClick(View). The constructor
 * looks up every view by id and attaches a listener to each of the three clickable ones. It keeps
 * those three views so unbind can detach their listeners later. unbind clears all of these
 * references. It may run only once, because a second call throws.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.lt.pulltorefresh.PullToRefreshLayout;

/**
 * Implements ButterKnife's Unbinder, so the bindings set up by the constructor can be undone later
 * with one unbind call.
 */
public class AddOpponentMonitoringActivity_ViewBinding implements Unbinder {
    private AddOpponentMonitoringActivity target;

    /**
     * These three views are stored only so unbind can take their click listeners off again.
     */
    private View view7f0801f1;
    private View view7f080102;
    private View view7f0801e3;

    public AddOpponentMonitoringActivity_ViewBinding(AddOpponentMonitoringActivity target) {
        // Uses the window's decor view as the root for every id lookup, so this constructor only
        // works once the activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public AddOpponentMonitoringActivity_ViewBinding(final AddOpponentMonitoringActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is not found in
        // source, so a layout missing any of these ids fails here rather than later with a null
        // field.
        target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.searchContentEditText, "field 'mContentEditText'", EditText.class);
        target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.defaultLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.searchTextView, "method 'onClick'");
        view7f0801f1 = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
        view7f080102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.saveOnClickView, "method 'onClick'");
        view7f0801e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddOpponentMonitoringActivity target = this.target;
        // Clearing target first marks the binding as spent, so a second unbind throws here instead
        // of running on nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mView = null;
        target.mTitleTextView = null;
        target.mRecyclerView = null;
        target.mContentEditText = null;
        target.mPullToRefreshLayout = null;
        target.mLinearLayout = null;

        // Removing each listener drops the anonymous class that holds the activity, so the views
        // no longer keep the finished activity reachable.
        view7f0801f1.setOnClickListener(null);
        view7f0801f1 = null;
        view7f080102.setOnClickListener(null);
        view7f080102 = null;
        view7f0801e3.setOnClickListener(null);
        view7f0801e3 = null;
    }
}
