/*
 * Connects PurchaseHistoryActivity's status bar spacer, title, tab layout and view pager to their
 * layout views, and routes back-image clicks to the activity's onClick. The constructor performs
 * all lookups and unbind() undoes them once. The save view is not bound here because the activity
 * looks it up itself.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.wwhbygx.tablayout.TabLayout;

public class PurchaseHistoryActivity_ViewBinding implements Unbinder {
  private PurchaseHistoryActivity target;

  private View imageOnClickView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  public PurchaseHistoryActivity_ViewBinding(PurchaseHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent or the view has the wrong type, which stops the
   * remaining bindings.
   */
  public PurchaseHistoryActivity_ViewBinding(final PurchaseHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
    target.mView = view;
    view = Utils.findRequiredView(source, R.id.titleTextView, "field 'mTitleTextView'");
    target.mTitleTextView = Utils.castView(view, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = Utils.castView(view, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = Utils.castView(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
    imageOnClickView = view;
    // Debounced so a fast double tap calls onClick, and therefore finish(), only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mTitleTextView = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    imageOnClickView.setOnClickListener(null);
    imageOnClickView = null;
  }
}
