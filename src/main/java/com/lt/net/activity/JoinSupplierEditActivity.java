/*
 * Collects the details of a company that wants to join as a supplier, uploads its images and
 * submits them to the server. On start it loads the search conditions, which feed the industry
 * list and the region picker. The licence and certificate images are each uploaded as soon as they
 * are picked, and only their returned URLs are kept for submission. Scope images stay as local
 * paths until submit; then uploadJy uploads them one per request and chains into addSupplier. All
 * network calls run as UiTask jobs: the request is made in onRun, and the result is handled in
 * onUiRun.
 */
package com.lt.net.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lt.net.R;
import com.lt.net.adapter.YjfkImageAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.entity.ReceiveSupplySearchBean;
import com.lt.net.entity.UploadSinImgBean;
import com.lt.net.entity.event.AddSupplierEvent;
import com.lt.net.okhttp.BasePost;
import com.lt.net.okhttp.FileParam;
import com.lt.net.okhttp.HttpUtils;
import com.lt.net.okhttp.NetworkUtil;
import com.lt.net.okhttp.UiTask;
import com.lt.net.utils.BitmapUtil;
import com.lt.net.utils.SelectPhotoUtil;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.utils.StringUtil;
import com.lt.net.utils.ToastUtil;
import com.lt.net.view.AddressPopupWindow;
import com.lt.net.view.BaseHintDialog;
import com.lt.net.view.CustomGridManager;
import com.lt.net.view.MineInfoPopupWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click handler and popup-dismiss listener, and it receives the province
 * and city chosen in AddressPopupWindow.
 */
public class JoinSupplierEditActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener, AddressPopupWindow.OnClickItemLisenterClick {

    // Photo target: 0 = business licence, 1 = qualification certificate, 2 = scope images
    private int flag = 0;
    @BindView(R.id.relativeLayout)
    RelativeLayout mRelativeLayout;


    @BindView(R.id.titleTextView)
    TextView mTitleTextView;

    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;

    @BindView(R.id.industryTextView)
    TextView mIndustryTextView;

    @BindView(R.id.industryLayout)
    RelativeLayout industryLayout;
    @BindView(R.id.regionTextView)
    TextView regionTextView;
    @BindView(R.id.regionLayout)
    RelativeLayout regionLayout;
    @BindView(R.id.addressTextView)
    EditText addressTextView;
    @BindView(R.id.addressLayout)
    RelativeLayout addressLayout;


    /**
     * This spacer view is set to the status bar height in initData, so the title row sits below
     * the status bar.
     */
    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.imageOnClickView)
    RelativeLayout imageOnClickView;

    /**
     * Holds the industry display names, in the order of the server's industry list, so a picker
     * position maps straight to its name. The list stays empty until supplySearch succeeds.
     */
    List<String> mList = new ArrayList<>();

    /**
     * The parsed search response. The region picker is built from it, and it is null until
     * supplySearch succeeds.
     */
    private ReceiveSupplySearchBean mReceiveSupplySearchBean;

    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.etOperName)
    EditText etOperName;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.ivYyzz)

    ImageView ivYyzz;
    @BindView(R.id.llYyzz)
    LinearLayout llYyzz;
    /**
     * This is the server URL returned by upload when flag is 0, not a local path. Submit refuses
     * to proceed while it is empty.
     */
    private String business_license;
    @BindView(R.id.erZz)
    EditText erZz;
    @BindView(R.id.ivZzzs)
    ImageView ivZzzs;
    @BindView(R.id.llZzzs)
    LinearLayout llZzzs;
    /**
     * This is the server URL returned by upload when flag is 1. Submit checks it, not the image
     * view.
     */
    private String qualification;
    @BindView(R.id.etScope)
    EditText etScope;
    @BindView(R.id.rcyList)
    RecyclerView rcyList;
    private YjfkImageAdapter photoImageAdapter;

    /**
     * One loading dialog is created on first use and shared by every upload and by submit.
     * addSupplier sets it back to null, so the next use builds a new one.
     */
    private PromptDialog mPromptDialog;
    /**
     * urls holds the local paths of the chosen scope images, as shown in the grid. upImgs collects
     * their server URLs in the same order while uploadJy runs.
     */
    private List<String> urls=new ArrayList<>();
    private List<String> upImgs=new ArrayList<>();
    /**
     * This is the 1-based position in urls of the next scope image to upload. Each submit resets
     * it to 1. With three images it takes the values 1, 2 and 3, which upload urls[0], urls[1] and
     * urls[2].
     */
    private int uPimgNum=1;

    @Override
    public void createPresenter() {

    }


    @Override
    protected void initData() {

        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);

        // The shared title bar's save button has no use on this screen.
        mSaveTextView.setVisibility(View.GONE);


        mTitleTextView.setText(getString(R.string.join_supplier));
        initRv();
        // The industry and region pickers stay inert until this request fills mList and
        // mReceiveSupplySearchBean.
        supplySearch();

    }


    @Override
    public void onDismiss() {

        // This undoes the 0.4 alpha dimming applied when either popup opens.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = 1f;

        getWindow().setAttributes(lp);
    }

    @Override
    public int setContentViewId() {
        return R.layout.join_supplier_edit;
    }

    @OnClick({R.id.imageOnClickView, R.id.industryLayout, R.id.regionLayout, R.id.llYyzz,R.id.llZzzs,R.id.tj})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageOnClickView:
                finish();
                break;
            case R.id.industryLayout:
                // The picker is not shown until supplySearch has filled the industry list.
                if (mList.size() <= 0) return;
                MineInfoPopupWindow mMineInfoPopupWindow = new MineInfoPopupWindow(mContext, getHeight());
                mMineInfoPopupWindow.setPopupViewValue(mList, mIndustryTextView.getText().toString());

                mMineInfoPopupWindow.setTitle(getString(R.string.select_industry));

                mMineInfoPopupWindow.setOnDismissListener(this);

                mMineInfoPopupWindow.setOnItemClickListener(new MineInfoPopupWindow.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        mIndustryTextView.setText(mList.get(position));
                    }
                });

                // The window is dimmed after the popup is shown. onDismiss restores full alpha,
                // since the activity is registered as the dismiss listener.
                mMineInfoPopupWindow.showAtLocation(mRelativeLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();

                lp.alpha = 0.4f;

                getWindow().setAttributes(lp);
                break;
            case R.id.regionLayout:
                // Taps made before the search conditions arrive are ignored without any message.
                if(mReceiveSupplySearchBean!=null){
                    AddressPopupWindow addressPopupWindow=new AddressPopupWindow(mContext, getHeight());
                    addressPopupWindow.setOnDismissListener(this);
                    addressPopupWindow.setOnClickItemLisenterClick(this);
                    addressPopupWindow.display(mReceiveSupplySearchBean);
                    addressPopupWindow.showAtLocation(regionLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                    lp1.alpha = 0.4f;
                    getWindow().setAttributes(lp1);
                }
                break;
            case R.id.llYyzz:
                // flag must be set before the picker opens, because onActivityResult and upload
                // read it later to decide where the single picked image goes.
                flag=0;
                SelectPhotoUtil.photo(this, 1);
                break;
            case R.id.llZzzs:
                flag=1;
                SelectPhotoUtil.photo(this, 1);
                break;
            case R.id.tj:
                // Resetting the counter makes a repeated submit start uploading from the first
                // scope image.
                uPimgNum=1;
                // Fields are checked in screen order. The first empty one shows a toast and stops
                // the submit. The scope images are optional.
                if (StringUtil.isEmpty(etCompanyName.getText().toString())) {
                    ToastUtil.show(mContext,"请输入公司名");
                    return;
                }
                if (StringUtil.isEmpty(etOperName.getText().toString())) {
                    ToastUtil.show(mContext,"请输入法人名");
                    return;
                }
                if (StringUtil.isEmpty(etName.getText().toString())) {
                    ToastUtil.show(mContext,"姓名");
                    return;
                }
                if (StringUtil.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show(mContext,"请输入手机号");
                    return;
                }
                if (StringUtil.isEmpty(mIndustryTextView.getText().toString())) {
                    ToastUtil.show(mContext,"请选择行业");
                    return;
                }
                if (StringUtil.isEmpty(regionTextView.getText().toString())) {
                    ToastUtil.show(mContext,"请选择地区");
                    return;
                }
                if (StringUtil.isEmpty(addressTextView.getText().toString())) {
                    ToastUtil.show(mContext,"请输入详细地址");
                    return;
                }
                if (StringUtil.isEmpty(business_license)) {
                    ToastUtil.show(mContext,"请上传营业执照");
                    return;
                }
                if (StringUtil.isEmpty(erZz.getText().toString())) {
                    ToastUtil.show(mContext,"请输入资质名");
                    return;
                }
                if (StringUtil.isEmpty(qualification)) {
                    ToastUtil.show(mContext,"请上传资质证书");
                    return;
                }
                if (StringUtil.isEmpty(etScope.getText().toString())) {
                    ToastUtil.show(mContext,"请输入主营项目");
                    return;
                }

                // Nothing is sent until the user confirms. With scope images present, uploadJy
                // runs first and calls addSupplier after the last upload; otherwise the form is
                // submitted directly.
                BaseHintDialog baseHintDialog = new BaseHintDialog(this,"提交","是否提交数据","取消","确定",null,new BaseHintDialog.ClickListener() {
                    @Override
                    public void click() {
                        if (mPromptDialog != null) {
                            mPromptDialog.showLoading("提交中");
                        } else {
                            mPromptDialog = new PromptDialog(JoinSupplierEditActivity.this);
                            mPromptDialog.showLoading("提交中");
                        }
                        if(urls!=null&&urls.size()>0){
                            // Clearing upImgs stops URLs from an earlier, interrupted attempt from
                            // being counted or sent again.
                            upImgs.clear();
                            uploadJy();
                        }else {
                            addSupplier();
                        }

                    }
                });
                baseHintDialog.show();
                break;
        }
    }

    private void initRv() {
        // The grid shows four cells per row.
        int columnsNum = 4;
        CustomGridManager gridLayoutManager = new CustomGridManager(this, columnsNum, 1, false);
        photoImageAdapter = new YjfkImageAdapter(this, new YjfkImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                flag=2;
                // At most three scope images are allowed. For example, with one already chosen the
                // picker is asked for 3 - 1 = 2.
                SelectPhotoUtil.photo(JoinSupplierEditActivity.this, 3-urls.size());
            }

            @Override
            public void delete(int position) {
                // position indexes urls directly, so the adapter must show urls in the same order.
                urls.remove(position);
                photoImageAdapter.notifyDataSetChanged();
            }
        });
        rcyList.setLayoutManager(gridLayoutManager);
        rcyList.setAdapter(photoImageAdapter);
    }

    @Override
    public void onClick(String province, String city) {
        // When the whole-city entry is picked, the province name is shown instead of the city.
        if(city.equals("全市")){
            regionTextView.setText(province);
        }else {
            regionTextView.setText(city);
        }
    }

    private void supplySearch() {
        UiTask task = new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                try {
                    // Without a network the request is skipped, string stays null, and onUiRun
                    // does nothing.
                    if (NetworkUtil.getNetWorkStatus(JoinSupplierEditActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("/Company/ItemSearchCondition/supplySearch", basePost);
                    } else {
                        ToastUtil.show(JoinSupplierEditActivity.this, "请先连接网络");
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
                    // An error value of 0 means success. Any other value shows the server's
                    // message.
                    if (jsonObject.getInt("error") == 0) {
                        ReceiveSupplySearchBean bean = HttpUtils.fromJson(string, ReceiveSupplySearchBean.class);
                        if (bean == null || bean.getData() == null) {
                            ToastUtil.show(JoinSupplierEditActivity.this, "加载数据失败！");
                            return;
                        }
                        mReceiveSupplySearchBean=bean;
                        // Only the display values are kept. The full bean is stored above for the
                        // region picker.
                        for (int i = 0; i < bean.getData().getIndustryList().size(); i++) {
                            mList.add(bean.getData().getIndustryList().get(i).getShowValue());
                        }
                    } else {
                        ToastUtil.show(JoinSupplierEditActivity.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        task.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 909 and RESULT_OK are handled; anything else goes only to
        // super.
        if (requestCode == 909 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {

                // For scope images, every picked item is appended. The real path is preferred, and
                // getPath is used when the real path is null or empty.
                if(flag==2){
                    for (int i = 0; i < selectList.size(); i++) {
                        if (!"".equals(selectList.get(i).getRealPath()) && selectList.get(i).getRealPath() != null) {
                            urls.add(selectList.get(i).getRealPath());
                        } else {
                            urls.add(selectList.get(i).getPath());
                        }
                    }
                    photoImageAdapter.setList(urls);
                }else {
                    // For the licence or certificate, only the first picked item is uploaded, and
                    // the loading dialog stays up until upload finishes.
                    if (mPromptDialog != null) {
                        mPromptDialog.showLoading("提交中");
                    } else {
                        mPromptDialog = new PromptDialog(JoinSupplierEditActivity.this);
                        mPromptDialog.showLoading("提交中");
                    }

                    if (!"".equals(selectList.get(0).getRealPath()) && selectList.get(0).getRealPath() != null) {
                        upload(selectList.get(0).getRealPath());
                    } else {
                        upload(selectList.get(0).getPath());
                    }
                }

            }
        }
    }

    /**
     * Compresses the image, posts it together with the stored openid and token, and hands the
     * returned URL to the field chosen by flag.
     */
    private void upload(String path) {
        UiTask task = new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                // The "" + prefix turns a missing preference value into the text null instead of
                // passing a null reference.
                post.putParam("openid", "" + SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                post.putParam("token", "" + SharedPreferenceUtils.getInstance(mContext).getString("token"));
                try {
                    List<FileParam> upFileParam2s = new ArrayList<>();
                    upFileParam2s.add(new FileParam("", null, BitmapUtil.compressImage(path)));
                    string = HttpUtils.getUploadFiles("/General/File/uploadSinImg", post, upFileParam2s);
                } catch (Exception e) {
                    if (mPromptDialog != null) {
                        mPromptDialog.dismissImmediately();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                if (string == null) {
                    if (mPromptDialog != null) {
                        mPromptDialog.dismissImmediately();
                    }
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("error") == 0) {
                        UploadSinImgBean bean = HttpUtils.fromJson(string, UploadSinImgBean.class);
                        if (bean == null) {
                            return;
                        }
                        // flag is read when the response arrives, so it reflects the most recent
                        // picker tap.
                        if(flag==0){
                            Glide.with((Context) mContext).load(bean.getData().getUrl()).into(ivYyzz);
                            business_license=bean.getData().getUrl();
                            if (mPromptDialog != null) {
                                mPromptDialog.dismissImmediately();
                            }
                        }else if(flag==1){
                            Glide.with((Context) mContext).load(bean.getData().getUrl()).into(ivZzzs);
                            qualification=bean.getData().getUrl();
                            if (mPromptDialog != null) {
                                mPromptDialog.dismissImmediately();
                            }
                        }

                    } else {
                        if (mPromptDialog != null) {
                            mPromptDialog.dismissImmediately();
                        }
                        ToastUtil.show(JoinSupplierEditActivity.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    ToastUtil.show(JoinSupplierEditActivity.this, "图片上传失败,请重新上传");

                    if (mPromptDialog != null) {
                        mPromptDialog.dismissImmediately();
                    }
                    e.printStackTrace();
                }
            }
        };
        task.execute();
    }


    /**
     * Posts every form field, the two uploaded URLs and any uploaded scope URLs. The screen closes
     * only when the server reports success.
     */
    private void addSupplier() {
        UiTask task = new UiTask() {
            String string=null;
            @Override
            public void onRun() {
                BasePost post = new BasePost();
                post.putParam("company_name", "" + etCompanyName.getText().toString());
                post.putParam("oper_name", "" + etOperName.getText().toString());
                post.putParam("name", "" + etName.getText().toString());
                post.putParam("phone", "" + etPhone.getText().toString());
                post.putParam("industry_name", "" + mIndustryTextView.getText().toString());
                post.putParam("area", "" +regionTextView.getText().toString());
                post.putParam("address", "" +addressTextView.getText().toString());
                post.putParam("business_license", "" +business_license);
                post.putParam("qualification_name", "" +erZz.getText().toString());
                post.putParam("qualification", "" +qualification);
                post.putParam("scope", "" +etScope.getText().toString());
                // The URLs are joined with commas and the trailing comma is cut. For example, a
                // and b build "a,b," and then "a,b". The key is left out when there are no scope
                // images.
                if(upImgs!=null&&upImgs.size()>0){
                    String ups="";
                    for (int i = 0; i < upImgs.size(); i++) {
                        ups+=upImgs.get(i)+",";
                    }
                    post.putParam("scope_img", "" +ups.substring(0,ups.length()-1));
                }

                post.putParam("openid", "" + SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                post.putParam("token", "" + SharedPreferenceUtils.getInstance(mContext).getString("token"));
                try {
                    string= HttpUtils.getBaseDataReturn("/Company/Company/addSupplier", post);
                } catch (Exception e) {
                    if (mPromptDialog != null) {
                        mPromptDialog.dismissImmediately();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {

                // The dialog is closed and dropped before the response is checked, so it goes away
                // whether the submit succeeded or failed.
                if (mPromptDialog != null) {
                    mPromptDialog.dismissImmediately();
                    mPromptDialog.dismiss();
                    mPromptDialog=null;
                }
                if(string==null){
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("error") == 0) {
                        ToastUtil.show(mContext, "添加成功");
                        // Subscribers to AddSupplierEvent are told that a supplier was added,
                        // before the screen closes.
                        EventBus.getDefault().post(new AddSupplierEvent());
                        finish();
                    }  else {
                        ToastUtil.show(JoinSupplierEditActivity.this, jsonObject.getString("message"));
                        if (mPromptDialog != null) {
                            mPromptDialog.dismissImmediately();
                        }
                    }
                } catch (JSONException e) {
                    if (mPromptDialog != null) {
                        mPromptDialog.dismissImmediately();
                    }
                    e.printStackTrace();
                }

            }
        };
        task.execute();
    }


    /**
     * Each call uploads the single image at urls[uPimgNum - 1]. The next call is made from
     * onUiRun, so the uploads run one after another, never in parallel.
     */
    private void uploadJy() {
        UiTask task = new UiTask() {
            String string = null;
            @Override
            public void onRun() {
                BasePost post = new BasePost();
                post.putParam("openid", "" + SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                post.putParam("token", "" + SharedPreferenceUtils.getInstance(mContext).getString("token"));
                try {
                    List<FileParam> upFileParam2s = new ArrayList<>();
                    upFileParam2s.add(new FileParam("", null, BitmapUtil.compressImage(urls.get(uPimgNum-1))));
                    string = HttpUtils.getUploadFiles("/General/File/uploadSinImg", post, upFileParam2s);
                } catch (Exception e) {
                    if (mPromptDialog != null) {
                        mPromptDialog.dismissImmediately();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                if (string == null) {
                    if (mPromptDialog != null) {
                        mPromptDialog.dismissImmediately();
                    }
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("error") == 0) {
                        UploadSinImgBean bean = HttpUtils.fromJson(string, UploadSinImgBean.class);
                        if (bean == null) {
                            return;
                        }
                                upImgs.add(bean.getData().getUrl());
                                // The chain ends when every local path has a server URL. With two
                                // images: the first response gives size 1, not 2, so uPimgNum
                                // becomes 2 and the upload repeats; the second gives size 2, so
                                // the form is submitted. A failed response stops the chain and
                                // shows a message.
                                if(upImgs.size()==urls.size()){
                                    addSupplier();
                                }else {
                                    uPimgNum+=1;
                                    uploadJy();
                                }



                    } else {
                        if (mPromptDialog != null) {
                            mPromptDialog.dismissImmediately();
                        }
                        ToastUtil.show(JoinSupplierEditActivity.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    ToastUtil.show(JoinSupplierEditActivity.this, "图片上传失败,请重新上传");

                    if (mPromptDialog != null) {
                        mPromptDialog.dismissImmediately();
                    }
                    e.printStackTrace();
                }
            }
        };
        task.execute();
    }


}
