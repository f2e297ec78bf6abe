/*
 * Binds SettingActivity's fields and click handlers to its layout and releases them again. The
 * constructor looks up the views for the four fields and the six clickable rows under a root view.
 * It wires each row to SettingActivity.onClick through a DebouncingOnClickListener and keeps each
 * row in a field so that unbind can detach it. unbind nulls the activity's fields and row
 * listeners, and a second call throws.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * Each of these six fields holds one clickable row so that unbind can remove its listener.
   */
  private View view2131230740;

  private View view2131230872;

  private View view2131230929;

  private View view2131230978;

  private View view2131231055;

  private View view2131231202;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field in
    // that error.
    target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.tvNc = Utils.findRequiredViewAsType(source, R.id.tvNc, "field 'tvNc'", TextView.class);
    target.tvBbh = Utils.findRequiredViewAsType(source, R.id.tvBbh, "field 'tvBbh'", TextView.class);
    // All six rows call the same onClick, which tells them apart by view id; the debouncing
    // listener filters out rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exitLoginRelativeLayout, "method 'onClick'");
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safetyRelativeLayout, "method 'onClick'");
    view2131231202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearCacheRelativeLayout, "method 'onClick'");
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUsRelativeLayout, "method 'onClick'");
    view2131230740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCheckVersion, "method 'onClick'");
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mTitleTextView = null;
    target.tvNc = null;
    target.tvBbh = null;

    // Removing the listeners drops their references to the activity, so a released row cannot call
    // onClick.
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131231202.setOnClickListener(null);
    view2131231202 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131230740.setOnClickListener(null);
    view2131230740 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
