/*
 * Binds the views that AddressSelectActivity declares into its fields and routes clicks on the
 * back image to the activity's onClick. The constructor does the lookups and attaches the
 * listener. unbind undoes both and may run only once.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.lt.net.R;

public class AddressSelectActivity_ViewBinding implements Unbinder {
  private AddressSelectActivity target;

  private View imageOnClickView;

  /**
   * Searches the window's decor view, so ids are found anywhere in the activity layout; content
   * must already be set on the window.
   */
  public AddressSelectActivity_ViewBinding(AddressSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressSelectActivity_ViewBinding(final AddressSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field in its message, when the id is absent. A layout
    // that drops one of these ids fails here at bind time.
    target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.saveOnClickView, "field 'mSaveTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mWaveSideBar = Utils.findRequiredViewAsType(source, R.id.waveSideBar, "field 'mWaveSideBar'", WaveSideBar.class);
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    // Kept so unbind can detach the listener from the same view.
    imageOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressSelectActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mTitleTextView = null;
    target.mSaveTextView = null;
    target.mRecyclerView = null;
    target.mWaveSideBar = null;

    // Detaching the listener stops the view from holding the activity through the anonymous class
    // after unbinding.
    imageOnClickView.setOnClickListener(null);
    imageOnClickView = null;
  }
}
