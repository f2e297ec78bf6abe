/*
 * Binds the views of a PerformanceSelectActivity layout into the activity's fields, routes clicks
 * on six views to its onClick(View), and undoes all of it in unbind. The constructor looks up each
 * view by id under a root view. It stores ten views into the target and keeps the six clickable
 * ones in its own fields so unbind can detach their listeners later. unbind may run at most once
 * per binding; a second call throws.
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

public class PerformanceSelectActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private PerformanceSelectActivity target;

  private View view7f0801fd;

  private View view7f0801fe;

  private View view7f0801ff;

  private View view7f080200;

  private View view7f080184;

  private View view7f0801f1;

  public PerformanceSelectActivity_ViewBinding(PerformanceSelectActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public PerformanceSelectActivity_ViewBinding(final PerformanceSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under the root, so a layout lacking any of these
    // views fails here rather than with a null field later. The string names the field in that
    // error.
    target.mView = Utils.findRequiredView(source, R.id.includeView, "field 'mView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSelect1TextView = Utils.findRequiredViewAsType(source, R.id.select_1, "field 'mSelect1TextView'", TextView.class);
    target.mSelect2TextView = Utils.findRequiredViewAsType(source, R.id.select_2, "field 'mSelect2TextView'", TextView.class);
    target.mSelect3TextView = Utils.findRequiredViewAsType(source, R.id.select_3, "field 'mSelect3TextView'", TextView.class);
    target.mSelect4TextView = Utils.findRequiredViewAsType(source, R.id.select_4, "field 'mSelect4TextView'", TextView.class);
    target.mSelectCardLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mSelectCardLinearLayout'", LinearLayout.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mSearchContentEditText = Utils.findRequiredViewAsType(source, R.id.searchContentEditText, "field 'mSearchContentEditText'", EditText.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.defaultLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    // The six clickable views share one local variable, so each is saved to its own field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.onClickRelativeLayout, "method 'onClick'");
    view7f080184 = view;
    // The debouncing listener drops rapid repeat clicks and forwards a single click, with the
    // clicked view, to the activity. onClick must therefore tell the six views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select1RelativeLayout, "method 'onClick'");
    view7f0801fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select2RelativeLayout, "method 'onClick'");
    view7f0801fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select3RelativeLayout, "method 'onClick'");
    view7f0801ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select4RelativeLayout, "method 'onClick'");
    view7f080200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchTextView, "method 'onClick'");
    view7f0801f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PerformanceSelectActivity target = this.target;
    // Clearing target just below is what makes a repeated unbind reach this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mRecyclerView = null;
    target.mSelect1TextView = null;
    target.mSelect2TextView = null;
    target.mSelect3TextView = null;
    target.mSelect4TextView = null;
    target.mSelectCardLinearLayout = null;
    target.mPullToRefreshLayout = null;
    target.mSearchContentEditText = null;
    target.mLinearLayout = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so these views
    // no longer reference it after unbind.
    view7f080184.setOnClickListener(null);
    view7f080184 = null;
    view7f0801fd.setOnClickListener(null);
    view7f0801fd = null;
    view7f0801fe.setOnClickListener(null);
    view7f0801fe = null;
    view7f0801ff.setOnClickListener(null);
    view7f0801ff = null;
    view7f080200.setOnClickListener(null);
    view7f080200 = null;
    view7f0801f1.setOnClickListener(null);
    view7f0801f1 = null;
  }
}
