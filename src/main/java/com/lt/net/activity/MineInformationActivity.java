/*
 * Shows the signed-in member's profile in an editable form and saves changes. On start, initData
 * asks MineInfoPresenter for the profile and, separately, runs a UiTask that loads the
 * supply-search conditions behind the industry and region pickers. checkSubmitValue has two jobs:
 * given a result bean it fills the form, and given null it sends the form to the presenter. After
 * a successful update the values are cached in SharedPreferences, and an avatar uploaded earlier
 * through upload is confirmed by changeAvatar before the activity finishes with result 1. Each
 * picker popup dims the window, and onDismiss restores it.
 */
package com.lt.net.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.MineInformationContract;
import com.lt.net.entity.MemberInfoResultBean;
import com.lt.net.entity.MineInfoBean;
import com.lt.net.entity.ReceiveSupplySearchBean;
import com.lt.net.entity.UpdateInfoBean;
import com.lt.net.entity.UploadSinImgBean;
import com.lt.net.okhttp.BasePost;
import com.lt.net.okhttp.FileParam;
import com.lt.net.okhttp.HttpUtils;
import com.lt.net.okhttp.NetworkUtil;
import com.lt.net.okhttp.UiTask;
import com.lt.net.presenter.MineInfoPresenter;
import com.lt.net.utils.BitmapUtil;
import com.lt.net.utils.SelectPhotoUtil;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.utils.StringUtil;
import com.lt.net.utils.ToastUtil;
import com.lt.net.utils.image.ImageShow;
import com.lt.net.view.AddressPopupWindow;
import com.lt.net.view.MineInfoPopupWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MineInformationActivity extends BaseActivity<MineInfoPresenter> implements
        View.OnClickListener,
        MineInformationContract.IMineInformationView<Object>,
        PopupWindow.OnDismissListener,
        AddressPopupWindow.OnClickItemLisenterClick {
    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.nameTextView)
    EditText mNameEditText;
    @BindView(R.id.emailTextView)
    EditText mEmailEditText;
    @BindView(R.id.companyNameTextView)
    EditText mCompanyNameEditText;
    @BindView(R.id.jobNameTextView)
    EditText mJobNameEditText;
    @BindView(R.id.industryTextView)
    TextView mIndustryTextView;
    @BindView(R.id.regionTextView)
    TextView mRegionTextView;
    @BindView(R.id.addressTextView)
    EditText mAddressEditText;
    @BindView(R.id.programCountTextView)
    EditText mProgramCountEditText;

    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    private PromptDialog mPromptDialog;

    /**
     * Display values of the industry list, in server order, filled by supplySearch. A click on the
     * industry row does nothing while this list is empty.
     */
    List<String> mList = new ArrayList<>();
    /**
     * Set only when the supply search returns data. The region row ignores clicks while this is
     * null.
     */
    private ReceiveSupplySearchBean mReceiveSupplySearchBean;

    @BindView(R.id.regionLayout)
    RelativeLayout regionLayout;
    @BindView(R.id.avatarImageView)
    CircleImageView avatarImageView;
    /**
     * Image URL returned by upload. It is shown right away, and changeAvatar writes it to
     * preferences.
     */
    private String avatar;
    /**
     * Server file name returned by upload. If it is non-empty, a successful profile update is
     * followed by changeAvatar instead of finishing straight away.
     */
    private String filename;

    @Override
    public void createPresenter() {
        mPresenter = new MineInfoPresenter(this,this);
    }

    @Override
    public int setContentViewId() {
        return R.layout.mine_info;
    }

    /**
     * Shows result.toString() and closes whichever loading dialog is open, whether it belongs to
     * the initial load or to a save.
     */
    @Override
    public void onRequestFails(Object result) {
        Toast.makeText(this, result.toString(), Toast.LENGTH_SHORT).show();
        if (mPromptDialog !=null){
            mPromptDialog.dismissImmediately();
        }
    }

    /**
     * A non-null argument means profile data from requestMemberInfoSuccess, and it is written into
     * the form. Null comes from the save button and starts the update request.
     */
    @Override
    public void checkSubmitValue(Object memberInfoBean) {
        if (memberInfoBean !=null){
            MemberInfoResultBean infoBean = (MemberInfoResultBean) memberInfoBean;
            mNameEditText.setText(infoBean.getData().getRealname());
            // Moves the cursor to the end of the name. This calls length() on getRealname(), so it
            // needs a non-null name.
            mNameEditText.setSelection(infoBean.getData().getRealname().length());
            mEmailEditText.setText(infoBean.getData().getEmail());
            mCompanyNameEditText.setText(infoBean.getData().getCom_name());
            mJobNameEditText.setText(infoBean.getData().getJob_name());
            // An empty industry shows the placeholder string. Whatever text the view holds,
            // including that placeholder, is what gets submitted later.
            mIndustryTextView.setText(TextUtils.isEmpty(infoBean.getData().getIndustry_name()) ? "请选择": infoBean.getData().getIndustry_name());
            // Region uses the same placeholder rule as industry, based on getCity().
            mRegionTextView.setText(!TextUtils.isEmpty(infoBean.getData().getCity()) ? infoBean.getData().getCity(): "请选择");
            mAddressEditText.setText(infoBean.getData().getAddress());
            mProgramCountEditText.setText(infoBean.getData().getPro_num());

            // The avatar comes from the cached preferences value, not from the bean.
            ImageShow.showImgCircle(SharedPreferenceUtils.getInstance(mContext).getString("avatar"), mContext, avatarImageView);
        }else {
            if (mPromptDialog !=null){
                mPromptDialog.showLoading("修改中");
            }
            // Arguments are openid and token from preferences, then the current text of each field
            // in the order the UpdateInfoBean constructor takes them.
            mPresenter.requestUpdateInfo(new UpdateInfoBean(SharedPreferenceUtils.getInstance(mContext).getString("openid"),
                    SharedPreferenceUtils.getInstance(mContext).getString("token"),
                    mNameEditText.getText().toString(),
                    mEmailEditText.getText().toString(),
                    mCompanyNameEditText.getText().toString(),
                    mJobNameEditText.getText().toString(),
                    mIndustryTextView.getText().toString(),
                    mRegionTextView.getText().toString(),
                    mAddressEditText.getText().toString(),
                    mProgramCountEditText.getText().toString()));
        }
    }

    /**
     * Closes the "获取中" loading dialog opened in initData before filling the form.
     */
    @Override
    public void requestMemberInfoSuccess(Object bean) {
        if (mPromptDialog !=null){
            mPromptDialog.dismissImmediately();
        }
        checkSubmitValue(bean);
    }

    /**
     * Caches what is on screen, not what the server sent back. The same preference keys are used
     * for the next profile load.
     */
    @Override
    public void updateMemberInfoSuccess(Object bean) {
        if (mPromptDialog !=null){
            mPromptDialog.dismissImmediately();
        }
        SharedPreferenceUtils.getInstance(mContext).putString("realname", mNameEditText.getText().toString());
        SharedPreferenceUtils.getInstance(mContext).putString("email", mEmailEditText.getText().toString());
        SharedPreferenceUtils.getInstance(mContext).putString("com_name", mCompanyNameEditText.getText().toString());
        SharedPreferenceUtils.getInstance(mContext).putString("job_name", mJobNameEditText.getText().toString());
        SharedPreferenceUtils.getInstance(mContext).putString("industry_name", mIndustryTextView.getText().toString());
        SharedPreferenceUtils.getInstance(mContext).putString("city", mRegionTextView.getText().toString());
        SharedPreferenceUtils.getInstance(mContext).putString("address", mAddressEditText.getText().toString());
        SharedPreferenceUtils.getInstance(mContext).putString("pro_num", mProgramCountEditText.getText().toString());
        // Empty when no image was uploaded on this screen, so the activity finishes with result 1
        // at once. Otherwise changeAvatar finishes it after the server accepts the new file.
        if (StringUtil.isEmpty(filename)){
            setResult(1);
            finish();
        }else {
            changeAvatar();
        }

    }

    @Override
    protected void initData() {
        // Sets the spacer view's height to the status bar height, so the title bar sits below it.
        int height = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = height;
        mView.setLayoutParams(layoutParams);
        mTitleTextView.setText(getString(R.string.basic_information));
        mPromptDialog = new PromptDialog(this);
        // This dialog is closed in requestMemberInfoSuccess or in onRequestFails.
        mPromptDialog.showLoading("获取中");
        mPresenter.requestMemberInfo(new MineInfoBean(SharedPreferenceUtils.getInstance(mContext).getString("openid"), SharedPreferenceUtils.getInstance(mContext).getString("token")));
        // Runs apart from the presenter request, so the two can finish in either order. The
        // pickers only check their own data.
        supplySearch();
    }

    private void supplySearch() {

        // onRun makes the request and stores the raw reply in response. onUiRun then parses it and
        // updates fields and views.
        new UiTask() {

            String response = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                try {
                    //初始化数据
                    if (NetworkUtil.getNetWorkStatus(MineInformationActivity.this)){
                        response = HttpUtils.getBaseDataReturn("/Company/ItemSearchCondition/supplySearch", post);
                    }else {
                        ToastUtil.show(MineInformationActivity.this,"请先连接网络");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {

                // Null when offline or when the request threw, and the failure is only printed.
                if (response == null)
                    return;
                JSONObject jo;
                try {
                    jo = new JSONObject(response);
                    // An error value of 0 means success. Any other value shows the server's
                    // message, and both picker data sources stay empty.
                    if (jo.getInt("error") == 0) {

                        ReceiveSupplySearchBean mData = HttpUtils.fromJson(response,
                                ReceiveSupplySearchBean.class);
                        if (mData == null || mData.getData()==null) {
                            ToastUtil.show(MineInformationActivity.this,"加载数据失败！");
                            return;
                        }
                        mReceiveSupplySearchBean = mData;
                        // Copies getShowValue() for each industry in order, so a popup position
                        // equals the index in mList.
                        for (int i = 0; i < mData.getData().getIndustryList().size(); i++) {
                            mList.add(mData.getData().getIndustryList().get(i).getShowValue());
                        }

                    } else {
                        ToastUtil.show(MineInformationActivity.this, jo.getString("message"));
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * The same handler serves back, both pickers, the avatar row and save.
     */
    @OnClick({R.id.imageOnClickView, R.id.industryLayout, R.id.avatarLayout,R.id.regionLayout,R.id.saveOnClickView})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageOnClickView:
                finish();
                break;
            case R.id.industryLayout:
                // Ignores the click until supplySearch has loaded the industry list.
                if (mList.size() <= 0) {
                    return;
                }
                MineInfoPopupWindow mineInfoPopupWindow = new MineInfoPopupWindow(mContext, getHeight());
                // Passes the current text so the popup can use it as the current selection.
                mineInfoPopupWindow.setPopupViewValue(mList, mIndustryTextView.getText().toString());
                mineInfoPopupWindow.setTitle(getString(R.string.select_industry));
                mineInfoPopupWindow.setOnDismissListener(this);
                mineInfoPopupWindow.setOnItemClickListener(new MineInfoPopupWindow.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // position indexes mList directly, which relies on the popup showing the
                        // same list in the same order.
                        mIndustryTextView.setText(mList.get(position));
                    }
                });
                mineInfoPopupWindow.showAtLocation(mLinearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Dims the activity to 0.4 alpha behind the popup. onDismiss sets it back to 1
                // because this is registered as the dismiss listener.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.4f;
                getWindow().setAttributes(lp);
                break;
            case R.id.regionLayout:
                if (mReceiveSupplySearchBean == null) {
                    return;
                }
                AddressPopupWindow addressPopupWindow = new AddressPopupWindow(mContext, getHeight());
                addressPopupWindow.setOnDismissListener(this);
                addressPopupWindow.setOnClickItemLisenterClick(this);
                addressPopupWindow.display(mReceiveSupplySearchBean);
                addressPopupWindow.showAtLocation(regionLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
                mLayoutParams.alpha = 0.4f;
                getWindow().setAttributes(mLayoutParams);
                break;
            case R.id.saveOnClickView:
                // Null selects the submit branch of checkSubmitValue.
                checkSubmitValue(null);
                break;
            case R.id.avatarLayout:
                // Opens the photo picker. The chosen image comes back through onActivityResult.
                SelectPhotoUtil.photo(MineInformationActivity.this, 1);
                break;
        }

    }

    /**
     * Only request code 909 with RESULT_OK is handled. Only the first picked item is uploaded.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 909:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list != null && list.size() > 0) {
                        // Uses getRealPath() when it is set, and getPath() when it is null or
                        // empty.
                        if (list.get(0).getRealPath() == null || "".equals(list.get(0).getRealPath())) {
                            upload(list.get(0).getPath());
                        } else {
                            upload(list.get(0).getRealPath());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Uploads the compressed image in the background. On success it stores avatar and filename and
     * shows the image, but the profile is not changed until save.
     */
    private void upload(String path) {
        new UiTask() {

            String response = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                // Appending "" makes the value a String, so a missing preference is sent as the
                // text "null".
                post.putParam("openid", SharedPreferenceUtils.getInstance(mContext).getString("openid") + "");
                post.putParam("token", SharedPreferenceUtils.getInstance(mContext).getString("token") + "");

                try {
                    List<FileParam> fileParamList = new ArrayList<>();
                    // BitmapUtil.compressImage runs inside the try, so a failure there also leaves
                    // response null.
                    fileParamList.add(new FileParam("", null, BitmapUtil.compressImage(path)));
                    response = HttpUtils.getUploadFiles("/General/File/uploadSinImg", post, fileParamList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {

                if (response == null)
                    return;
                JSONObject jo;
                try {
                    jo = new JSONObject(response);
                    if (jo.getInt("error") == 0) {

                        UploadSinImgBean mData = HttpUtils.fromJson(response,
                                UploadSinImgBean.class);
                        // A null parse result quietly leaves the previous avatar and filename as
                        // they were.
                        if (mData == null) {
                            return;
                        }
                        avatar = mData.getData().getUrl();
                        filename = mData.getData().getFilename();
                        ImageShow.showImg(avatar, mContext, avatarImageView);
                    } else {
                        ToastUtil.show(MineInformationActivity.this, jo.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Sends filename as the avatar parameter. On success it caches the avatar URL and finishes
     * with result 1. On an error reply it shows the message and the activity stays open, even
     * though the profile fields are already saved.
     */
    private void changeAvatar() {
        new UiTask() {

            String response = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                post.putParam("openid", SharedPreferenceUtils.getInstance(mContext).getString("openid") + "");
                post.putParam("token", SharedPreferenceUtils.getInstance(mContext).getString("token") + "");
                post.putParam("avatar", filename);
                try {
                    response = HttpUtils.getBaseDataReturn("/General/PersonalCenter/changeAvatar", post);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                if (response == null)
                    return;
                JSONObject jo;
                try {
                    jo = new JSONObject(response);
                    if (jo.getInt("error") == 0) {

                        SharedPreferenceUtils.getInstance(mContext).putString("avatar", avatar);
                        setResult(1);
                        finish();
                        return;
                    } else {
                        ToastUtil.show(MineInformationActivity.this, jo.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Undoes the 0.4 dimming applied when either popup was shown.
     */
    @Override
    public void onDismiss() {
        WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
        mLayoutParams.alpha = 1f;
        getWindow().setAttributes(mLayoutParams);
    }

    /**
     * The address popup gives a parent name and a sub-entry. Choosing the "全市" sub-entry shows the
     * parent name, and any other choice shows the sub-entry; for example ("A", "全市") gives "A" and
     * ("A", "B") gives "B".
     */
    @Override
    public void onClick(String name, String sonName) {
        if (sonName.equals("全市")) {
            mRegionTextView.setText(name);
        } else {
            mRegionTextView.setText(sonName);
        }
    }
}
