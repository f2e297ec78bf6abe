/*
 * Connects JoinSupplierActivity's annotated fields and click handler to the views of a root view,
 * and undoes this on unbind. The constructor looks up each required view by id and stores it into
 * the activity's fields. It also routes the back, join-supplier and search views to the activity's
 * onClick through debouncing listeners. Those three clicked views are kept here so that unbind can
 * later remove their listeners.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.lt.pulltorefresh.PullToRefreshLayout;

public class JoinSupplierActivity_ViewBinding implements Unbinder {
  private JoinSupplierActivity target;

  private View view7f080102;

  private View view7f08013c;

  private View view7f0801f1;

  public JoinSupplierActivity_ViewBinding(JoinSupplierActivity target) {
    // This form binds against the window's decor view, so the activity's content view must already
    // be set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  public JoinSupplierActivity_ViewBinding(final JoinSupplierActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail with the field name in its message, so the layout ids and
    // these fields must stay in step.
    target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTabarLinearLayout = Utils.findRequiredViewAsType(source, R.id.fir_linearLayout, "field 'mTabarLinearLayout'", LinearLayout.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mSaveOnClickView = Utils.findRequiredViewAsType(source, R.id.saveOnClickView, "field 'mSaveOnClickView'", TextView.class);
    target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.searchContentEditText, "field 'mContentEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    view7f080102 = view;
    // The debouncing listener drops a rapid repeat tap, so one gesture reaches onClick once. p0 is
    // the clicked view, and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.joinSupplierRelativeLayout, "method 'onClick'");
    view7f08013c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchTextView, "method 'onClick'");
    view7f0801f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinSupplierActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mRecyclerView = null;
    target.mTabarLinearLayout = null;
    target.mPullToRefreshLayout = null;
    target.mLinearLayout = null;
    target.mTitleTextView = null;
    target.mSaveOnClickView = null;
    target.mContentEditText = null;

    // Removing the listeners drops the anonymous listeners that capture the activity, and clearing
    // the fields releases the views.
    view7f080102.setOnClickListener(null);
    view7f080102 = null;
    view7f08013c.setOnClickListener(null);
    view7f08013c = null;
    view7f0801f1.setOnClickListener(null);
    view7f0801f1 = null;
  }
}
