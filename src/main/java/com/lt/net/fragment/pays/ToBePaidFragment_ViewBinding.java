/*
 * Binds ToBePaidFragment's recycler view, pull layout and placeholder layout by finding each id in
 * the source view and storing the view in the fragment's fields. unbind later sets those fields
 * back to null.
 */
package com.lt.net.fragment.pays;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.lt.pulltorefresh.PullToRefreshLayout;

public class ToBePaidFragment_ViewBinding implements Unbinder {
  private ToBePaidFragment target;

  public ToBePaidFragment_ViewBinding(ToBePaidFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if the layout lacks the id or holds another view type, and the
    // message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.biddingRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.defaultLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ToBePaidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so calling unbind a second time throws IllegalStateException.
    this.target = null;

    target.mRecyclerView = null;
    target.mPullToRefreshLayout = null;
    target.mLinearLayout = null;
  }
}
