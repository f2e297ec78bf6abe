/*
 * Shows purchase records as two swipeable tabs, one for records still to be paid and one for paid
 * records, each backed by its own fragment. initView hides the unused save button. initData sizes
 * the status bar spacer, sets the title, and connects the pager and tab layout. The back image
 * closes the screen.
 */
package com.lt.net.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.adapter.FragmentAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.fragment.pays.PaidFragment;
import com.lt.net.fragment.pays.ToBePaidFragment;
import com.wwhbygx.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买记录
 */
public class PurchaseHistoryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected void initView() {
        // Looked up directly because this class has no bound field for the save view.
        findViewById(R.id.saveOnClickView).setVisibility(View.GONE);
    }

    @Override
    public int setContentViewId() {
        return R.layout.purchase_history;
    }

    /**
     * Nothing to create: this activity's own code makes no requests.
     */
    @Override
    public void createPresenter() {

    }

    @Override
    protected void initData() {
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);
        mTitleTextView.setText(getString(R.string.order_details));
        // The titles and fragments are paired by index, so the two lists must stay in the same
        // order. Index 0 is to-be-paid and index 1 is paid.
        List<String> strings = new ArrayList<>();
        strings.add(getString(R.string.to_be_paid));
        strings.add(getString(R.string.paid));
        List<Fragment> list = new ArrayList<>();
        list.add(new ToBePaidFragment());
        list.add(new PaidFragment());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list, strings);
        mViewPager.setAdapter(adapter);
        // Called after the adapter is set so the tabs can be built from the pager's pages and
        // titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick({R.id.imageOnClickView})
    @Override
    public void onClick(View view) {
        //返回
        finish();
    }
}
