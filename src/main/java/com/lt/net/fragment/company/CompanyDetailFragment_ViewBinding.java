/*
 * Binds CompanyDetailFragment's web view, refresh layout, attention text view and linear layout,
 * and routes clicks on four layouts to its onClick(View). Each clickable view is kept in a field
 * so unbind can detach its listener. unbind then nulls the fragment's fields and those references,
 * and calling it a second time throws.
 */
package com.lt.net.fragment.company;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.lt.net.view.MyWebView;
import com.lt.pulltorefresh.PullToRefreshLayout;

public class CompanyDetailFragment_ViewBinding implements Unbinder {
  private CompanyDetailFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other three view fields
   * serve the same purpose.
   */
  private View view7f080059;

  private View view7f0800bd;

  private View view7f08020d;

  private View view7f08020a;

  public CompanyDetailFragment_ViewBinding(final CompanyDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MyWebView.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mAttentionTextView = Utils.findRequiredViewAsType(source, R.id.attentionTextView, "field 'mAttentionTextView'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    // The one view variable is reused for each clickable layout, so each result is saved into its
    // own field before the next lookup.
    view = Utils.findRequiredView(source, R.id.attentionLayout, "method 'onClick'");
    view7f080059 = view;
    // DebouncingOnClickListener filters rapid repeat clicks so a double tap does not call onClick
    // twice; the fragment receives the tapped view as v and can tell the four layouts apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadLayout, "method 'onClick'");
    view7f0800bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareLayout, "method 'onClick'");
    view7f08020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceLayout, "method 'onClick'");
    view7f08020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mPullToRefreshLayout = null;
    target.mAttentionTextView = null;
    target.mLinearLayout = null;

    // Listeners are removed before the references are dropped so the views no longer point back at
    // the fragment.
    view7f080059.setOnClickListener(null);
    view7f080059 = null;
    view7f0800bd.setOnClickListener(null);
    view7f0800bd = null;
    view7f08020d.setOnClickListener(null);
    view7f08020d = null;
    view7f08020a.setOnClickListener(null);
    view7f08020a = null;
  }
}
