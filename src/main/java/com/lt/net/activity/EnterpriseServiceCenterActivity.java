/*
 * Shows the enterprise service center: initData sizes a status-bar spacer, sets the title, hides
 * the save view, shows a loading dialog and asks the presenter for the index data. The presenter
 * answers through one of two callbacks. requestIndexSuccess fills the service and company grids
 * and sets the VIP image, while onRequestFails toasts the error, and both close the loading
 * dialog. Grid item taps come back through onClick(String, String) and open UrlActivity. The VIP
 * image opens UrlActivity with a fixed address, and the other title-bar views finish the activity.
 */
package com.lt.net.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.adapter.CompanyGridViewAdapter;
import com.lt.net.adapter.EnterpriseServiceCenterAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.EnterpriseServiceContract;
import com.lt.net.entity.EnterpriseServiceIndexBean;
import com.lt.net.presenter.EnterpriseServicePresenter;
import com.lt.net.view.GridView;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * 企业服务中心
 */

public class EnterpriseServiceCenterActivity extends BaseActivity<EnterpriseServicePresenter> implements View.OnClickListener, EnterpriseServiceContract.IEnterpriseServiceView<Object>, CompanyGridViewAdapter.OnItemClickListener, EnterpriseServiceCenterAdapter.OnItemClickListener {

    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.gridView)
    GridView mGridView;
    /**
     * Null until the first successful response creates it; reused for every later response.
     */
    private EnterpriseServiceCenterAdapter mAdapter;
    @BindView(R.id.exclusiveVipImageView)
    ImageView mExclusiveVipView;
    /**
     * Null until initData runs, which is why both callbacks check it before dismissing.
     */
    private PromptDialog mPromptDialog;
    @BindView(R.id.enterpriseGridView)
    GridView mEnterpriseGridView;
    private CompanyGridViewAdapter mCompanyAdapter;

    @Override
    public void requestIndexSuccess(Object response) {
        if (mPromptDialog != null) {
            mPromptDialog.dismissImmediately();
        }
        // The cast requires the response to be an EnterpriseServiceIndexBean; any other type
        // throws ClassCastException here.
        EnterpriseServiceIndexBean responseData = (EnterpriseServiceIndexBean) response;
        // The first response builds each adapter, registers this activity as its item listener and
        // attaches it to its grid. Later responses only swap the list, so listeners are not
        // registered twice.
        if (mAdapter != null) {
            mAdapter.setList(responseData.getData().getService());
        } else {
            mAdapter = new EnterpriseServiceCenterAdapter(this, responseData.getData().getService());
            mAdapter.setOnItemClickListener(this);
            mGridView.setAdapter(mAdapter);
        }
        if (mCompanyAdapter != null) {
            mCompanyAdapter.setList(responseData.getData().getCompany());
        } else {
            mCompanyAdapter = new CompanyGridViewAdapter(this, responseData.getData().getCompany());
            mCompanyAdapter.setOnItemClickListener(this);
            mEnterpriseGridView.setAdapter(mCompanyAdapter);
        }
        // The VIP image is only set here, after data has arrived, and a failed request never
        // reaches this line.
        mExclusiveVipView.setImageResource(R.mipmap.exclusive_vip);
    }

    @Override
    public void onClick(String link, String content) {
        if (TextUtils.isEmpty(link) || link.equals("敬请期待")) {
            Toast.makeText(mContext, link, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, UrlActivity.class);
        intent.putExtra("url", link);
        intent.putExtra("isDisplay", false);
        intent.putExtra("title", content);
        startActivity(intent);
    }

    @Override
    public void onRequestFails(Object exception) {
        Toast.makeText(mContext, exception.toString(), Toast.LENGTH_SHORT).show();
        if (mPromptDialog != null) {
            mPromptDialog.dismissImmediately();
        }
    }

    @Override
    public void createPresenter() {
        mPresenter = new EnterpriseServicePresenter(this, this);
    }

    @Override
    protected void initData() {
        // Sizes the spacer view to the status bar height so the title bar sits below it.
        int height = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = height;
        mView.setLayoutParams(layoutParams);
        mTitleTextView.setText(getString(R.string.enterprise_service_center));
        // The save view is hidden, so although it is still bound to onClick(View) it cannot be
        // tapped here.
        findViewById(R.id.saveOnClickView).setVisibility(View.GONE);
        mPromptDialog = new PromptDialog(this);
        // Loading is shown before the request so that whichever callback answers can dismiss it.
        mPromptDialog.showLoading("获取中");
        mPresenter.requestIndex();
    }

    @Override
    @OnClick({R.id.imageOnClickView, R.id.exclusiveVipImageView, R.id.saveOnClickView})
    public void onClick(View view) {
        // Only the VIP image opens a page; the back image and the hidden save view both fall
        // through to finish().
        if (view.getId() == R.id.exclusiveVipImageView) {
            Intent intent = new Intent(this, UrlActivity.class);
            intent.putExtra("title", "独家VIP");
            intent.putExtra("isDisplay", false);
            intent.putExtra("url", "http://www.enterprise-portal.example/home/index/handle");
            startActivity(intent);
            return;
        }
        finish();
    }

    @Override
    public int setContentViewId() {
        return R.layout.enterprise_service_center;
    }
}
