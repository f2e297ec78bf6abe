/*
 * Wires an UrlActivity2 instance to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that all forward to
 * the activity's single onClick method. The five clickable views are also kept in this object's
 * own fields, so that unbind can later detach their listeners and null both the activity's view
 * fields and those references. unbind is meant to run once after construction; a second call
 * throws.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.lt.net.view.MyWebView;
import com.lt.pulltorefresh.PullToRefreshLayout;

public class UrlActivity2_ViewBinding implements Unbinder {
  private UrlActivity2 target;

  /**
   * References kept only so unbind can remove the click listeners; among these views, only
   * attentionLayout is also exposed through an activity field.
   */
  private View attentionLayoutView;
  private View imageOnClickView;
  private View downloadLayoutView;
  private View shareLayoutView;
  private View serviceLayoutView;

  /**
   * Binds against the window's decor view, so the activity's content must already be in place or
   * the required lookups below fail.
   */
  public UrlActivity2_ViewBinding(UrlActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public UrlActivity2_ViewBinding(final UrlActivity2 target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws if the id is absent under source; the quoted text names
    // the field or method in that error.
    target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.saveOnClickView, "field 'mSaveTextView'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MyWebView.class);
    target.mAttentionTextView = Utils.findRequiredViewAsType(source, R.id.attentionTextView, "field 'mAttentionTextView'", TextView.class);
    target.mDownloadTextView = Utils.findRequiredViewAsType(source, R.id.downTextView, "field 'mDownloadTextView'", TextView.class);
    target.mShareTextView = Utils.findRequiredViewAsType(source, R.id.shareTextView, "field 'mShareTextView'", TextView.class);
    target.mServiceTextView = Utils.findRequiredViewAsType(source, R.id.serviceTextView, "field 'mServiceTextView'", TextView.class);
    target.mBottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottomLinearLayout, "field 'mBottomLinearLayout'", LinearLayout.class);
    // attentionLayout is both a field and a click target, so the found view is cast to
    // RelativeLayout for the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.attentionLayout, "field 'attentionLayout' and method 'onClick'");
    target.attentionLayout = Utils.castView(view, R.id.attentionLayout, "field 'attentionLayout'", RelativeLayout.class);
    attentionLayoutView = view;
    // The debouncing base class filters rapid repeat clicks before calling doClick; every listener
    // passes the clicked view, so onClick must tell the sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    // This view and the three layouts below are bound only for clicks, and no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    imageOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadLayout, "method 'onClick'");
    downloadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareLayout, "method 'onClick'");
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceLayout, "method 'onClick'");
    serviceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UrlActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind hit the exception above instead
    // of clearing things twice.
    this.target = null;

    target.mView = null;
    target.mTitleTextView = null;
    target.mSaveTextView = null;
    target.mWebView = null;
    target.mAttentionTextView = null;
    target.mDownloadTextView = null;
    target.mShareTextView = null;
    target.mServiceTextView = null;
    target.mBottomLinearLayout = null;
    target.attentionLayout = null;
    target.mPullToRefreshLayout = null;
    target.mLinearLayout = null;

    // Removing the listeners stops these views from holding the anonymous classes, which capture
    // the activity.
    attentionLayoutView.setOnClickListener(null);
    attentionLayoutView = null;
    imageOnClickView.setOnClickListener(null);
    imageOnClickView = null;
    downloadLayoutView.setOnClickListener(null);
    downloadLayoutView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    serviceLayoutView.setOnClickListener(null);
    serviceLayoutView = null;
  }
}
