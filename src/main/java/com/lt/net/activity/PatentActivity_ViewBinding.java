/*
 * Fills PatentActivity's bound fields from a root view and forwards back-view clicks to its
 * onClick through a debouncing listener, which ignores rapid repeat taps. unbind reverses this: it
 * nulls the fields, detaches the listener and clears its own target, so it works once per
 * instance.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;

public class PatentActivity_ViewBinding implements Unbinder {
  private PatentActivity target;

  private View view2131230978;

  public PatentActivity_ViewBinding(PatentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatentActivity_ViewBinding(final PatentActivity target, View source) {
    this.target = target;

    View view;
    target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    // The clicked view is kept in a field so unbind can remove its listener later.
    target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.saveOnClickView, "field 'mSaveTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mTitleTextView = null;
    target.mSaveTextView = null;

    // Detaching the listener releases the anonymous listener's hold on the activity.
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
  }
}
