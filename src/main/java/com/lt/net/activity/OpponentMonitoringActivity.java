/*
 * Hosts two tabbed pages in a ViewPager under a custom title bar. initView looks up the views and
 * wires the back and add buttons to this class's onClick. initData then sizes the top spacer,
 * labels the bar and builds the pager. The add label carries a leading icon; the back button
 * closes the screen and the add button opens AddOpponentMonitoringActivity. initData reads fields
 * that initView assigns, so initView has to run first.
 */
package com.lt.net.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lt.net.R;
import com.lt.net.adapter.FragmentAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.fragment.OpponentDynamicsFragment;
import com.lt.net.fragment.OpponentMonitoringFragment;
import com.lt.net.utils.DpUtils;
import com.wwhbygx.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OpponentMonitoringActivity extends BaseActivity implements View.OnClickListener {
    private View mView;
    private TextView mTitleTextView;
    private TextView mAddTextView;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    @Override
    public void createPresenter() {

    }

    @Override
    protected void initData() {
        // The spacer view is stretched to exactly the status bar height so the title bar sits
        // below it.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);
        mTitleTextView.setText(getString(R.string.opponent_monitoring));
        mAddTextView.setText(getString(R.string.add_to));
        Drawable drawable=getResources().getDrawable(R.mipmap.add);

        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon would have empty bounds and not appear.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        mAddTextView.setCompoundDrawablePadding(DpUtils.dp2px(5));
        mAddTextView.setCompoundDrawables(drawable,null,null,null);

        // Titles and fragments are added in matching order: index 0 pairs the monitoring title
        // with OpponentMonitoringFragment, and index 1 pairs the dynamics title with
        // OpponentDynamicsFragment.
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.opponent_monitoring));
        titleList.add(getString(R.string.opponent_dynamics));

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new OpponentMonitoringFragment());
        fragmentList.add(new OpponentDynamicsFragment());

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        mViewPager.setAdapter(fragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageOnClickView:
                finish();
                break;
            case R.id.saveOnClickView:
                // finish is not called here, so this screen stays beneath the add screen.
                startActivity(AddOpponentMonitoringActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.opponent_monitoring;
    }

    @Override
    protected void initView() {
        mView = findViewById(R.id.itemAttentionView);
        mTitleTextView = findViewById(R.id.titleTextView);
        mAddTextView = findViewById(R.id.saveOnClickView);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        findViewById(R.id.imageOnClickView).setOnClickListener(this);
        findViewById(R.id.saveOnClickView).setOnClickListener(this);
    }

}
