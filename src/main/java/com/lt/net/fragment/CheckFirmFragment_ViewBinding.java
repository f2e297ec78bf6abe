/*
 * Wires CheckFirmFragment to its layout. Each required view is looked up by id and stored in the
 * fragment's fields. Grid item clicks are forwarded to onItemClick, and search button clicks go
 * through a debouncing listener to onClick(View). The grid and search button views are kept so
 * unbind can detach their listeners. unbind clears the fragment's fields and may run only once.
 */
package com.lt.net.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.lt.net.view.InterceptScrollView;
import com.lt.pulltorefresh.PullToRefreshLayout;

public class CheckFirmFragment_ViewBinding implements Unbinder
{
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private CheckFirmFragment target;

  /**
   * Held only so unbind can remove the item click listener.
   */
  private View gridView;

  private View searchTextView;

  public CheckFirmFragment_ViewBinding(final CheckFirmFragment target, View source)
  {
    this.target = target;

    // findRequiredView throws if the id is missing from source, so a layout without any of these
    // views fails at bind time.
    target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
    View view;
    view = Utils.findRequiredView(source, R.id.gridView, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = Utils.castView(view, R.id.gridView, "field 'mGridView'", GridView.class);
    gridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3)
      {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTabarLinearLayout = Utils.findRequiredViewAsType(source, R.id.fir_linearLayout, "field 'mTabarLinearLayout'", LinearLayout.class);
    target.mSearchContentEditText = Utils.findRequiredViewAsType(source, R.id.searchContentEditText, "field 'mSearchContentEditText'", EditText.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mInterceptScrollView = Utils.findRequiredViewAsType(source, R.id.firInterceptScrollView, "field 'mInterceptScrollView'", InterceptScrollView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.defaultLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcyList, "field 'rcyList'", RecyclerView.class);
    // The search button has no field in the fragment; this reference exists only for listener
    // removal in unbind.
    view = Utils.findRequiredView(source, R.id.searchTextView, "method 'onClick'");
    searchTextView = view;
    // The debouncing listener filters rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind()
  {
    CheckFirmFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a failure partway through still counts as unbound.
    this.target = null;

    target.mView = null;
    target.mGridView = null;
    target.mRecyclerView = null;
    target.mTabarLinearLayout = null;
    target.mSearchContentEditText = null;
    target.mPullToRefreshLayout = null;
    target.mInterceptScrollView = null;
    target.mLinearLayout = null;
    target.rcyList = null;

    ((AdapterView<?>) gridView).setOnItemClickListener(null);
    gridView = null;

    searchTextView.setOnClickListener(null);
    searchTextView = null;
  }
}
