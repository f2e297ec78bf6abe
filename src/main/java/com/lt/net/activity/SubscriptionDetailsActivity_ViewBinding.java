/*
 * Binds views of a SubscriptionDetailsActivity to its fields and sends clicks from two views to
 * its onClick(View). The constructor finds each view by id under a root view and fails if one is
 * missing or of the wrong type. It keeps the two clickable views so unbind can detach their
 * listeners; unbind then clears every bound field and may run only once.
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

public class SubscriptionDetailsActivity_ViewBinding implements Unbinder {
  private SubscriptionDetailsActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same view is also bound to
   * mSaveTextView.
   */
  private View saveOnClickView;

  private View imageOnClickView;

  public SubscriptionDetailsActivity_ViewBinding(SubscriptionDetailsActivity target) {
    // With only an activity given, lookups search the window's decor view, so ids anywhere in the
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SubscriptionDetailsActivity_ViewBinding(final SubscriptionDetailsActivity target,
      View source) {
    this.target = target;

    target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler: the same view is cast to TextView,
    // kept for unbind and given a listener that forwards to target.onClick.
    view = Utils.findRequiredView(source, R.id.saveOnClickView, "field 'mSaveTextView' and method 'onClick'");
    target.mSaveTextView = Utils.castView(view, R.id.saveOnClickView, "field 'mSaveTextView'", TextView.class);
    saveOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.defaultLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    imageOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionDetailsActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mTitleTextView = null;
    target.mSaveTextView = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLinearLayout = null;

    // The listeners are removed because each anonymous listener holds the activity.
    saveOnClickView.setOnClickListener(null);
    saveOnClickView = null;
    imageOnClickView.setOnClickListener(null);
    imageOnClickView = null;
  }
}
