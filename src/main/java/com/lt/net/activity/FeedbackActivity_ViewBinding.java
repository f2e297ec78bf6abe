/*
 * Binds FeedbackActivity's four view fields from its layout. It attaches debounced click listeners
 * to the save view, back image and submit button, each forwarding to onClick(View), which picks
 * the action by id. unbind nulls the fields and detaches the three listeners, and throws if called
 * a second time.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * These keep the clickable views so unbind can detach listeners; the submit button has no field
   * on the activity and is held only here.
   */
  private View view7f0801e3;

  private View view7f080102;

  private View view7f08022a;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The decor view is the lookup root, so the layout must already be set or findRequiredView
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    // The save view is both the mSaveTextView field and a click target; castView throws unless it
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.saveOnClickView, "field 'mSaveTextView' and method 'onClick'");
    target.mSaveTextView = Utils.castView(view, R.id.saveOnClickView, "field 'mSaveTextView'", TextView.class);
    view7f0801e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInputEditText = Utils.findRequiredViewAsType(source, R.id.inputEditText, "field 'mInputEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    view7f080102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button is looked up only to attach a listener.
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onClick'");
    view7f08022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mTitleTextView = null;
    target.mSaveTextView = null;
    target.mInputEditText = null;

    view7f0801e3.setOnClickListener(null);
    view7f0801e3 = null;
    view7f080102.setOnClickListener(null);
    view7f080102 = null;
    view7f08022a.setOnClickListener(null);
    view7f08022a = null;
  }
}
