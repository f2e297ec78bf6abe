/*
 * Full-screen city picker. initData sets the status-bar spacer and the title, hides the save
 * action, parses "allcity.json" into a CityListBean, and shows it in a vertical RecyclerView
 * through AddressSelectRecyclerAdapter. Picking a letter on the wave side bar only shows that
 * letter as a toast. The back image is the only bound click, and it closes the screen.
 */
package com.lt.net.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.lt.net.R;
import com.lt.net.adapter.AddressSelectRecyclerAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.entity.CityListBean;
import com.lt.net.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectActivity extends BaseActivity implements View.OnClickListener, WaveSideBar.OnSelectIndexItemListener {
    @BindView(R.id.itemAttentionView)
    View        mView;
    @BindView(R.id.saveOnClickView)
    TextView    mSaveTextView;
    @BindView(R.id.titleTextView)
    TextView    mTitleTextView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.waveSideBar)
    WaveSideBar mWaveSideBar;

    @Override
    protected void initData() {

        // View setup happens in initData here, not initView, so the bound views must already exist
        // when initData runs.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);

        mTitleTextView.setText(getString(R.string.address_city));
        mSaveTextView.setVisibility(View.GONE);

        mWaveSideBar.setOnSelectIndexItemListener(this);

        // The parsed city list is given to the adapter without a null check, so a failed read or
        // parse reaches the adapter as it is.
        String data = GsonUtils.getJson("allcity.json", this);

        CityListBean cityListBean = GsonUtils.jsonToModule(data, CityListBean.class);

        // The adapter receives this fixed list of 1, 2 and 3 together with the parsed city list.
        List<Integer> ss = new ArrayList<>();
        ss.add(1);
        ss.add(2);
        ss.add(3);

        AddressSelectRecyclerAdapter addressSelectRecyclerAdapter = new AddressSelectRecyclerAdapter(this, ss, cityListBean);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(addressSelectRecyclerAdapter);
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public int setContentViewId() {
        return R.layout.layout_address_select;
    }

    @Override
    @OnClick({R.id.imageOnClickView})
    public void onClick(View v) {
        // Bound only to the back image, so every click that reaches this method closes the screen.
        finish();
    }

    @Override
    public void onSelectIndexItem(String index) {
        // Only shows the chosen index letter. The list does not scroll to it.
        Toast.makeText(mContext, index, Toast.LENGTH_SHORT).show();
    }
}
