/*
 * Connects ContactServiceActivity to its layout. The constructor assigns the six bound views by id
 * and sends clicks on the back, share and copy views to the same onClick, which tells them apart
 * by view id. Each click listener is debounced, and the three clickable views are kept in fields
 * so unbind can detach their listeners.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;

public class ContactServiceActivity_ViewBinding implements Unbinder {
  private ContactServiceActivity target;

  private View view2131230978;

  private View view2131231246;

  private View view2131231348;

  @UiThread
  public ContactServiceActivity_ViewBinding(ContactServiceActivity target) {
    // Binds against the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactServiceActivity_ViewBinding(final ContactServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout; the typed lookups also throw if the
    // view has a different class.
    target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.saveOnClickView, "field 'mSaveTextView'", TextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.ivWX = Utils.findRequiredViewAsType(source, R.id.ivWX, "field 'ivWX'", ImageView.class);
    target.tvWxh = Utils.findRequiredViewAsType(source, R.id.tvWxh, "field 'tvWxh'", TextView.class);
    // The same local variable is reused for each clickable view, and the field assignment right
    // after it keeps a reference for unbind.
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareTextView, "method 'onClick'");
    view2131231246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFz, "method 'onClick'");
    view2131231348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactServiceActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mSaveTextView = null;
    target.mTitleTextView = null;
    target.mLinearLayout = null;
    target.ivWX = null;
    target.tvWxh = null;

    // Listeners are removed before the references are dropped, so none of the three views can call
    // onClick on the unbound activity.
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131231348.setOnClickListener(null);
    view2131231348 = null;
  }
}
