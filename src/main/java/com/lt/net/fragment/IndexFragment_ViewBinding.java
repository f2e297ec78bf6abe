/*
 * Connects IndexFragment's view fields to views found by id in the source view. It also routes
 * clicks on the grid and four other views to the fragment's onItemClick and onClick. The
 * constructor looks up each required view, casts it to the field's type and keeps every view that
 * received a listener. unbind uses those kept views to clear the fields and listeners, and it can
 * be called only once.
 */
package com.lt.net.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;
import com.lt.net.view.AutofitViewPager;
import com.lt.net.view.InterceptScrollView;
import com.lt.net.view.banner.Banner;
import com.wwhbygx.tablayout.TabLayout;

public class IndexFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private IndexFragment target;

    /**
     * The five fields keep the views that got listeners, so unbind can detach them after the
     * fragment's own fields have been cleared.
     */
    private View view2131230958;
    private View view2131230799;
    private View view2131231111;
    private View view2131231095;
    private View view2131231217;

    public IndexFragment_ViewBinding(final IndexFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception that names the field if the id is absent from
        // the source view.
        target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
        view = Utils.findRequiredView(source, R.id.gridView, "field 'mGridView' and method 'onItemClick'");
        target.mGridView = Utils.castView(view, R.id.gridView, "field 'mGridView'", GridView.class);
        view2131230958 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mViewPager'", AutofitViewPager.class);
        target.mTabarLinearLayout = Utils.findRequiredViewAsType(source, R.id.tabarLinearLayout, "field 'mTabarLinearLayout'", LinearLayout.class);
        target.mInterceptScrollView = Utils.findRequiredViewAsType(source, R.id.interceptScrollView, "field 'mInterceptScrollView'", InterceptScrollView.class);
        view = Utils.findRequiredView(source, R.id.addressTextView, "field 'mAddressTextView' and method 'onClick'");
        target.mAddressTextView = Utils.castView(view, R.id.addressTextView, "field 'mAddressTextView'", TextView.class);
        view2131230799 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
        // hands the view to the fragment's onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSearchContentEditText = Utils.findRequiredViewAsType(source, R.id.searchContentEditText, "field 'mSearchContentEditText'", EditText.class);
        target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcyList, "field 'rcyList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.openVipImageView, "field 'openVipImageView' and method 'onClick'");
        target.openVipImageView = Utils.castView(view, R.id.openVipImageView, "field 'openVipImageView'", ImageView.class);
        view2131231111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivHot = Utils.findRequiredViewAsType(source, R.id.ivHot, "field 'ivHot'", ImageView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // newTitleImageView and searchTextView have no field in the fragment, so they are bound
        // for clicks only.
        view = Utils.findRequiredView(source, R.id.newTitleImageView, "method 'onClick'");
        view2131231095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchTextView, "method 'onClick'");
        view2131231217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the fragment's bound fields and removes every listener set in the constructor. A
     * second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        IndexFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so any later call fails at the check above.
        this.target = null;

        target.mView = null;
        target.mGridView = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mTabarLinearLayout = null;
        target.mInterceptScrollView = null;
        target.mAddressTextView = null;
        target.mSearchContentEditText = null;
        target.rcyList = null;
        target.openVipImageView = null;
        target.ivHot = null;
        target.banner = null;

        ((AdapterView<?>) view2131230958).setOnItemClickListener(null);
        view2131230958 = null;
        view2131230799.setOnClickListener(null);
        view2131230799 = null;
        view2131231111.setOnClickListener(null);
        view2131231111 = null;
        view2131231095.setOnClickListener(null);
        view2131231095 = null;
        view2131231217.setOnClickListener(null);
        view2131231217 = null;
    }
}
