/*
 * Binds WebsiteActivity's six view fields, including the pull-to-refresh layout and the recycler
 * view, to the layout with Butterknife. It hooks imageOnClickView to target.onClick through a
 * debounced listener. unbind clears the fields and that listener, and a second call throws.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.lt.pulltorefresh.PullToRefreshLayout;

public class WebsiteActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; cleared by unbind.
   */
  private WebsiteActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View imageOnClickView;

  public WebsiteActivity_ViewBinding(WebsiteActivity target) {
    // Uses the decor view, the root of the whole activity window, as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public WebsiteActivity_ViewBinding(final WebsiteActivity target, View source) {
    this.target = target;

    View view;
    target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.saveOnClickView, "field 'mSaveTextView'", TextView.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    // Each typed lookup throws with the quoted description if the id is missing or the view has
    // another class. mLinearLayout comes from defaultLinearLayout, not from linearLayout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.defaultLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    imageOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebsiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes a repeated unbind fail at the null check.
    this.target = null;

    target.mView = null;
    target.mTitleTextView = null;
    target.mSaveTextView = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLinearLayout = null;

    // Detaching the listener drops its reference to the activity.
    imageOnClickView.setOnClickListener(null);
    imageOnClickView = null;
  }
}
