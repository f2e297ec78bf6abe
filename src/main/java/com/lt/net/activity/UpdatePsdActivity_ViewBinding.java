/*
 * Connects UpdatePsdActivity's fields to views in its layout and sends clicks on the save text and
 * the back image to the activity's onClick. unbind clears the fields and removes both listeners.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;

public class UpdatePsdActivity_ViewBinding implements Unbinder {
  private UpdatePsdActivity target;

  /**
   * Held so that unbind can remove the save text's click listener.
   */
  private View view2131231203;

  /**
   * Held so that unbind can remove the back image's click listener.
   */
  private View view2131230978;

  public UpdatePsdActivity_ViewBinding(UpdatePsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePsdActivity_ViewBinding(final UpdatePsdActivity target, View source) {
    this.target = target;

    View view;
    target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    // The save view is looked up once and used both as the mSaveOnClickView field and as a click
    // source; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.saveOnClickView, "field 'mSaveOnClickView' and method 'onClick'");
    target.mSaveOnClickView = Utils.castView(view, R.id.saveOnClickView, "field 'mSaveOnClickView'", TextView.class);
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    UpdatePsdActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mTitleTextView = null;
    target.mSaveOnClickView = null;

    // Clearing both listeners releases the anonymous listeners, each of which holds a reference to
    // the activity.
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
  }
}
