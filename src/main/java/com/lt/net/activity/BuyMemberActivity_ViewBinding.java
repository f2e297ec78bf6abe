/*
 * Binds BuyMemberActivity's annotated fields to views under a root view and attaches listeners
 * that forward grid item clicks to onItemClick and five view clicks to onClick. Views are looked
 * up with ButterKnife's required-view helpers, which throw if an id is missing or has the wrong
 * type. unbind clears the fields and removes every listener it attached, and it may run only once.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuyMemberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BuyMemberActivity target;

  /**
   * References to every view given a listener are kept so unbind can detach them.
   */
  private View gridViewItemView;

  private View imageOnClickView;

  private View paymentRelativeLayoutView;

  private View wechatPayRelativeLayoutView;

  private View aliPayRelativeLayoutView;

  private View exclusiveImageViewView;

  public BuyMemberActivity_ViewBinding(BuyMemberActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BuyMemberActivity_ViewBinding(final BuyMemberActivity target, View source) {
    this.target = target;

    View view;
    target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    // The description text is used in the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.gridView, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = Utils.castView(view, R.id.gridView, "field 'mGridView'", GridView.class);
    gridViewItemView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'mPriceTextView'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mWechatPayImageView = Utils.findRequiredViewAsType(source, R.id.wechat_pay_image, "field 'mWechatPayImageView'", ImageView.class);
    target.mAliPayImageView = Utils.findRequiredViewAsType(source, R.id.ali_pay_image, "field 'mAliPayImageView'", ImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'mNameTextView'", TextView.class);
    target.mExpirationDateTextView = Utils.findRequiredViewAsType(source, R.id.expirationDateTextView, "field 'mExpirationDateTextView'", TextView.class);
    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'mAvatarImageView'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    imageOnClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of these views calls the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.paymentRelativeLayout, "method 'onClick'");
    paymentRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatPayRelativeLayout, "method 'onClick'");
    wechatPayRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aliPayRelativeLayout, "method 'onClick'");
    aliPayRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exclusiveImageView, "method 'onClick'");
    exclusiveImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyMemberActivity target = this.target;
    // A second call throws instead of dereferencing the null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to the views.
    target.mView = null;
    target.mGridView = null;
    target.mTitleTextView = null;
    target.mPriceTextView = null;
    target.mLinearLayout = null;
    target.mWechatPayImageView = null;
    target.mAliPayImageView = null;
    target.mNameTextView = null;
    target.mExpirationDateTextView = null;
    target.mAvatarImageView = null;

    ((AdapterView<?>) gridViewItemView).setOnItemClickListener(null);
    gridViewItemView = null;
    imageOnClickView.setOnClickListener(null);
    imageOnClickView = null;
    paymentRelativeLayoutView.setOnClickListener(null);
    paymentRelativeLayoutView = null;
    wechatPayRelativeLayoutView.setOnClickListener(null);
    wechatPayRelativeLayoutView = null;
    aliPayRelativeLayoutView.setOnClickListener(null);
    aliPayRelativeLayoutView = null;
    exclusiveImageViewView.setOnClickListener(null);
    exclusiveImageViewView = null;
  }
}
