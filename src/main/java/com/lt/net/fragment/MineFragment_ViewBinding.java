/*
 * Wires MineFragment's annotated fields and click handler to views found in the inflated layout,
 * and tears them down again. The constructor looks up each required view by id, assigns the typed
 * ones into the fragment's fields, and attaches a debouncing listener that forwards to
 * MineFragment.onClick for every clickable id. It keeps its own reference to each clickable view
 * so that unbind can detach the listeners after the fragment's fields are cleared. Each instance
 * can be unbound once.
 */
package com.lt.net.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * The twelve view fields exist only so unbind can remove each listener; ten of them point at
   * rows the fragment has no field for.
   */
  private View onClickTextViewView;
  private View tsKgView;
  private View subscriptionLayoutView;
  private View attentionLayoutView;
  private View infoLayoutView;
  private View purchaseHistoryLayoutView;
  private View serviceLayoutView;
  private View feedbackLayoutView;
  private View settingLayoutView;
  private View RlyhxyView;
  private View RlyszcView;
  private View RlShareView;

  /**
   * source is the root that is searched; every lookup is required, so a layout missing any of
   * these ids throws IllegalStateException whose message uses the description string.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mView = Utils.findRequiredView(source, R.id.mineView, "field 'mView'");
    target.mVipTitleTextView = Utils.findRequiredViewAsType(source, R.id.vipTitleTextView, "field 'mVipTitleTextView'", TextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'mNameTextView'", TextView.class);
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.phoneTextView, "field 'mPhoneTextView'", TextView.class);
    // Views that are both a field and a click target are found once as a plain View and then cast,
    // so a view of the wrong type fails with the same descriptive message.
    view = Utils.findRequiredView(source, R.id.onClickTextView, "field 'onClickTextView' and method 'onClick'");
    target.onClickTextView = Utils.castView(view, R.id.onClickTextView, "field 'onClickTextView'", TextView.class);
    onClickTextViewView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.TsKg, "field 'tsKg' and method 'onClick'");
    target.tsKg = Utils.castView(view, R.id.TsKg, "field 'tsKg'", Switch.class);
    tsKgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", ScrollView.class);
    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'mAvatarImageView'", CircleImageView.class);
    // Rows with no field are looked up only to attach the shared onClick and to be kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.subscriptionLayout, "method 'onClick'");
    subscriptionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attentionLayout, "method 'onClick'");
    attentionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infoLayout, "method 'onClick'");
    infoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchaseHistoryLayout, "method 'onClick'");
    purchaseHistoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceLayout, "method 'onClick'");
    serviceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackLayout, "method 'onClick'");
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingLayout, "method 'onClick'");
    settingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Rlyhxy, "method 'onClick'");
    RlyhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Rlyszc, "method 'onClick'");
    RlyszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.RlShare, "method 'onClick'");
    RlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target is nulled first, so a second call finds it null and throws instead of clearing
   * again.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mVipTitleTextView = null;
    target.mNameTextView = null;
    target.mPhoneTextView = null;
    target.onClickTextView = null;
    target.ivVip = null;
    target.tsKg = null;
    target.mLinearLayout = null;
    target.mAvatarImageView = null;

    // These views are all non-null here because the constructor either set every one of them or
    // threw.
    onClickTextViewView.setOnClickListener(null);
    onClickTextViewView = null;
    tsKgView.setOnClickListener(null);
    tsKgView = null;
    subscriptionLayoutView.setOnClickListener(null);
    subscriptionLayoutView = null;
    attentionLayoutView.setOnClickListener(null);
    attentionLayoutView = null;
    infoLayoutView.setOnClickListener(null);
    infoLayoutView = null;
    purchaseHistoryLayoutView.setOnClickListener(null);
    purchaseHistoryLayoutView = null;
    serviceLayoutView.setOnClickListener(null);
    serviceLayoutView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
    settingLayoutView.setOnClickListener(null);
    settingLayoutView = null;
    RlyhxyView.setOnClickListener(null);
    RlyhxyView = null;
    RlyszcView.setOnClickListener(null);
    RlyszcView = null;
    RlShareView.setOnClickListener(null);
    RlShareView = null;
  }
}
