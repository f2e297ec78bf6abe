/*
 * Shows a titled page with five tabbed lists in a ViewPager. initView binds the views and the back
 * button. initData then sizes a spacer to the status bar height, hides the save action, and
 * attaches five fragments with matching titles to the pager and tab layout.
 */
package com.lt.net.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lt.net.R;
import com.lt.net.adapter.FragmentAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.fragment.attention.BuiltFragment;
import com.lt.net.fragment.attention.CompanyFragment;
import com.lt.net.fragment.attention.LowPriceFragment;
import com.lt.net.fragment.attention.SuccessBidFragment;
import com.lt.net.fragment.attention.TenderFragment;
import com.wwhbygx.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MineAttentionActivity extends BaseActivity implements View.OnClickListener {

    private View mView;
    private TextView mTitleTextView, mSaveTextView;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected void initView() {
        mView = findViewById(R.id.itemAttentionView);
        mTitleTextView = findViewById(R.id.titleTextView);
        mSaveTextView = findViewById(R.id.saveOnClickView);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        // Only the back image gets this listener, so onClick can finish without checking the view
        // id.
        findViewById(R.id.imageOnClickView).setOnClickListener(this);
    }

    @Override
    public int setContentViewId() {
        return R.layout.mine_attention;
    }

    /**
     * No presenter is created; this screen makes no requests itself.
     */
    @Override
    public void createPresenter() {

    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void initData() {
        // The spacer view is set to the status bar height so the content below it starts under the
        // status bar.
        int height = getStatusBarHeight(this);
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        params.height = height;
        mView.setLayoutParams(params);
        mSaveTextView.setVisibility(View.GONE);
        mTitleTextView.setText(getString(R.string.mine_att));
        // Titles are matched to fragments by position, so this list and the fragment list must
        // keep the same order and length.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.att_tender));
        titles.add(getString(R.string.att_bid));
        titles.add(getString(R.string.att_built));
        titles.add(getString(R.string.att_enterprise));
        titles.add(getString(R.string.att_low_price));

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new TenderFragment());
        fragments.add(new SuccessBidFragment());
        fragments.add(new BuiltFragment());
        fragments.add(new CompanyFragment());
        fragments.add(new LowPriceFragment());

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        // With five pages the farthest neighbour is four away, so a limit of 5 keeps every page
        // alive once it has been created.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);


    }
}
