/*
 * Binds PunishActivity's title bar, pull-to-refresh container, list and empty-state views by id,
 * and wires the back image to the activity's onClick. The constructor looks up and casts each
 * view; unbind() reverses it and can run only once.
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

public class PunishActivity_ViewBinding implements Unbinder {
  private PunishActivity target;

  private View imageOnClickView;

  /**
   * Searches the whole window's decor view for the ids below.
   */
  public PunishActivity_ViewBinding(PunishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class throws during lookup. Fields bound before the
   * failing one remain assigned.
   */
  public PunishActivity_ViewBinding(final PunishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mView = view;
    view = Utils.findRequiredView(source, R.id.titleTextView, "field 'mTitleTextView'");
    target.mTitleTextView = Utils.castView(view, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveOnClickView, "field 'mSaveOnClickView'");
    target.mSaveOnClickView = Utils.castView(view, R.id.saveOnClickView, "field 'mSaveOnClickView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'");
    target.mPullToRefreshLayout = Utils.castView(view, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = Utils.castView(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.defaultLinearLayout, "field 'mLinearLayout'");
    target.mLinearLayout = Utils.castView(view, R.id.defaultLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    imageOnClickView = view;
    // Repeated quick taps are debounced, so finish() is not requested several times from one burst
    // of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PunishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mTitleTextView = null;
    target.mSaveOnClickView = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLinearLayout = null;

    imageOnClickView.setOnClickListener(null);
    imageOnClickView = null;
  }
}
