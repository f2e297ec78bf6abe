/*
 * Connects BusinessInquiryActivity to its layout. The constructor looks up each annotated view in
 * the source view and stores it in the activity's fields. It then attaches a
 * DebouncingOnClickListener to five clickable views, and each listener forwards the click to the
 * activity's onClick(View). Those five views are kept in fields so unbind can detach their
 * listeners; unbind also clears the activity's fields and may succeed only once.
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

public class BusinessInquiryActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null by unbind, which marks the bindings as cleared.
     */
    private BusinessInquiryActivity target;

    /**
     * Clickable views held only so unbind can remove their listeners.
     */
    private View view7f080184;
    private View view7f0801f1;
    private View view7f0801fd;
    private View view7f0801fe;
    private View view7f080200;

    public BusinessInquiryActivity_ViewBinding(BusinessInquiryActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public BusinessInquiryActivity_ViewBinding(final BusinessInquiryActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the source; the description string
        // names the field in that error.
        target.mView = Utils.findRequiredView(source, R.id.includeView, "field 'mView'");
        target.mSearchContentEditText = Utils.findRequiredViewAsType(source, R.id.searchContentEditText, "field 'mSearchContentEditText'", EditText.class);
        target.mSlect3RelativeLayout = Utils.findRequiredViewAsType(source, R.id.select3RelativeLayout, "field 'mSlect3RelativeLayout'", RelativeLayout.class);
        target.mSelect1TextView = Utils.findRequiredViewAsType(source, R.id.select_1, "field 'mSelect1TextView'", TextView.class);
        target.mSelect2TextView = Utils.findRequiredViewAsType(source, R.id.select_2, "field 'mSelect2TextView'", TextView.class);
        target.mSelect4TextView = Utils.findRequiredViewAsType(source, R.id.select_4, "field 'mSelect4TextView'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
        target.mSelectCardLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mSelectCardLinearLayout'", LinearLayout.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.defaultLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
        // One local is reused for each clickable view before it is stored in its own field.
        View view;
        view = Utils.findRequiredView(source, R.id.onClickRelativeLayout, "method 'onClick'");
        view7f080184 = view;
        // The debouncing listener ignores a click that comes too soon after a previous one, then
        // calls the activity's onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchTextView, "method 'onClick'");
        view7f0801f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.select1RelativeLayout, "method 'onClick'");
        view7f0801fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.select2RelativeLayout, "method 'onClick'");
        view7f0801fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.select4RelativeLayout, "method 'onClick'");
        view7f080200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessInquiryActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The view fields are cleared so the activity no longer holds references to the layout.
        target.mView = null;
        target.mSearchContentEditText = null;
        target.mSlect3RelativeLayout = null;
        target.mSelect1TextView = null;
        target.mSelect2TextView = null;
        target.mSelect4TextView = null;
        target.mRecyclerView = null;
        target.mPullToRefreshLayout = null;
        target.mSelectCardLinearLayout = null;
        target.mLinearLayout = null;

        // Removing each listener drops the anonymous listener's reference to the activity before
        // the view field is cleared.
        view7f080184.setOnClickListener(null);
        view7f080184 = null;
        view7f0801f1.setOnClickListener(null);
        view7f0801f1 = null;
        view7f0801fd.setOnClickListener(null);
        view7f0801fd = null;
        view7f0801fe.setOnClickListener(null);
        view7f0801fe = null;
        view7f080200.setOnClickListener(null);
        view7f080200 = null;
    }
}
