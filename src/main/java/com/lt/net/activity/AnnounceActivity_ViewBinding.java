/*
 * Binds the three views AnnounceActivity declares and forwards clicks on the back image to its
 * onClick. unbind clears those fields and the listener, and a second call throws.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;

public class AnnounceActivity_ViewBinding implements Unbinder {
  private AnnounceActivity target;

  private View imageOnClickView;

  /**
   * Uses the window's decor view as the search root, which needs the content view to be set
   * already.
   */
  public AnnounceActivity_ViewBinding(AnnounceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnnounceActivity_ViewBinding(final AnnounceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with the field name in the message, so layout mismatches show up when
    // the screen binds.
    target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.saveOnClickView, "field 'mSaveTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    // Kept so unbind can later remove the listener from this exact view.
    imageOnClickView = view;
    // The debouncing listener drops rapid repeat clicks, so finish is not triggered twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnnounceActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mTitleTextView = null;
    target.mSaveTextView = null;

    // Removing the listener releases the view's hold on the activity.
    imageOnClickView.setOnClickListener(null);
    imageOnClickView = null;
  }
}
