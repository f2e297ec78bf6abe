/*
 * Shows the customer-service WeChat QR code and ID fetched from the server. The user can copy the
 * ID, share a link to WeChat, or long-press the QR code to save it to the photo gallery.
 * get_wx_ewm fills imgURl and wxh, which the save and copy actions read later; until a fetch
 * succeeds, wxh stays empty and imgURl null. Saving runs on a worker thread that downloads the
 * image with returnBitMap, writes it with saveImageToPhotos, and reports each stage through
 * mHandler's toasts.
 */
package com.lt.net.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.base.BaseActivity;
import com.lt.net.entity.Get_wx_ewmBean;
import com.lt.net.okhttp.BasePost;
import com.lt.net.okhttp.HttpUtils;
import com.lt.net.okhttp.NetworkUtil;
import com.lt.net.okhttp.UiTask;
import com.lt.net.utils.ShareTools;
import com.lt.net.utils.StringUtil;
import com.lt.net.utils.ToastUtil;
import com.lt.net.utils.image.ImageShow;
import com.lt.net.view.BaseHintDialog;
import com.lt.net.view.SharePopupWindow;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactServiceActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {

    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;

    @Override
    protected void initData() {
        // Same status-bar spacer sizing as the other screens; the title bar's save button is
        // hidden here.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        params.height = statusBarHeight;
        mView.setLayoutParams(params);
        mSaveTextView.setVisibility(View.GONE);
        mTitleTextView.setText("客服微信");
        // Starts the fetch; ivWX and tvWxh are filled in only when it returns with data.
        get_wx_ewm();
        ivWX.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Both storage permissions are requested on every long press, and the save dialog
                // appears only once they are granted.
                AndPermission.with(ContactServiceActivity.this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(new com.yanzhenjie.permission.Action() {
                            @Override
                            public void onAction(@NonNull List<String> permissions) {
                                baseHintDialog = new BaseHintDialog(mContext, "是否保存图片?", new BaseHintDialog.ClickListener() {
                                    @Override
                                    public void click() {
                                        // Download and file writing run off the main thread; their
                                        // results reach the UI only as messages to mHandler.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mHandler.obtainMessage(SAVE_BEGIN).sendToTarget();
                                                Bitmap myBitmap = returnBitMap(imgURl);
                                                // A null bitmap (bad URL, network error or
                                                // undecodable data) saves nothing and reports the
                                                // failure.
                                                if (myBitmap != null)
                                                    saveImageToPhotos(mContext, myBitmap);
                                                else
                                                    mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                                            }
                                        }).start();
                                    }
                                });
                                baseHintDialog.show();
                            }
                        })
                        .onDenied(new com.yanzhenjie.permission.Action() {
                            @Override
                            public void onAction(@NonNull List<String> permissions) {
                                // On denial the user is asked to enable file access and is sent to
                                // this app's system settings page, found through its package name.
                                Toast.makeText(ContactServiceActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }).start();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_contact_service;
    }


    @Override
    public void onDismiss() {
        //设置屏幕为不透明
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Undoes the 0.4 dimming applied when the share popup opened; this activity is the popup's
        // dismiss listener, so it runs on every dismissal.
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    @Override
    @OnClick({R.id.shareTextView, R.id.imageOnClickView, R.id.tvFz})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageOnClickView:
                finish();
                break;
            case R.id.shareTextView:
                SharePopupWindow popupWindow = new SharePopupWindow(mContext, new SharePopupWindow.ClickListener() {
                    @Override
                    public void click(int position) {
                        // Position 0 calls the Moments share; every other position calls the
                        // friends share.
                        if (position == 0)
                            ShareTools.getInstance(ContactServiceActivity.this).shareToWxMoments("示例平台", "示例平台", "http://app.example/home/index/down", "");
                        else
                            ShareTools.getInstance(ContactServiceActivity.this).shareToWxFriends("分享", StringUtil.getString("示例平台"), "http://app.example/home/index/down", "");
                    }
                });
                popupWindow.setOnDismissListener(this);
                popupWindow.showAtLocation(mLinearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Dims the window behind the popup; onDismiss restores full opacity.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.4f;
                getWindow().setAttributes(params);
                break;
            case R.id.tvFz:
                // wxh starts as an empty string, so the copy does nothing until a fetch has set a
                // non-empty ID.
                if (!StringUtil.isEmpty(wxh)) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", wxh));
                    ToastUtil.show(this, "复制成功");
                }
                break;
        }
    }


    @BindView(R.id.ivWX)
    ImageView ivWX;
    @BindView(R.id.tvWxh)
    TextView tvWxh;

    private PromptDialog mPromptDialog;
    /**
     * QR image address from the last successful fetch, read later by the save thread.
     */
    private String imgURl;
    private String wxh = "";

    private void get_wx_ewm() {
        // The loading dialog is created on the first fetch and reused afterwards.
        if (mPromptDialog == null) {
            mPromptDialog = new PromptDialog(this);
        }
        if (mPromptDialog != null) mPromptDialog.showLoading("加载中");
        new UiTask() {
            // Written by onRun and read by onUiRun; it stays null when there is no network or the
            // request throws.
            String result = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                try {
                    // Without a connection no request is made and result stays null.
                    if (NetworkUtil.getNetWorkStatus(ContactServiceActivity.this))
                        result = HttpUtils.getBaseDataReturn("/Company/Company/get_wx_ewm", basePost);
                    else ToastUtil.show(ContactServiceActivity.this, "请先连接网络");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                // A null result leaves the views unchanged.
                if (result == null) return;
                if (mPromptDialog != null) {
                    mPromptDialog.dismissImmediately();
                    mPromptDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A non-zero error code shows the server's message field; a missing key or
                    // malformed text throws JSONException, which is only printed.
                    if (jsonObject.getInt("error") == 0) {
                        Get_wx_ewmBean bean = HttpUtils.fromJson(result, Get_wx_ewmBean.class);
                        // Checking both the bean and its data avoids a null dereference when an
                        // error-free reply carries no data; the user sees a failure toast instead.
                        if (bean == null || bean.getData() == null) {
                            ToastUtil.show(ContactServiceActivity.this, "加载数据失败！");
                            return;
                        }
                        // imgURl and wxh are kept in fields for the later save and copy actions.
                        imgURl = bean.getData().getEwm();
                        ImageShow.showImg(imgURl, mContext, ivWX);
                        wxh = bean.getData().getWx();
                        tvWxh.setText("微信号:" + StringUtil.getString(wxh));
                    } else {
                        ToastUtil.show(ContactServiceActivity.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    //保存图片到相册Handler
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each what value is one of the SAVE_ constants below, posted by the worker thread;
            // any other value is ignored.
            switch (msg.what) {
                case SAVE_SUCCESS:
                    ToastUtil.show(mContext, "图片保存成功,请到相册查找");
                    break;
                case SAVE_FAILURE:
                    ToastUtil.show(mContext, "图片保存失败,请稍后再试...");
                    break;
                case SAVE_BEGIN:
                    ToastUtil.show(mContext, "开始保存图片...");
                    break;
            }
        }
    };
    /**
     * Message codes for mHandler; they only need to differ from each other.
     */
    private final static int SAVE_SUCCESS = 0;
    private final static int SAVE_FAILURE = 1;
    private final static int SAVE_BEGIN = 2;


    /**
     * Runs on the worker thread. It writes the bitmap as a quality-100 JPEG into a folder under
     * external storage, adds it to the system gallery, then asks the media scanner to index it.
     * The file name is the current time in milliseconds, so saves made in different milliseconds
     * get different files.
     */
    private void saveImageToPhotos(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "示例平台");
        // mkdir creates only this one folder, not any missing parent.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";

        File file = new File(appDir, fileName);
        // Write errors are only printed; the method still goes on to the gallery step.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 其次把文件插入到系统图库
        try {
            // If the file cannot be found here, failure is reported and the scan broadcast is
            // skipped.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        // Success is reported only after all three steps have run.
        mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
    }
    //通过网址读取bitmap
    public static final Bitmap returnBitMap(String url) {
        // Returns the decoded image, or null when the URL is malformed, the connection or read
        // fails, or the data cannot be decoded.
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url)
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            try {
                // The inner finally closes the stream even if decoding throws; the outer finally
                // then disconnects.
                return BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        return null;
    }

    /**
     * Kept so onDestroy can dismiss a dialog that is still open when the activity goes away.
     */
    private BaseHintDialog baseHintDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseHintDialog != null) {
            baseHintDialog.dismiss();
            baseHintDialog = null;
        }
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    public void createPresenter() {

    }
}
