/*
 * Shows one company across two swipeable tabs, its details and its bidding activity, built from
 * the intent extras url, id and name. Before that, initView checks the stored is_vip flag: a
 * non-member sees a dialog and, whatever they pick, the activity then closes. The refresh,
 * load-more and presenter hooks exist only to satisfy the base class and listener interface.
 */
package com.lt.net.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.adapter.FragmentAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.fragment.company.CompanyDetailFragment;
import com.lt.net.fragment.company.CompanyPurchaseFragment;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.view.CheckVipDialog;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.wwhbygx.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CompanyUrlActivity extends BaseActivity implements View.OnClickListener, BaseRefreshListener {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.includeView)
    View mView;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @Override
    protected void initView() {
        // Gives the spacer view the status bar's height so the layout below leaves room for the
        // status bar.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        params.height = statusBarHeight;
        mView.setLayoutParams(params);
        // Only the exact string "1" counts as a member; a missing flag (null) or any other value
        // shows the dialog, and calling equals on the literal cannot throw on null.
        if(!"1".equals(SharedPreferenceUtils.getInstance(mContext).getString("is_vip"))){
            new CheckVipDialog(this, new CheckVipDialog.ClickListener() {
                @Override
                public void click(int position) {
                    // Position 2 opens the membership purchase screen before this activity
                    // finishes; any other position just closes it.
                    if(position == 2){
                        startActivity(BuyMemberActivity.class);
                    }
                    finish();
                }
            }).show();

        }
    }

    @Override
    @OnClick({R.id.imageOnClickView})
    public void onClick(View v) {
        finish();
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_company;
    }

    @Override
    protected void initData() {


        // Tab titles, built in the same order as the fragments list below: index 0 is the detail
        // page and index 1 the bidding page.
        List<String> list = new ArrayList<>();
        //放入标题
        list.add(getString(R.string.company_detail));
        list.add(getString(R.string.activity_bidding));

        // Extras missing from the intent arrive as null and are handed to the fragments unchanged.
        List<Fragment> fragments = new ArrayList<>();
        //放入frgment
        fragments.add(new CompanyDetailFragment(getIntent().getStringExtra("url"),getIntent().getStringExtra("id"),getIntent().getStringExtra("name")));
        fragments.add(new CompanyPurchaseFragment(getIntent().getStringExtra("name")));

        //创建适配器
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, list);
        mViewPager.setAdapter(adapter);
        // Called after setAdapter so the tab layout has the pager's adapter to read its pages
        // from.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    /**
     * These three methods are empty, so refresh and load-more requests have no effect on this
     * screen.
     */
    @Override
    public void createPresenter() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {

    }
}
