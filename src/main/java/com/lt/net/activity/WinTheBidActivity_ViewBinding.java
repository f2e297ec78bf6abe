/*
 * Connects WinTheBidActivity to its layout. The constructor looks up each view by id and stores it
 * in the matching activity field. It then gives five views click listeners that forward to the
 * activity's onClick(View). The clickable views are kept in fields so unbind can detach their
 * listeners. unbind also nulls every bound field and the target, and a second call throws.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.lt.pulltorefresh.PullToRefreshLayout;

public class WinTheBidActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks that the bindings are already gone.
     */
    private WinTheBidActivity target;

    /**
     * Kept only so unbind can remove the listener from each clickable view.
     */
    private View onClickRelativeLayoutView;
    private View select1RelativeLayoutView;
    private View select2RelativeLayoutView;
    private View select4RelativeLayoutView;
    private View searchTextViewView;

    public WinTheBidActivity_ViewBinding(WinTheBidActivity target) {
        // Uses the window's decor view as the root, so lookups search the activity's whole view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    public WinTheBidActivity_ViewBinding(final WinTheBidActivity target, View source) {
        this.target = target;

        // Each lookup passes a description naming its field, so a missing or wrongly typed view is
        // reported against that field.
        target.mView = Utils.findRequiredView(source, R.id.includeView, "field 'mView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSelect1TextView = Utils.findRequiredViewAsType(source, R.id.select_1, "field 'mSelect1TextView'", TextView.class);
        target.mSelect2TextView = Utils.findRequiredViewAsType(source, R.id.select_2, "field 'mSelect2TextView'", TextView.class);
        target.mSelect3RelativeLayout = Utils.findRequiredViewAsType(source, R.id.select3RelativeLayout, "field 'mSelect3RelativeLayout'", RelativeLayout.class);
        target.mSelect4TextView = Utils.findRequiredViewAsType(source, R.id.select_4, "field 'mSelect4TextView'", TextView.class);
        target.mSelectCardLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mSelectCardLinearLayout'", LinearLayout.class);
        target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
        target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.searchContentEditText, "field 'mSearchEditText'", EditText.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.defaultLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.onClickRelativeLayout, "method 'onClick'");
        onClickRelativeLayoutView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, then calls
        // doClick; all five listeners route to the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select1RelativeLayout, "method 'onClick'");
        select1RelativeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select2RelativeLayout, "method 'onClick'");
        select2RelativeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select4RelativeLayout, "method 'onClick'");
        select4RelativeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchTextView, "method 'onClick'");
        searchTextViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WinTheBidActivity target = this.target;
        // A second unbind is rejected rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        target.mView = null;
        target.mRecyclerView = null;
        target.mSelect1TextView = null;
        target.mSelect2TextView = null;
        target.mSelect3RelativeLayout = null;
        target.mSelect4TextView = null;
        target.mSelectCardLinearLayout = null;
        target.mPullToRefreshLayout = null;
        target.mSearchEditText = null;
        target.mLinearLayout = null;

        // Detaching the listeners releases the anonymous classes, each of which holds the
        // activity.
        onClickRelativeLayoutView.setOnClickListener(null);
        onClickRelativeLayoutView = null;
        select1RelativeLayoutView.setOnClickListener(null);
        select1RelativeLayoutView = null;
        select2RelativeLayoutView.setOnClickListener(null);
        select2RelativeLayoutView = null;
        select4RelativeLayoutView.setOnClickListener(null);
        select4RelativeLayoutView = null;
        searchTextViewView.setOnClickListener(null);
        searchTextViewView = null;
    }
}
