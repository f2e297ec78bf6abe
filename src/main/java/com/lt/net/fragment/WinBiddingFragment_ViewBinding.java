/*
 * Finds WinBiddingFragment's recycler view and empty-state layout by id in the given root view and
 * stores them in its fields. unbind() sets both fields back to null.
 */
package com.lt.net.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lt.net.R;

public class WinBiddingFragment_ViewBinding implements Unbinder {
  private WinBiddingFragment target;

  public WinBiddingFragment_ViewBinding(WinBiddingFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.toBeBuiltRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.defaultLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WinBiddingFragment target = this.target;
    // The first call clears target, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLinearLayout = null;
  }
}
