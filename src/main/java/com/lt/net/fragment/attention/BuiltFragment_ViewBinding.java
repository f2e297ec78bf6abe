/*
 * Finds BuiltFragment's recycler view, empty-state layout and pull-to-refresh layout by id in the
 * root view and stores them in its fields. unbind() sets all three back to null.
 */
package com.lt.net.fragment.attention;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.lt.pulltorefresh.PullToRefreshLayout;

public class BuiltFragment_ViewBinding implements Unbinder {
  private BuiltFragment target;

  public BuiltFragment_ViewBinding(BuiltFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.biddingRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mDefaultLinearLayout = Utils.findRequiredViewAsType(source, R.id.defaultLinearLayout, "field 'mDefaultLinearLayout'", LinearLayout.class);
    // Each lookup fails with an error naming the field when its id is missing from the layout or
    // the view has another type.
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BuiltFragment target = this.target;
    // A second unbind() throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mDefaultLinearLayout = null;
    target.mPullToRefreshLayout = null;
  }
}
