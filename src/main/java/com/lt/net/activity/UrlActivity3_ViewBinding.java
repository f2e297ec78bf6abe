/*
 * Connects UrlActivity3 to its layout with Butterknife. The constructor looks up eleven views by
 * resource id and stores them in the activity's fields. It then attaches debounced click listeners
 * to five more views, and each listener forwards to target.onClick. unbind undoes both steps and
 * may run only once per binding object.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.lt.net.view.MyWebView;
import com.lt.pulltorefresh.PullToRefreshLayout;

public class UrlActivity3_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; unbind sets it to null, which makes a second unbind call
   * throw.
   */
  private UrlActivity3 target;

  /**
   * The click views are kept here rather than in the activity so unbind can reach them and remove
   * their listeners.
   */
  private View imageOnClickView;

  private View attentionLayout;

  private View downloadLayout;

  private View shareLayout;

  private View serviceLayout;

  public UrlActivity3_ViewBinding(UrlActivity3 target) {
    // Searches from the window's decor view, the root of the whole activity window, so any id in
    // the activity's content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public UrlActivity3_ViewBinding(final UrlActivity3 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description when the id is missing from source, and the
    // typed lookups also throw when the view has another class, so a layout change fails here
    // instead of as a null later.
    target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.saveOnClickView, "field 'mSaveTextView'", TextView.class);
    // The layout has to declare MyWebView for this id, or the typed lookup fails.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MyWebView.class);
    target.mAttentionTextView = Utils.findRequiredViewAsType(source, R.id.attentionTextView, "field 'mAttentionTextView'", TextView.class);
    target.mDownloadTextView = Utils.findRequiredViewAsType(source, R.id.downTextView, "field 'mDownloadTextView'", TextView.class);
    target.mShareTextView = Utils.findRequiredViewAsType(source, R.id.shareTextView, "field 'mShareTextView'", TextView.class);
    target.mServiceTextView = Utils.findRequiredViewAsType(source, R.id.serviceTextView, "field 'mServiceTextView'", TextView.class);
    target.mBottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottomLinearLayout, "field 'mBottomLinearLayout'", LinearLayout.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    imageOnClickView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attentionLayout, "method 'onClick'");
    attentionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadLayout, "method 'onClick'");
    downloadLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareLayout, "method 'onClick'");
    shareLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceLayout, "method 'onClick'");
    serviceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a repeated call hits the null check and throws instead of
    // running on views that were already set to null.
    UrlActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.mPullToRefreshLayout = null;
    target.mLinearLayout = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a view that
    // outlives the activity does not keep it reachable.
    imageOnClickView.setOnClickListener(null);
    imageOnClickView = null;
    attentionLayout.setOnClickListener(null);
    attentionLayout = null;
    downloadLayout.setOnClickListener(null);
    downloadLayout = null;
    shareLayout.setOnClickListener(null);
    shareLayout = null;
    serviceLayout.setOnClickListener(null);
    serviceLayout = null;
  }
}
