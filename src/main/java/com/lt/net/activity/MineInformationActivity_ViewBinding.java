/*
 * Butter Knife binding for MineInformationActivity. The constructor finds each bound view under
 * the root view and assigns it to the activity's field, then sends clicks on five view ids to the
 * activity's onClick(View) through debouncing listeners. unbind clears the fields and the
 * listeners.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineInformationActivity_ViewBinding implements Unbinder {
  private MineInformationActivity target;

  /**
   * References to the click views, kept so unbind can remove their listeners.
   */
  private View regionLayoutView;

  private View imageOnClickView;

  private View saveOnClickView;

  private View industryLayoutView;

  private View avatarLayoutView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public MineInformationActivity_ViewBinding(MineInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineInformationActivity_ViewBinding(final MineInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted text names the
    // field in that error.
    target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'mNameEditText'", EditText.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.emailTextView, "field 'mEmailEditText'", EditText.class);
    target.mCompanyNameEditText = Utils.findRequiredViewAsType(source, R.id.companyNameTextView, "field 'mCompanyNameEditText'", EditText.class);
    target.mJobNameEditText = Utils.findRequiredViewAsType(source, R.id.jobNameTextView, "field 'mJobNameEditText'", EditText.class);
    target.mIndustryTextView = Utils.findRequiredViewAsType(source, R.id.industryTextView, "field 'mIndustryTextView'", TextView.class);
    target.mRegionTextView = Utils.findRequiredViewAsType(source, R.id.regionTextView, "field 'mRegionTextView'", TextView.class);
    target.mAddressEditText = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'mAddressEditText'", EditText.class);
    target.mProgramCountEditText = Utils.findRequiredViewAsType(source, R.id.programCountTextView, "field 'mProgramCountEditText'", EditText.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    // regionLayout is both a bound field and a click target, so it is looked up once, cast to
    // RelativeLayout, and given a listener.
    view = Utils.findRequiredView(source, R.id.regionLayout, "field 'regionLayout' and method 'onClick'");
    target.regionLayout = Utils.castView(view, R.id.regionLayout, "field 'regionLayout'", RelativeLayout.class);
    regionLayoutView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not open two popups or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    imageOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveOnClickView, "method 'onClick'");
    saveOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.industryLayout, "method 'onClick'");
    industryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatarLayout, "method 'onClick'");
    avatarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May run only once. A second call finds target null and throws.
   */
  @Override
  public void unbind() {
    MineInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the activity no longer points at the views.
    target.mView = null;
    target.mTitleTextView = null;
    target.mNameEditText = null;
    target.mEmailEditText = null;
    target.mCompanyNameEditText = null;
    target.mJobNameEditText = null;
    target.mIndustryTextView = null;
    target.mRegionTextView = null;
    target.mAddressEditText = null;
    target.mProgramCountEditText = null;
    target.mLinearLayout = null;
    target.regionLayout = null;
    target.avatarImageView = null;

    // Removes each listener, because each one holds the activity through target.
    regionLayoutView.setOnClickListener(null);
    regionLayoutView = null;
    imageOnClickView.setOnClickListener(null);
    imageOnClickView = null;
    saveOnClickView.setOnClickListener(null);
    saveOnClickView = null;
    industryLayoutView.setOnClickListener(null);
    industryLayoutView = null;
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
  }
}
