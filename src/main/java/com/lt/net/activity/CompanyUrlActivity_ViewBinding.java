/*
 * Connects CompanyUrlActivity to its layout. The constructor looks up the spacer, tab layout and
 * pager by id and assigns them to the activity's fields. It also routes clicks on the back view to
 * onClick through a debouncing listener, and unbind undoes all of this.
 */
package com.lt.net.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.wwhbygx.tablayout.TabLayout;

public class CompanyUrlActivity_ViewBinding implements Unbinder {
  private CompanyUrlActivity target;

  private View view2131230978;

  @UiThread
  public CompanyUrlActivity_ViewBinding(CompanyUrlActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyUrlActivity_ViewBinding(final CompanyUrlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field in its
    // message.
    target.mView = Utils.findRequiredView(source, R.id.includeView, "field 'mView'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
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
  @CallSuper
  public void unbind() {
    CompanyUrlActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Detaching the listener stops the view from calling back into the cleared activity.
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
  }
}
