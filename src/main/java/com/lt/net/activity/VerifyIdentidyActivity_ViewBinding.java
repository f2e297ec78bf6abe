/*
 * Binds VerifyIdentidyActivity's six view fields to the layout with Butterknife. It attaches
 * debounced listeners to three views, and each listener forwards to target.onClick. unbind clears
 * the fields and the listeners and may run only once.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;

public class VerifyIdentidyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private VerifyIdentidyActivity target;

  /**
   * These are the views that carry listeners, kept so unbind can detach them.
   */
  private View reacquireTextView;

  private View imageOnClickView;

  private View nextStepView;

  public VerifyIdentidyActivity_ViewBinding(VerifyIdentidyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyIdentidyActivity_ViewBinding(final VerifyIdentidyActivity target, View source) {
    this.target = target;

    View view;
    target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mSaveOnClickView = Utils.findRequiredViewAsType(source, R.id.saveOnClickView, "field 'mSaveOnClickView'", TextView.class);
    target.mPhoneTitleView = Utils.findRequiredViewAsType(source, R.id.phoneTitleTextView, "field 'mPhoneTitleView'", TextView.class);
    target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.codeEditText, "field 'mCodeEditText'", EditText.class);
    // reacquireTextView is both a field and a click source, so one lookup serves both. castView
    // checks that the view is a TextView before storing it in the field, and that same view
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.reacquireTextView, "field 'mReacquireTextView' and method 'onClick'");
    target.mReacquireTextView = Utils.castView(view, R.id.reacquireTextView, "field 'mReacquireTextView'", TextView.class);
    reacquireTextView = view;
    // The debounced listener ignores a second click that arrives before the first has been
    // handled, so the reacquire toast is not shown twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    imageOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextStepView, "method 'onClick'");
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyIdentidyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw instead of running on already cleared
    // views.
    this.target = null;

    target.mView = null;
    target.mTitleTextView = null;
    target.mSaveOnClickView = null;
    target.mPhoneTitleView = null;
    target.mCodeEditText = null;
    target.mReacquireTextView = null;

    // Removing the listeners releases their captured reference to the activity.
    reacquireTextView.setOnClickListener(null);
    reacquireTextView = null;
    imageOnClickView.setOnClickListener(null);
    imageOnClickView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
