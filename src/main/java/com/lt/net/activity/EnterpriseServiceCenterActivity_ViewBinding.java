/*
 * Wires EnterpriseServiceCenterActivity to its layout. The constructor looks up five views by id
 * into the activity's fields. It gives the back image, VIP image and save view debounced click
 * listeners that each call the activity's onClick(View). unbind reverses this, clearing the fields
 * and detaching the three listeners, and may run only once per binding.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.lt.net.view.GridView;

public class EnterpriseServiceCenterActivity_ViewBinding implements Unbinder {
  private EnterpriseServiceCenterActivity target;

  /**
   * The three view fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View view7f080102;

  private View view7f0800d0;

  private View view7f0801e3;

  public EnterpriseServiceCenterActivity_ViewBinding(EnterpriseServiceCenterActivity target) {
    // Uses the window's decor view as root; findRequiredView throws if an id is missing, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseServiceCenterActivity_ViewBinding(final EnterpriseServiceCenterActivity target,
      View source) {
    this.target = target;

    View view;
    target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    // One lookup serves both the field and the click listener; castView throws if the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.exclusiveVipImageView, "field 'mExclusiveVipView' and method 'onClick'");
    target.mExclusiveVipView = Utils.castView(view, R.id.exclusiveVipImageView, "field 'mExclusiveVipView'", ImageView.class);
    view7f0800d0 = view;
    // The debouncing listener suppresses rapid repeated taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEnterpriseGridView = Utils.findRequiredViewAsType(source, R.id.enterpriseGridView, "field 'mEnterpriseGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    view7f080102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveOnClickView, "method 'onClick'");
    view7f0801e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseServiceCenterActivity target = this.target;
    // A second unbind throws instead of running on the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mGridView = null;
    target.mTitleTextView = null;
    target.mExclusiveVipView = null;
    target.mEnterpriseGridView = null;

    view7f0800d0.setOnClickListener(null);
    view7f0800d0 = null;
    view7f080102.setOnClickListener(null);
    view7f080102 = null;
    view7f0801e3.setOnClickListener(null);
    view7f0801e3 = null;
  }
}
