/*
 * Binds the personnel certificate screen's views and click handlers from an inflated layout into
 * the fields of a PersonnelCertificateActivity, then clears them again on unbind. The constructor
 * looks each view up by id, casts it to the field's type and assigns it. It also attaches
 * debounced click listeners to five clickable views, and every one of them forwards to the same
 * target.onClick. It keeps its own references to those five views so that unbind() can detach
 * their listeners. The target is stored until unbind() nulls it, so a second unbind() throws.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.lt.pulltorefresh.PullToRefreshLayout;

public class PersonnelCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses it to detect a repeated call.
   */
  private PersonnelCertificateActivity target;

  /**
   * Held only so unbind() can remove the listener set on this view; the activity keeps no field
   * for it.
   */
  private View imageOnClickView;

  private View select1RelativeLayout;

  private View select2RelativeLayout;

  private View select3RelativeLayout;

  private View select4RelativeLayout;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's content.
   */
  public PersonnelCertificateActivity_ViewBinding(PersonnelCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing, and castView throws if the view is not of the
   * requested class. Either failure stops binding partway, with the earlier fields already
   * assigned.
   */
  public PersonnelCertificateActivity_ViewBinding(final PersonnelCertificateActivity target,
      View source) {
    this.target = target;

    View view;
    // Kept as a plain View, with no cast, because the field is declared as View.
    view = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mView = view;
    view = Utils.findRequiredView(source, R.id.titleTextView, "field 'mTitleTextView'");
    target.mTitleTextView = Utils.castView(view, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    // The id saveOnClickView is stored in the field named mSaveTextView; the names differ but this
    // pairing is what the activity sees.
    view = Utils.findRequiredView(source, R.id.saveOnClickView, "field 'mSaveTextView'");
    target.mSaveTextView = Utils.castView(view, R.id.saveOnClickView, "field 'mSaveTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'");
    target.mPullToRefreshLayout = Utils.castView(view, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = Utils.castView(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.defaultLinearLayout, "field 'mLinearLayout'");
    target.mLinearLayout = Utils.castView(view, R.id.defaultLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_1, "field 'mSelectCard1TextView'");
    target.mSelectCard1TextView = Utils.castView(view, R.id.select_1, "field 'mSelectCard1TextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_2, "field 'mSelectCard2TextView'");
    target.mSelectCard2TextView = Utils.castView(view, R.id.select_2, "field 'mSelectCard2TextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_3, "field 'mSelectCard3TextView'");
    target.mSelectCard3TextView = Utils.castView(view, R.id.select_3, "field 'mSelectCard3TextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_4, "field 'mSelectCard4TextView'");
    target.mSelectCard4TextView = Utils.castView(view, R.id.select_4, "field 'mSelectCard4TextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearLayout, "field 'mSelectCardLinearLayout'");
    target.mSelectCardLinearLayout = Utils.castView(view, R.id.linearLayout, "field 'mSelectCardLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    imageOnClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four select rows and the back image all share target.onClick, so the activity must tell
    // them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.select1RelativeLayout, "method 'onClick'");
    select1RelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select2RelativeLayout, "method 'onClick'");
    select2RelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select3RelativeLayout, "method 'onClick'");
    select3RelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select4RelativeLayout, "method 'onClick'");
    select4RelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonnelCertificateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mTitleTextView = null;
    target.mSaveTextView = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLinearLayout = null;
    target.mSelectCard1TextView = null;
    target.mSelectCard2TextView = null;
    target.mSelectCard3TextView = null;
    target.mSelectCard4TextView = null;
    target.mSelectCardLinearLayout = null;

    imageOnClickView.setOnClickListener(null);
    imageOnClickView = null;
    select1RelativeLayout.setOnClickListener(null);
    select1RelativeLayout = null;
    select2RelativeLayout.setOnClickListener(null);
    select2RelativeLayout = null;
    select3RelativeLayout.setOnClickListener(null);
    select3RelativeLayout = null;
    select4RelativeLayout.setOnClickListener(null);
    select4RelativeLayout = null;
  }
}
