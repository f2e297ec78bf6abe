/*
 * Finds CompanyPurchaseFragment's recycler view, refresh layout and placeholder layout by id and
 * stores them in its fields; unbind nulls them and may be called only once.
 */
package com.lt.net.fragment.company;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.lt.pulltorefresh.PullToRefreshLayout;

public class CompanyPurchaseFragment_ViewBinding implements Unbinder {
  private CompanyPurchaseFragment target;

  public CompanyPurchaseFragment_ViewBinding(CompanyPurchaseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    // The defaultLinearLayout id is bound to the field named mLinearLayout, the layout the
    // fragment shows for an empty list.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.defaultLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompanyPurchaseFragment target = this.target;
    // target is nulled just below, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPullToRefreshLayout = null;
    target.mLinearLayout = null;
  }
}
