/*
 * Binds RetrievePasswordActivity's views and its four click targets to a root view. The
 * constructor assigns each required view to the activity's fields. It routes clicks on the
 * get-code, back, password-toggle and submit views through debounced listeners into the one
 * target.onClick. unbind nulls those fields and detaches the listeners, and may run only once.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  private RetrievePasswordActivity target;

  /**
   * These four fields keep the views that got listeners, so unbind can detach exactly those.
   */
  private View view2131230952;

  private View view2131230838;

  private View view2131231128;

  private View view2131231275;

  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    // Uses the decor view as the search root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type makes the lookup throw, naming the field or method in the
   * error.
   */
  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'mPhoneEditText'", EditText.class);
    target.mVerificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.verificationCodeEditText, "field 'mVerificationCodeEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'mPasswordEditText'", EditText.class);
    target.mPasswordImageView = Utils.findRequiredViewAsType(source, R.id.passwordImageView, "field 'mPasswordImageView'", ImageView.class);
    // The get-code view is both a field and a click target: it is found once as a View, then cast
    // to TextView for the field.
    view = Utils.findRequiredView(source, R.id.getItNowTextView, "field 'mGetItNowTextView' and method 'onClick'");
    target.mGetItNowTextView = Utils.castView(view, R.id.getItNowTextView, "field 'mGetItNowTextView'", TextView.class);
    view2131230952 = view;
    // All four listeners forward to the same onClick, which tells the views apart by id; rapid
    // repeat clicks are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
    view = Utils.findRequiredView(source, R.id.blanckRelativeLayout, "method 'onClick'");
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.passwordRelativeLayout, "method 'onClick'");
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitTextView, "method 'onClick'");
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEditText = null;
    target.mVerificationCodeEditText = null;
    target.mPasswordEditText = null;
    target.mPasswordImageView = null;
    target.mGetItNowTextView = null;
    target.mView = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
  }
}
