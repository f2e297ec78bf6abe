/*
 * Binds five of BusinessAbnormalActivity's view fields from its layout and connects two clickable
 * views, the back area and the search button, to its onClick(View). The constructor finishes all
 * field lookups before attaching the debouncing listeners. unbind clears the fields, removes both
 * listeners and can run only once.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.lt.pulltorefresh.PullToRefreshLayout;

public class BusinessAbnormalActivity_ViewBinding implements Unbinder {
  private BusinessAbnormalActivity target;

  /**
   * Both clickable views are held here only so unbind can detach their listeners.
   */
  private View onClickRelativeLayout;

  private View searchTextView;

  public BusinessAbnormalActivity_ViewBinding(BusinessAbnormalActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessAbnormalActivity_ViewBinding(final BusinessAbnormalActivity target, View source) {
    this.target = target;

    View view;
    target.mView = Utils.findRequiredView(source, R.id.includeView, "field 'mView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.searchContentEditText, "field 'mSearchEditText'", EditText.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.defaultLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    // Both listeners call the same onClick(View), which chooses the action by the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.onClickRelativeLayout, "method 'onClick'");
    onClickRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchTextView, "method 'onClick'");
    searchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessAbnormalActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mRecyclerView = null;
    target.mPullToRefreshLayout = null;
    target.mSearchEditText = null;
    target.mLinearLayout = null;

    // Detaching the listeners drops their hold on the activity before the references are cleared.
    onClickRelativeLayout.setOnClickListener(null);
    onClickRelativeLayout = null;
    searchTextView.setOnClickListener(null);
    searchTextView = null;
  }
}
