/*
 * Binds UrlActivity's ten view fields, including a plain WebView, to its layout through
 * Butterknife. It also routes clicks on five views, all of them through debounced listeners, to
 * target.onClick. The constructor fills the fields before the activity can use them, and unbind
 * clears the fields and detaches the listeners. A second unbind throws.
 */
package com.lt.net.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;

public class UrlActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity that owns the fields; unbind sets it to null as the marker that the
   * bindings are gone.
   */
  private UrlActivity target;

  /**
   * These five click sources are kept only so unbind can detach their listeners later.
   */
  private View imageOnClickView;

  private View attentionLayout;

  private View downloadLayout;

  private View shareLayout;

  private View serviceLayout;

  public UrlActivity_ViewBinding(UrlActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the activity's window resolve.
    this(target, target.getWindow().getDecorView());
  }

  public UrlActivity_ViewBinding(final UrlActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception raised when the id is absent, or, for the
    // typed lookups, when the view is not of the requested class.
    target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.saveOnClickView, "field 'mSaveTextView'", TextView.class);
    // Here the web view is looked up as android.webkit.WebView, so any WebView subclass in the
    // layout passes the type check.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mAttentionTextView = Utils.findRequiredViewAsType(source, R.id.attentionTextView, "field 'mAttentionTextView'", TextView.class);
    target.mDownloadTextView = Utils.findRequiredViewAsType(source, R.id.downTextView, "field 'mDownloadTextView'", TextView.class);
    target.mShareTextView = Utils.findRequiredViewAsType(source, R.id.shareTextView, "field 'mShareTextView'", TextView.class);
    target.mServiceTextView = Utils.findRequiredViewAsType(source, R.id.serviceTextView, "field 'mServiceTextView'", TextView.class);
    target.mBottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottomLinearLayout, "field 'mBottomLinearLayout'", LinearLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    imageOnClickView = view;
    // Every click source gets its own debounced listener, and all of them call the same onClick,
    // which has to tell the views apart by id.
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
    // Copying the target to a local and then nulling the field means a second call throws
    // IllegalStateException before touching any view.
    UrlActivity target = this.target;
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
    target.mLinearLayout = null;

    // Detaching listeners lets the views drop their path back to the activity once it is
    // destroyed.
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
