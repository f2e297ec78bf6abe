/*
 * Connects IntegratedSelectActivity to its layout: fourteen views are looked up by id into the
 * activity's fields, and seven get listeners that forward back to it. The grid's item taps go to
 * onItemClick. The four selector layouts, the onClickRelativeLayout view and the search text view
 * all go to the single onClick(View), so the activity has to tell them apart by id. unbind undoes
 * the fields and listeners and may run only once.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.lt.pulltorefresh.PullToRefreshLayout;

public class IntegratedSelectActivity_ViewBinding implements Unbinder {
  private IntegratedSelectActivity target;

  /**
   * Each of these seven fields holds a view that received a listener, so unbind can detach it
   * after the activity's fields are gone.
   */
  private View view7f0800ee;

  private View view7f0801fd;

  private View view7f0801fe;

  private View view7f0801ff;

  private View view7f080200;

  private View view7f080184;

  private View view7f0801f1;

  public IntegratedSelectActivity_ViewBinding(IntegratedSelectActivity target) {
    // Looks views up from the decor view; a missing id makes findRequiredView throw, so the
    // content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public IntegratedSelectActivity_ViewBinding(final IntegratedSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mView = Utils.findRequiredView(source, R.id.includeView, "field 'mView'");
    // The grid is the platform GridView, and its item listener is a plain AdapterView listener, so
    // unlike the click listeners below it is not debounced.
    view = Utils.findRequiredView(source, R.id.gridView, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = Utils.castView(view, R.id.gridView, "field 'mGridView'", GridView.class);
    view7f0800ee = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // All four arguments pass through unchanged: adapter view, item view, position and row id.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // The four selector labels are fields only and get no listeners.
    target.mSelect1View = Utils.findRequiredViewAsType(source, R.id.select_1, "field 'mSelect1View'", TextView.class);
    target.mSelect2View = Utils.findRequiredViewAsType(source, R.id.select_2, "field 'mSelect2View'", TextView.class);
    target.mSelect3View = Utils.findRequiredViewAsType(source, R.id.select_3, "field 'mSelect3View'", TextView.class);
    target.mSelect4View = Utils.findRequiredViewAsType(source, R.id.select_4, "field 'mSelect4View'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Each selector layout is both a field and a click target; castView throws unless it is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.select1RelativeLayout, "field 'mSelect1RelativeLayout' and method 'onClick'");
    target.mSelect1RelativeLayout = Utils.castView(view, R.id.select1RelativeLayout, "field 'mSelect1RelativeLayout'", RelativeLayout.class);
    view7f0801fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select2RelativeLayout, "field 'mSelect2RelativeLayout' and method 'onClick'");
    target.mSelect2RelativeLayout = Utils.castView(view, R.id.select2RelativeLayout, "field 'mSelect2RelativeLayout'", RelativeLayout.class);
    view7f0801fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select3RelativeLayout, "field 'mSelect3RelativeLayout' and method 'onClick'");
    target.mSelect3RelativeLayout = Utils.castView(view, R.id.select3RelativeLayout, "field 'mSelect3RelativeLayout'", RelativeLayout.class);
    view7f0801ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select4RelativeLayout, "field 'mSelect4RelativeLayout' and method 'onClick'");
    target.mSelect4RelativeLayout = Utils.castView(view, R.id.select4RelativeLayout, "field 'mSelect4RelativeLayout'", RelativeLayout.class);
    view7f080200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    // The view with id linearLayout is stored as mSelectCardLinearLayout.
    target.mSelectCardLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mSelectCardLinearLayout'", LinearLayout.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.searchContentEditText, "field 'mSearchEditText'", EditText.class);
    // The onClickRelativeLayout and searchTextView views are looked up only for their click
    // listeners and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.onClickRelativeLayout, "method 'onClick'");
    view7f080184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchTextView, "method 'onClick'");
    view7f0801f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegratedSelectActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed. The grid's listener is cleared through the
    // AdapterView cast because it is an item listener, not a click listener.
    target.mView = null;
    target.mGridView = null;
    target.mSelect1View = null;
    target.mSelect2View = null;
    target.mSelect3View = null;
    target.mSelect4View = null;
    target.mRecyclerView = null;
    target.mSelect1RelativeLayout = null;
    target.mSelect2RelativeLayout = null;
    target.mSelect3RelativeLayout = null;
    target.mSelect4RelativeLayout = null;
    target.mPullToRefreshLayout = null;
    target.mSelectCardLinearLayout = null;
    target.mSearchEditText = null;

    ((AdapterView<?>) view7f0800ee).setOnItemClickListener(null);
    view7f0800ee = null;
    view7f0801fd.setOnClickListener(null);
    view7f0801fd = null;
    view7f0801fe.setOnClickListener(null);
    view7f0801fe = null;
    view7f0801ff.setOnClickListener(null);
    view7f0801ff = null;
    view7f080200.setOnClickListener(null);
    view7f080200 = null;
    view7f080184.setOnClickListener(null);
    view7f080184 = null;
    view7f0801f1.setOnClickListener(null);
    view7f0801f1 = null;
  }
}
