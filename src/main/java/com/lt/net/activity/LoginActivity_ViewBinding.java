/*
 * Connects LoginActivity to its layout: the constructor fills the four view fields and gives six
 * views a debouncing click listener that forwards to target.onClick, keeping each of those views.
 * unbind clears the fields and detaches those listeners, and it can run only once.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each of these six fields holds one clickable view so unbind can remove its listener.
   */
  private View view2131231064;

  private View view2131230949;

  private View view2131231253;

  private View view2131231096;

  private View view2131230907;

  private View view2131231170;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so every id is looked up across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw when an id is missing or has the wrong type, and the message
    // names the field or method.
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditTextView, "field 'mPhoneEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditTextView, "field 'mPasswordEditText'", EditText.class);
    target.mPasswordDisplayImageView = Utils.findRequiredViewAsType(source, R.id.passwordImageView, "field 'mPasswordDisplayImageView'", ImageView.class);
    target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
    view = Utils.findRequiredView(source, R.id.loginTextView, "method 'onClick'");
    view2131231064 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not, for example, submit the login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPasswordTextView, "method 'onClick'");
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smsLoginTextView, "method 'onClick'");
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newUserRegisterTextView, "method 'onClick'");
    view2131231096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.displayRelativeLayout, "method 'onClick'");
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocolTextView, "method 'onClick'");
    view2131231170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails at once instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEditText = null;
    target.mPasswordEditText = null;
    target.mPasswordDisplayImageView = null;
    target.mView = null;

    // Removing the listeners drops their references to the activity through target.
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131231096.setOnClickListener(null);
    view2131231096 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131231170.setOnClickListener(null);
    view2131231170 = null;
  }
}
