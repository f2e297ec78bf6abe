/*
 * Shows the signed-in member's profile screen. initData sizes a spacer to the status bar,
 * registers for EventBus pay events and fetches member info from the server. memberInfo writes
 * every returned field into SharedPreferenceUtils and then paints the views from those stored
 * values, so the preferences are the state that onActivityResult and setVip also read. Clicks
 * routed through onClick open other screens, show a share popup, or toggle push notifications
 * through switchNotification. The PromptDialog created by the toggle is reused and dismissed by
 * both network calls, and the window dim set for the popup is undone in onDismiss.
 */
package com.lt.net.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.activity.BuyMemberActivity;
import com.lt.net.activity.ContactServiceActivity;
import com.lt.net.activity.FeedbackActivity;
import com.lt.net.activity.MainActivity;
import com.lt.net.activity.MineAttentionActivity;
import com.lt.net.activity.MineInformationActivity;
import com.lt.net.activity.PurchaseHistoryActivity;
import com.lt.net.activity.SettingActivity;
import com.lt.net.activity.UrlActivity;
import com.lt.net.base.BaseFragment;
import com.lt.net.entity.MemberInfoResultBean;
import com.lt.net.entity.SwitchNotificationBean;
import com.lt.net.entity.event.PayEvent;
import com.lt.net.okhttp.BasePost;
import com.lt.net.okhttp.HttpUtils;
import com.lt.net.okhttp.NetworkUtil;
import com.lt.net.okhttp.UiTask;
import com.lt.net.utils.ShareTools;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.utils.StringUtil;
import com.lt.net.utils.ToastUtil;
import com.lt.net.utils.image.ImageShow;
import com.lt.net.view.SharePopupWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the bound views and as the dismiss listener for the share popup,
 * which lets it restore the window alpha when the popup closes.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, PopupWindow.OnDismissListener {


    @BindView(R.id.mineView)
    View mView;
    @BindView(R.id.vipTitleTextView)
    TextView mVipTitleTextView;
    /**
     * Used only as the anchor view passed to showAtLocation for the share popup.
     */
    @BindView(R.id.linearLayout)
    ScrollView mLinearLayout;
    @BindView(R.id.avatarImageView)
    CircleImageView mAvatarImageView;
    @BindView(R.id.nameTextView)
    TextView mNameTextView;
    @BindView(R.id.phoneTextView)
    TextView mPhoneTextView;
    @BindView(R.id.onClickTextView)
    TextView onClickTextView;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    /**
     * Push notification switch whose checked state mirrors the stored allow_notification value,
     * where only the text 1 counts as on.
     */
    @BindView(R.id.TsKg)
    Switch tsKg;
    /**
     * Created lazily on the first toggle and never set back to null, so memberInfo only has a
     * dialog to dismiss once a toggle has happened.
     */
    private PromptDialog mPromptDialog;

    @Override
    public void createPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initData() {

        // EventBus refuses a second registration of the same subscriber, so the check keeps a
        // repeated initData from throwing; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // requireNonNull throws if the fragment has no context yet; the spacer view takes the
        // status bar height so the content starts below it.
        int statusBarHeight = getStatusBarHeight(Objects.requireNonNull(getContext()));
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);


        memberInfo();


    }


    /**
     * onRun builds a POST with the stored openid and token and fills string, and onUiRun parses
     * it; string stays null when offline or when the request throws, and then onUiRun returns
     * without touching the UI.
     */
    private void memberInfo() {
        new UiTask() {
            // Carries the raw reply from onRun to onUiRun; null means there was no reply.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                // If getString returns null, appending an empty string turns it into the text
                // null, so each param is a non-null string.
                basePost.putParam("openid", SharedPreferenceUtils.getInstance(mContext).getString("openid") + "");
                basePost.putParam("token", SharedPreferenceUtils.getInstance(mContext).getString("token") + "");
                try {
                    if (NetworkUtil.getNetWorkStatus(mContext)) {
                        string = HttpUtils.getBaseDataReturn("/General/PersonalCenter/memberInfo", basePost);
                    } else {
                        ToastUtil.show(mContext, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onUiRun() {
                if (string == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // Only error equal to 0 counts as success, and any other value shows the
                    // server's message; a reply without an error key throws JSONException, which
                    // is caught and only printed.
                    if (jsonObject.getInt("error") == 0) {
                        MemberInfoResultBean memberInfoResultBean = HttpUtils.fromJson(string, MemberInfoResultBean.class);
                        // A success reply that does not map to a bean with data stops here after a
                        // toast, leaving the cached values untouched.
                        if (memberInfoResultBean == null || memberInfoResultBean.getData() == null) {
                            ToastUtil.show(mContext, "加载数据失败！");

                            return;

                        }

                        // Each field is stored under its own key before any view is updated,
                        // because the views below, setVip and onActivityResult all read back from
                        // preferences rather than from the bean.
                        SharedPreferenceUtils.getInstance(mContext).putString("realname", memberInfoResultBean.getData().getRealname());
                        SharedPreferenceUtils.getInstance(mContext).putString("mobile", memberInfoResultBean.getData().getMobile());
                        SharedPreferenceUtils.getInstance(mContext).putString("avatar", memberInfoResultBean.getData().getAvatar());
                        SharedPreferenceUtils.getInstance(mContext).putString("openid", memberInfoResultBean.getData().getOpenid());
                        SharedPreferenceUtils.getInstance(mContext).putString("email", memberInfoResultBean.getData().getEmail());
                        SharedPreferenceUtils.getInstance(mContext).putString("com_name", memberInfoResultBean.getData().getCom_name());
                        SharedPreferenceUtils.getInstance(mContext).putString("job_name", memberInfoResultBean.getData().getJob_name());
                        SharedPreferenceUtils.getInstance(mContext).putString("industry_name", memberInfoResultBean.getData().getIndustry_name());
                        SharedPreferenceUtils.getInstance(mContext).putString("province", memberInfoResultBean.getData().getProvince());
                        SharedPreferenceUtils.getInstance(mContext).putString("city", memberInfoResultBean.getData().getCity());
                        SharedPreferenceUtils.getInstance(mContext).putString("address", memberInfoResultBean.getData().getAddress());
                        SharedPreferenceUtils.getInstance(mContext).putString("pro_num", memberInfoResultBean.getData().getPro_num());
                        SharedPreferenceUtils.getInstance(mContext).putString("is_vip", memberInfoResultBean.getData().getIs_vip());
                        SharedPreferenceUtils.getInstance(mContext).putString("has_juris", memberInfoResultBean.getData().getHas_juris());
                        SharedPreferenceUtils.getInstance(mContext).putString("vip_endtime", memberInfoResultBean.getData().getVip_endtime());
                        SharedPreferenceUtils.getInstance(mContext).putString("id", memberInfoResultBean.getData().getId());
                        SharedPreferenceUtils.getInstance(mContext).putString("allow_notification", memberInfoResultBean.getData().getAllow_notification());
                        // An empty or missing realname falls back to mobile, so with realname
                        // empty the name and phone rows both show the mobile number.
                        mNameTextView.setText(TextUtils.isEmpty(SharedPreferenceUtils.getInstance(mContext).getString("realname")) ? SharedPreferenceUtils.getInstance(mContext).getString("mobile") : SharedPreferenceUtils.getInstance(mContext).getString("realname"));
                        mPhoneTextView.setText(SharedPreferenceUtils.getInstance(mContext).getString("mobile"));
                        // Only the exact text 1 checks the switch; 0, an empty value or null leave
                        // it off.
                        tsKg.setChecked("1".equals(SharedPreferenceUtils.getInstance(mContext).getString("allow_notification")));
                        ImageShow.showImgCircle(SharedPreferenceUtils.getInstance(mContext).getString("avatar"), mContext, mAvatarImageView);
                        setVip();

                    } else {
                        ToastUtil.show(mContext, jsonObject.getString("message"));

                    }
                    // Runs after both the success and the server-error branch, but is skipped when
                    // parsing throws.
                    if (mPromptDialog != null) {
                        mPromptDialog.dismissImmediately();
                        mPromptDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();


    }

    /**
     * ButterKnife binds this to twelve views; each case maps a view id to a destination, and ids
     * not listed fall to default and do nothing.
     */
    @OnClick({R.id.subscriptionLayout, R.id.attentionLayout, R.id.infoLayout, R.id.purchaseHistoryLayout, R.id.onClickTextView,
            R.id.serviceLayout, R.id.feedbackLayout, R.id.settingLayout, R.id.Rlyhxy, R.id.Rlyszc, R.id.RlShare,R.id.TsKg})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.subscriptionLayout:
                // Switches the host's bottom navigation to the tab at index 2 through a static
                // field instead of opening a new screen, so MainActivity's bar must already exist.
                MainActivity.mNavigationBar.selectTab(2);
                break;
            case R.id.attentionLayout:
                startActivity(MineAttentionActivity.class);
                break;
            case R.id.infoLayout:
                Intent intent = new Intent(getContext(), MineInformationActivity.class);
                // Request code 1 is used here, but onActivityResult checks only resultCode, which
                // must also be 1 for the header to refresh.
                startActivityForResult(intent, 1);
                break;
            case R.id.purchaseHistoryLayout:
                startActivity(PurchaseHistoryActivity.class);
                break;
            case R.id.serviceLayout:
                startActivity(ContactServiceActivity.class);
                break;
            case R.id.feedbackLayout:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.settingLayout:
                startActivity(SettingActivity.class);
                break;
            case R.id.onClickTextView:
                // Opens the same screen whatever label setVip gave this view.
                startActivity(BuyMemberActivity.class);
                break;
            case R.id.Rlyhxy:
                // Both agreement rows open UrlActivity with a title, isDisplay set to false and a
                // page address.
                Intent intent2 = new Intent(mContext, UrlActivity.class);
                intent2.putExtra("title", "用户协议");
                intent2.putExtra("isDisplay", false);
                intent2.putExtra("url", "http://app.example/home/index/xieyi");
                startActivity(intent2);
                break;
            case R.id.Rlyszc:
                Intent intent1 = new Intent(mContext, UrlActivity.class);
                intent1.putExtra("title", "隐私政策");
                intent1.putExtra("isDisplay", false);
                intent1.putExtra("url", "http://app.example/home/index/xieyi");
                startActivity(intent1);
                break;
            case R.id.RlShare:
                SharePopupWindow sharePopupWindow = new SharePopupWindow(mContext, new SharePopupWindow.ClickListener() {
                    @Override
                    public void click(int index) {
                        // Index 0 calls shareToWxMoments; every other index calls
                        // shareToWxFriends, both with the same download page.
                        if (index == 0) {
                            ShareTools.getInstance(getActivity()).shareToWxMoments("示例平台", "示例平台", "http://app.example/home/index/down", "");
                        } else {
                            ShareTools.getInstance(getActivity()).shareToWxFriends("分享", StringUtil.getString("示例平台"), "http://app.example/home/index/down", "");
                        }

                    }
                });

                // Registering this fragment as the dismiss listener is what restores full alpha in
                // onDismiss; without it the activity would stay dimmed at 0.4 after the popup
                // closes.
                sharePopupWindow.setOnDismissListener(this);
                sharePopupWindow.showAtLocation(mLinearLayout,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // 设置popupWindow外面的透明度
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                // Alpha 0.4 dims the whole activity window behind the popup.
                lp.alpha = 0.4f;
                getActivity().getWindow().setAttributes(lp);
                break;

            // By the time this runs the Switch has already flipped its own checked state;
            // switchNotification then replaces it with the server's answer or with the stored
            // value.
            case R.id.TsKg:
                //推送开关

                switchNotification();
                break;
            default:
                break;
        }
    }

    /**
     * The request carries only openid and token, so the server decides the new state; the reply's
     * data then becomes both the switch state and the stored allow_notification value.
     */
    private void switchNotification() {
        if (mPromptDialog == null)
            mPromptDialog = new PromptDialog(getActivity());
        // The loading dialog is shown before the request and dismissed first thing in onUiRun,
        // whatever the outcome.
        mPromptDialog.showLoading("请求中");
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("openid", SharedPreferenceUtils.getInstance(mContext).getString("openid") + "");
                basePost.putParam("token", SharedPreferenceUtils.getInstance(mContext).getString("token") + "");
                try {
                    if (NetworkUtil.getNetWorkStatus(mContext)) {
                        string = HttpUtils.getBaseDataReturn("/General/PersonalCenter/switchNotification", basePost);
                    } else {
                        ToastUtil.show(mContext, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onUiRun() {
                if (mPromptDialog != null) {
                    mPromptDialog.dismissImmediately();
                    mPromptDialog.dismiss();
                }
                // On a null reply the switch goes back to the stored state.
                if (string == null) {
                    tsKg.setChecked("1".equals(SharedPreferenceUtils.getInstance(mContext).getString("allow_notification")));
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("error") == 0) {
                        SwitchNotificationBean switchNotificationBean = HttpUtils.fromJson(string, SwitchNotificationBean.class);
                        // A success reply without data leaves the switch where the click put it
                        // and does not update preferences.
                        if (switchNotificationBean == null || switchNotificationBean.getData() == null) {
                            ToastUtil.show(mContext, "加载数据失败！");
                            return;
                        }
                        // Example: data 1 checks the switch and stores 1; data 0 unchecks it and
                        // stores 0.
                        tsKg.setChecked("1".equals(switchNotificationBean.getData()));
                        SharedPreferenceUtils.getInstance(mContext).putString("allow_notification", switchNotificationBean.getData());

                    } else {
                        ToastUtil.show(mContext, jsonObject.getString("message"));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Undoes the 0.4 dimming applied when the share popup was shown.
     */
    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Refreshes the header from preferences without a network call; any request code arriving with
     * result code 1 triggers it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            mPhoneTextView.setText(SharedPreferenceUtils.getInstance(mContext).getString("mobile"));
            mNameTextView.setText(TextUtils.isEmpty(SharedPreferenceUtils.getInstance(mContext).getString("realname")) ? SharedPreferenceUtils.getInstance(mContext).getString("mobile") : SharedPreferenceUtils.getInstance(mContext).getString("realname"));
            tsKg.setChecked("1".equals(SharedPreferenceUtils.getInstance(mContext).getString("allow_notification")));
            ImageShow.showImgCircle(SharedPreferenceUtils.getInstance(mContext).getString("avatar"), mContext, mAvatarImageView);
            setVip();

        }

    }


    /**
     * Delivered on the main thread; any non-null PayEvent re-fetches member info so the VIP header
     * and preferences reflect the server after a pay event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        if (event != null) {
            memberInfo();
        }
    }

    /**
     * Pairs with the registration in initData so the bus keeps no reference to a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    /**
     * Only a stored is_vip of 1 counts as a member, which shows the badge, an expiry line built
     * from vip_endtime and a pay label; anything else hides the badge and shows the colored tip
     * text with an open label.
     */
    private void setVip() {
        if ("1".equals(SharedPreferenceUtils.getInstance(mContext).getString("is_vip"))) {
            ivVip.setVisibility(View.VISIBLE);
            mVipTitleTextView.setText(SharedPreferenceUtils.getInstance(mContext).getString("vip_endtime") + "到期");
            mVipTitleTextView.setTextColor(Color.parseColor("#ffffff"));
            onClickTextView.setText("点我缴费");
        } else {
            ivVip.setVisibility(View.GONE);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(getString(R.string.vip_tips));
            // Colors characters 0 to 3 and 5 to 11 of vip_tips, since end indices are exclusive;
            // the string must be at least 12 characters long or setSpan throws
            // IndexOutOfBoundsException.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.vip_color)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTabBg)), 5, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mVipTitleTextView.setText(spannableString);
            onClickTextView.setText("立即开通");

        }
    }


}
