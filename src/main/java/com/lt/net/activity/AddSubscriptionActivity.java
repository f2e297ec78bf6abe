/*
 * Screen for creating, viewing, editing or deleting one keyword subscription. initView reads the
 * intent extras (title, id, isUpdate, save) and creates the prompt dialog. initData then asks the
 * presenter for the info-type list and the region data, and in edit mode it also asks for the
 * stored subscription. The presenter callbacks copy their results into fields and views. The type,
 * region and time pickers dim the window to 0.4 while open, and onDismiss restores it. Saving
 * sends an add request or an edit request depending on isUpdate, and any successful add, edit or
 * delete closes the screen.
 */
package com.lt.net.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.AddSubscribeContract;
import com.lt.net.entity.ReceiveSubscribeBean;
import com.lt.net.entity.ReceiveSubscribeConditionBean;
import com.lt.net.entity.ReceiveSupplySearchBean;
import com.lt.net.entity.RequestAddSubscribeBean;
import com.lt.net.entity.RequestDelSubscribeBean;
import com.lt.net.entity.RequestEditSubscribeBean;
import com.lt.net.presenter.AddSubscriptionPresenter;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.utils.StringUtil;
import com.lt.net.view.AddressPopupWindow;
import com.lt.net.view.MineInfoPopupWindow;
import com.lt.net.view.TimePopupWindow;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSubscriptionActivity extends BaseActivity<AddSubscriptionPresenter> implements View.OnClickListener, AddSubscribeContract.IAddSubscribeContractView<Object>, PopupWindow.OnDismissListener, CompoundButton.OnCheckedChangeListener, TimePopupWindow.OnItemClickListenter, AddressPopupWindow.OnClickItemLisenterClick {
    @BindView(R.id.itemAttentionView)
    View                            mView;
    @BindView(R.id.titleTextView)
    TextView                        mTitleTextView;
    @BindView(R.id.saveOnClickView)
    TextView                        mSaveTextView;
    @BindView(R.id.linearLayout)
    LinearLayout                    mLinearLayout;
    @BindView(R.id.keyEditText)
    EditText                        mKeyEditText;
    @BindView(R.id.regionTextView)
    TextView                        mRegionTextVie;
    @BindView(R.id.infoTypeTextView)
    TextView                        mInfoTypeTextView;
    @BindView(R.id.pushSwitch)
    Switch                          mPushSwitch;
    @BindView(R.id.pushTimeTextView)
    TextView                        mPushTimeTextView;
    /**
     * Created in initView. initData already calls showLoading on it in edit mode, so initView must
     * run before initData.
     */
    private PromptDialog                               mPromptDialog;
    /**
     * Holds the parsed info-type list. It stays null until subscribeConditionSuccess succeeds, or
     * after that parse fails, and while it is null a tap on the type row does nothing.
     */
    private ReceiveSubscribeConditionBean.DataBean     mReceiveSubscribeConditionBean;
    /**
     * Mirrors the push switch. It starts true, is replaced by the loaded subscription's send flag,
     * and is updated by onCheckedChanged. It becomes "1" or "0" in both save requests.
     */
    private boolean isSwitch = true;
    /**
     * Region data for the address picker. The region row ignores taps until supplySearchSuccess
     * has stored it.
     */
    private ReceiveSupplySearchBean                    mReceiveSupplySearchBean;
    /**
     * Subscription id from the intent. It is used to load the subscription in edit mode, to delete
     * it, and as the id of an edit request.
     */
    private String                                     id;
    private boolean                                    isUpdate = false;
    /**
     * city and area come from the loaded subscription or from the region picker. On a new
     * subscription they stay empty until a region is picked, and the add request then sends "全省"
     * for each.
     */
    private String city;
    private String                                     area;

    @Override
    public void createPresenter() {
        mPresenter = new AddSubscriptionPresenter(mContext, this);
    }

    @Override
    public void addSubscribeSuccess(Object receiveAddSubscribeBean) {
        mPromptDialog.dismissImmediately();
        finish();
    }

    @Override
    public void subscribeSuccess(Object o) {
        mPromptDialog.dismissImmediately();
        // The cast assumes the presenter passes a ReceiveSubscribeBean to this callback.
        ReceiveSubscribeBean receiveSubscribeBean = (ReceiveSubscribeBean) o;
        mKeyEditText.setText(receiveSubscribeBean.getData().getKeywords());

        // Builds the region label. A non-empty city that contains "定位" is left out. An empty city
        // also gives just a space plus the area. Any other city gives "city area", for example
        // city "A" and area "B" show "A B".
        if (!StringUtil.isEmpty(receiveSubscribeBean.getData().getCity()))
            if (receiveSubscribeBean.getData().getCity().contains("定位"))
                mRegionTextVie.setText(" " + receiveSubscribeBean.getData().getArea());
            else
                mRegionTextVie.setText(receiveSubscribeBean.getData().getCity() + " " + receiveSubscribeBean.getData().getArea());
        else
            mRegionTextVie.setText(" " + receiveSubscribeBean.getData().getArea());

        // An empty type or "0" is shown as "全部". Saving maps "全部" back to "0", so an unchanged
        // type round-trips.
        if (!StringUtil.isEmpty(receiveSubscribeBean.getData().getType()) && !"0".equals(receiveSubscribeBean.getData().getType()))
            mInfoTypeTextView.setText(receiveSubscribeBean.getData().getType());
        else
            mInfoTypeTextView.setText("全部");

        // setChecked fires onCheckedChanged once the listener from initView is registered.
        // Assigning isSwitch here as well keeps the two in step either way.
        if (receiveSubscribeBean.getData().getSend() == 1) {
            mPushSwitch.setChecked(true);
            isSwitch = true;
        } else {
            mPushSwitch.setChecked(false);
            isSwitch = false;
        }
        // Keeps the raw stored city and area, so an edit saved without opening the region picker
        // sends them back unchanged.
        city = receiveSubscribeBean.getData().getCity();
        area = receiveSubscribeBean.getData().getArea();
        // A send_time of "0" is shown as "全天推送". On save, that label becomes "0" for an add but an
        // empty string for an edit.
        mPushTimeTextView.setText(receiveSubscribeBean.getData().getSend_time().equals("0") ? "全天推送" : receiveSubscribeBean.getData().getSend_time());
    }

    @Override
    public void delSubscribeSuccess(Object o) {
        mPromptDialog.dismissImmediately();
        finish();
    }

    @Override
    public void editSubscribeSuccess(Object o) {
        mPromptDialog.dismissImmediately();
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isSwitch = isChecked;
    }

    @Override
    public void subscribeConditionSuccess(Object o) {
        try {
            // Converts the response back to JSON text and reads data.typeList by hand. Each
            // entry's value and showValue are copied into a new TypeListBean, in the order they
            // arrive.
            JSONObject jsonObject = new JSONObject(GsonUtils.moduleToJson(o));
            JSONArray typelist = jsonObject.getJSONObject("data").getJSONArray("typeList");
            mReceiveSubscribeConditionBean = new ReceiveSubscribeConditionBean.DataBean();

            List<ReceiveSubscribeConditionBean.DataBean.TypeListBean> typeListBeans = new ArrayList<>();

            for (int i = 0; i < typelist.length(); i++) {
                JSONObject jsonObject1 = (JSONObject) typelist.get(i);

                String value = jsonObject1.getString("value");
                String showValue = jsonObject1.getString("showValue");

                ReceiveSubscribeConditionBean.DataBean.TypeListBean bean = new ReceiveSubscribeConditionBean.DataBean.TypeListBean();
                bean.setValue(value);
                bean.setShowValue(showValue);
                typeListBeans.add(bean);
            }
            mReceiveSubscribeConditionBean.setTypeList(typeListBeans);
        } catch (JSONException e) {
            // A missing key or a non-object entry throws JSONException. The list is then dropped,
            // so the type picker stays disabled.
            mReceiveSubscribeConditionBean = null;
            e.printStackTrace();
        }
    }

    @Override
    public void supplySearchSuccess(Object o) {
        mReceiveSupplySearchBean = (ReceiveSupplySearchBean) o;
    }

    @Override
    public void onRequestFails(Object s) {
        // Shows the failure message as a toast and switches the prompt dialog to its error state.
        Toast.makeText(mContext, s.toString(), Toast.LENGTH_SHORT).show();
        mPromptDialog.showError("失败", false);
    }

    @Override
    protected void initView() {
        // Sizes the placeholder view to the status bar height so the title bar sits below it.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);

        // With the "save" extra, the top-right view becomes a visible delete action. Without it,
        // the view is hidden and delete cannot be reached.
        if (getIntent().getBooleanExtra("save", false)) {
            mSaveTextView.setVisibility(View.VISIBLE);
            mSaveTextView.setText("删除");
        } else {
            mSaveTextView.setVisibility(View.GONE);
        }

        mTitleTextView.setText(getIntent().getStringExtra("title"));
        id = getIntent().getStringExtra("id");
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        mPromptDialog = new PromptDialog(this);

        mPushSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        // Both lookups are sent without waiting for each other. The pickers that depend on them
        // stay inert until each result arrives.
        mPresenter.requestSubscribeCondition();
        mPresenter.requestSupplySearch();

        // In edit mode the stored subscription is fetched. A RequestDelSubscribeBean carries the
        // id, token and openid for this request, and subscribeSuccess later fills the form.
        if (isUpdate) {
            mPromptDialog.showLoading("加载中");
            RequestDelSubscribeBean delSubscribeBean = new RequestDelSubscribeBean();
            delSubscribeBean.setId(id);
            delSubscribeBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
            delSubscribeBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
            mPresenter.requestSubscribe(delSubscribeBean);
        }
    }

    @Override
    public void onClick(String time) {
        mPushTimeTextView.setText(time);
    }

    @Override
    @OnClick({R.id.imageOnClickView, R.id.addressLayout, R.id.timeLayout, R.id.saveTextView, R.id.saveOnClickView, R.id.regionLayout})
    public void onClick(View v) {
        // Dispatches on the clicked id. Only ids listed in the @OnClick annotation reach this
        // method.
        switch (v.getId()) {
            case R.id.addressLayout:
                if (mReceiveSubscribeConditionBean != null) {
                    // Opens the info-type picker with the showValue strings in list order. The
                    // currently shown label is passed in as the current choice.
                    MineInfoPopupWindow mineInfoPopupWindow = new MineInfoPopupWindow(mContext, getHeight());

                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < mReceiveSubscribeConditionBean.getTypeList().size(); i++)
                        strings.add(mReceiveSubscribeConditionBean.getTypeList().get(i).getShowValue());

                    mineInfoPopupWindow.setPopupViewValue(strings, mInfoTypeTextView.getText().toString());
                    mineInfoPopupWindow.setTitle("信息类型");
                    mineInfoPopupWindow.setOnDismissListener(this);
                    // The picked index points into the same strings list, so the label shows the
                    // entry at that position.
                    mineInfoPopupWindow.setOnItemClickListener(index -> mInfoTypeTextView.setText(strings.get(index)));
                    mineInfoPopupWindow.showAtLocation(mLinearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    // Dims the activity window behind the popup. Because this activity is the
                    // popup's dismiss listener, onDismiss sets alpha back to 1.
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    layoutParams.alpha = 0.4f;
                    getWindow().setAttributes(layoutParams);
                }
                break;
            case R.id.imageOnClickView:
                finish();
                break;
            case R.id.regionLayout:
                if (mReceiveSupplySearchBean != null) {
                    // Opens the region picker filled with the supply-search data. A choice comes
                    // back through onClick(String, String).
                    AddressPopupWindow addressPopupWindow = new AddressPopupWindow(mContext, getHeight());
                    addressPopupWindow.setOnDismissListener(this);
                    addressPopupWindow.setOnClickItemLisenterClick(this);
                    addressPopupWindow.display(mReceiveSupplySearchBean);
                    addressPopupWindow.showAtLocation(mLinearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    layoutParams.alpha = 0.4f;
                    getWindow().setAttributes(layoutParams);
                }
                break;
            case R.id.saveOnClickView:
                // Deletes the subscription by id right away. No confirmation or loading dialog is
                // shown, and delSubscribeBean finishes the screen on success.
                RequestDelSubscribeBean delSubscribeBean = new RequestDelSubscribeBean();
                delSubscribeBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                delSubscribeBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                delSubscribeBean.setId(id);
                mPresenter.requestDelSubscribe(delSubscribeBean);
                break;
            case R.id.saveTextView:
                // A new subscription requires a keyword, and an empty one is rejected with a
                // toast. The edit branch does not check the keyword.
                if (!isUpdate) {
                    if (TextUtils.isEmpty(mKeyEditText.getText().toString())) {
                        Toast.makeText(mContext, "请输入关键字", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    mPromptDialog.showLoading("提交中");
                    RequestAddSubscribeBean addSubscribeBean = new RequestAddSubscribeBean();
                    addSubscribeBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                    addSubscribeBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                    addSubscribeBean.setKeywords(mKeyEditText.getText().toString().trim());
                    // Turns the "全部" label back into the "0" type code. Any other label is sent as
                    // its displayed text.
                    addSubscribeBean.setType(mInfoTypeTextView.getText().toString().trim().equals("全部") ? "0" : mInfoTypeTextView.getText().toString().trim());
                    addSubscribeBean.setCity(TextUtils.isEmpty(city) ? "全省" : city);
                    addSubscribeBean.setArea(TextUtils.isEmpty(area) ? "全省" : area);
                    addSubscribeBean.setSend(isSwitch ? "1" : "0");
                    addSubscribeBean.setSend_time(mPushTimeTextView.getText().toString().equals("全天推送") ? "0" : mPushTimeTextView.getText().toString());
                    mPresenter.requestAddSubscribe(addSubscribeBean);
                } else {
                    mPromptDialog.showLoading("修改中");
                    RequestEditSubscribeBean editSubscribeBean = new RequestEditSubscribeBean();
                    editSubscribeBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                    editSubscribeBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                    editSubscribeBean.setKeywords(mKeyEditText.getText().toString().trim());
                    editSubscribeBean.setType(mInfoTypeTextView.getText().toString().trim().equals("全部") ? "0" : mInfoTypeTextView.getText().toString().trim());
                    // An edit sends city and area as they are, with no "全省" substitution, unlike
                    // the add branch.
                    editSubscribeBean.setCity(city);
                    editSubscribeBean.setArea(area);
                    editSubscribeBean.setSend(isSwitch ? "1" : "0");
                    editSubscribeBean.setId(id);
                    // An all-day time is sent as an empty string here, while the add branch sends
                    // "0".
                    editSubscribeBean.setSend_time(mPushTimeTextView.getText().toString().equals("全天推送") ? "" : mPushTimeTextView.getText().toString());

                    mPresenter.requestEditSubscribe(editSubscribeBean);
                }
                break;
            case R.id.timeLayout:
                // The time popup is shown first and its listeners are attached right after. The
                // window is then dimmed the same way as for the other pickers.
                TimePopupWindow popupWindow = new TimePopupWindow(mContext, getHeight());
                popupWindow.showAtLocation(mLinearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupWindow.setOnDismissListener(this);
                popupWindow.setOnItemClickListenter(this);

                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 0.4f;
                getWindow().setAttributes(layoutParams);
                break;
        }
    }

    @Override
    public void onClick(String city, String area) {
        this.city = city;
        this.area = area;

        if (area.equals("全市")) {
            mRegionTextVie.setText(city);
        } else {
            mRegionTextVie.setText(area);
        }
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 1;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public int setContentViewId() {
        return R.layout.add_subscription;
    }
}
