/*
 * Drives the membership purchase screen. initView shows a loading dialog and initData asks the
 * presenter for the plan list, which arrives in requestComboListSuccess; that callback fills the
 * grid, shows the first plan's price and fills in the user's name, VIP expiry and avatar from
 * shared preferences. Tapping a grid item stores its index in position, and the payment rows set
 * paymentMethod; submitOrder combines both with the stored openid and token and sends them through
 * the presenter. requestSubmitRechargeSuccess hands the reply to PayUtil for the chosen method,
 * and any PayEvent received over EventBus closes the screen.
 */
package com.lt.net.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.lt.net.R;
import com.lt.net.adapter.BuyMemberGridViewAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.BuyMemberContract;
import com.lt.net.entity.BuyMemberBean;
import com.lt.net.entity.ComboListBean;
import com.lt.net.entity.SubmitRechargeAlipayBean;
import com.lt.net.entity.SubmitRechargeWeChatBean;
import com.lt.net.entity.event.PayEvent;
import com.lt.net.presenter.BuyMemberPresenter;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.PayUtil;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.utils.image.ImageShow;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Objects;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能: 购买会员的界面
 */
public class BuyMemberActivity extends BaseActivity<BuyMemberPresenter> implements View.OnClickListener, AdapterView.OnItemClickListener,
        BuyMemberContract.IBuyMemberView<Object> {

    /**
     * Spacer at the top of the layout; initData sets its height to the status bar height.
     */
    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.priceTextView)
    TextView mPriceTextView;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.wechat_pay_image)
    ImageView mWechatPayImageView;
    @BindView(R.id.ali_pay_image)
    ImageView mAliPayImageView;
    @BindView(R.id.nameTextView)
    TextView mNameTextView;
    @BindView(R.id.expirationDateTextView)
    TextView mExpirationDateTextView;
    @BindView(R.id.avatarImageView)
    CircleImageView mAvatarImageView;
    /**
     * Index into mList of the selected plan; it starts at 0 to match the adapter's initial
     * selection, and submitOrder reads it.
     */
    private int position = 0;
    /**
     * Either "wechat" or "alipay"; requestSubmitRechargeSuccess also uses it to pick which bean to
     * parse the reply into, so any value other than "wechat" is treated as Alipay.
     */
    private String paymentMethod = "wechat";
    /**
     * Stays null until requestComboListSuccess runs; submitOrder and onItemClick do nothing while
     * it is null.
     */
    private List<ComboListBean.DataBean> mList;
    private BuyMemberGridViewAdapter adapter;
    private PromptDialog mPromptDialog;

    @Override
    protected void initData() {
        // Guards against registering twice if initData runs again, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Sizing the spacer to the status bar keeps the title below it, since the header
        // background is made transparent on the next lines.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);
        mLinearLayout.setBackgroundColor(Color.TRANSPARENT);
        mTitleTextView.setText(getString(R.string.buy_member));
        // The reply comes back in requestComboListSuccess, or in onRequestFails, which turns the
        // loading dialog into an error.
        mPresenter.requestComboList();
    }

    @Override
    protected void initView() {
        // The shared title bar's save button has no use on this screen.
        findViewById(R.id.saveOnClickView).setVisibility(View.GONE);
        //设置GridView的点击后的样式
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Kept in a field so each presenter callback can dismiss it or switch it to an error.
        mPromptDialog = new PromptDialog(this);
        //显示加载对话框
        mPromptDialog.showLoading("数据获取中");
    }

    @Override
    public void createPresenter() {
        mPresenter = new BuyMemberPresenter(this,this);
    }

    @Override
    public int setContentViewId() {
        return R.layout.buy_member;
    }

    /**
     * All five views are routed here by the binding class. The two payment rows only change
     * paymentMethod and swap the selection icons; nothing is sent until paymentRelativeLayout is
     * tapped.
     */
    @Override
    @OnClick({R.id.wechatPayRelativeLayout, R.id.aliPayRelativeLayout, R.id.exclusiveImageView, R.id.imageOnClickView, R.id.paymentRelativeLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exclusiveImageView:
                //点击进入独家VIP的网站
                Intent intent = new Intent(mContext, UrlActivity.class);
                intent.putExtra("title", "独家VIP");
                intent.putExtra("isDisplay", false);
                intent.putExtra("url", "http://www.vip-service.example/home/index/handle");
                startActivity(intent);
                break;
            case R.id.imageOnClickView:
                finish();
                break;
            case R.id.paymentRelativeLayout:
                //提交购买的订单
                submitOrder();
                break;
            case R.id.wechatPayRelativeLayout:
                //微信支付
                paymentMethod = "wechat";
                mWechatPayImageView.setImageResource(R.mipmap.pay_select_on);
                mAliPayImageView.setImageResource(R.mipmap.pay_select_off);
                break;
            case R.id.aliPayRelativeLayout:
                //支付宝支付
                paymentMethod = "alipay";
                mAliPayImageView.setImageResource(R.mipmap.pay_select_on);
                mWechatPayImageView.setImageResource(R.mipmap.pay_select_off);
                break;
            default:
                break;
        }
    }

    /**
     * 提交购买订单
     */
    @Override
    public void submitOrder() {
        // Before the plan list has loaded there is no plan to buy, so the tap is ignored.
        if (mList == null) {
            return;
        }
        //进行提交订单的等待对话框
        if (mPromptDialog != null) {
            mPromptDialog.showLoading("提交中");
        }
        // The order carries the id of the plan at position, the chosen payment method, and the
        // openid and token saved in preferences.
        BuyMemberBean memberBean = new BuyMemberBean(mList.get(position).getId(), paymentMethod, SharedPreferenceUtils.getInstance(this).getString("openid"), SharedPreferenceUtils.getInstance(this).getString("token"));
        mPresenter.requestSubmitRecharge(memberBean);
    }

    @OnItemClick(R.id.gridView)
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        //先判断是否为空
        if (adapter == null || mList == null) {
            return;
        }
        //选择后进行刷新选中的条目
        adapter.setSelection(index);
        adapter.notifyDataSetChanged();
        //存储点击的索引然后通过这个获取说拥有的金额
        position = index;
        // The money value is appended to the format string itself, so a money of "30" gives the
        // format "%s30" and the text "¥30".
        mPriceTextView.setText(getSpannableString(String.format("%s" + mList.get(index).getMoney(), "¥")));
    }

    /**
     * 功能: 完成订单提交请求成功的回调
     *
     * @param t 提交订单成功后的回调
     */
    @Override
    public void requestSubmitRechargeSuccess(Object t) {
        //取消等待对话框
        if (mPromptDialog != null) {
            mPromptDialog.dismissImmediately();
        }
        //判断当前的支付方式
        if ("wechat".equals(paymentMethod)) {
            // The untyped reply is converted into the WeChat bean. Its data is then serialised
            // back to JSON and passed to PayUtil together with its appid.
            SubmitRechargeWeChatBean weChatBean = GsonUtils.modelToB(t, SubmitRechargeWeChatBean.class);
            if (weChatBean != null) {
                PayUtil.doWXPay(this, 0, new Gson().toJson(weChatBean.getData(), SubmitRechargeWeChatBean.DataBean.class), weChatBean.getData().getAppid());
            }
        } else {
            //支付宝的支付
            SubmitRechargeAlipayBean alipayBean = GsonUtils.modelToB(t, SubmitRechargeAlipayBean.class);
            // For Alipay, the data string from the reply is passed to PayUtil unchanged.
            if (alipayBean != null) {
                PayUtil.doAlipay(this, 0, alipayBean.getData());
            }
        }
    }

    /**
     * 功能: 获取会员购买列表的请求成功的回调
     *
     * @param t 请求列表成功的回调数据
     */
    @Override
    public void requestComboListSuccess(Object t) {
        if (mPromptDialog != null) {
            mPromptDialog.dismissImmediately();
        }
        // If the reply cannot be converted, this throws NullPointerException here instead of
        // failing later on getData.
        ComboListBean listBean = Objects.requireNonNull(GsonUtils.modelToB(t, ComboListBean.class));
        mList = listBean.getData();
        //塞入适配器中
        adapter = new BuyMemberGridViewAdapter(this, mList);
        // Preselects the first plan, matching position's starting value, and the price shown below
        // also comes from index 0.
        adapter.setSelection(0);
        mGridView.setAdapter(adapter);
        String neededPrice = String.format("%s" + mList.get(0).getMoney(), "¥");
        mPriceTextView.setText(getSpannableString(neededPrice));
        // Shows realname, or mobile when realname is empty.
        mNameTextView.setText(TextUtils.isEmpty(SharedPreferenceUtils.getInstance(mContext).getString("realname")) ? SharedPreferenceUtils.getInstance(mContext).getString("mobile") : SharedPreferenceUtils.getInstance(mContext).getString("realname"));
        mExpirationDateTextView.setText("会员有效期至" + SharedPreferenceUtils.getInstance(mContext).getString("vip_endtime"));
        // The expiry line is shown only when is_vip is stored as "1".
        if ("1".equals(SharedPreferenceUtils.getInstance(mContext).getString("is_vip"))) {
            mExpirationDateTextView.setVisibility(View.VISIBLE);
        } else {
            mExpirationDateTextView.setVisibility(View.GONE);
        }
        ImageShow.showImgCircle(SharedPreferenceUtils.getInstance(mContext).getString("avatar"), mContext, mAvatarImageView);
    }

    /**
     * 功能: 请求失败的时候会进入到这个方法中
     *
     * @param t 请求返回的对象
     */
    @Override
    public void onRequestFails(Object t) {
        if (mPromptDialog != null) {
            mPromptDialog.showError("失败");
        }
        // The failure object's toString is shown to the user as is.
        Toast.makeText(this, t.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置价格文本的字体大小
     */
    private SpannableString getSpannableString(String text) {
        //获取spannablestring的对象
        SpannableString spannableString = new SpannableString(text);
        //设置第一个字符的字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置后面的部分字体的字号稍微大一些
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 1, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // For "¥30", the "¥" is drawn at 15 dip and "30" at 20 dip. The first span covers index 0
        // to 1, so the text needs at least one character.
        return spannableString;
    }

    /**
     * EventBus接收支付结果的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent payEvent) {
        // Any non-null event closes the screen, whatever payment result it carries;
        // ThreadMode.MAIN delivers it on the UI thread.
        if (payEvent != null) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops the bus from keeping a reference to the destroyed activity.
        super.onDestroy();
        //关闭EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
