/*
 * Shows an update prompt on the shared dialog_base_hint layout, centred and dp_300 wide, with the
 * new version code taken from the bean. A tap on 立即更新 only reports to the listener, so the caller
 * decides what updating does. When force is 1, the cancel button and its divider are hidden and
 * the confirm tap leaves the dialog open, so no button closes it.
 */
package com.lt.net.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lt.net.R;
import com.lt.net.entity.GetUpdateInfoBean;

/**
 * 版本更新提示框 (same layout as BaseHintDialog): shows the new version, "立即更新" calls the
 * listener. A forced update (force == 1) has no "以后再说" and stays open after the tap.
 */
public class UpApkDialog extends Dialog {
    private TextView tvCancel, tvQueDing, tvHint, tvTitle;
    private View viewLine;
    private Activity context;
    private GetUpdateInfoBean.DataBean bean;
    private ClickListener clickListener;

    /**
     * The bean must be non-null, because onCreate reads getForce and getVersion_code from it
     * without a check. The Activity is kept so its resources can give the dialog width.
     */
    public UpApkDialog(Activity context, GetUpdateInfoBean.DataBean bean, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.bean = bean;
        this.clickListener = clickListener;
    }

    private void findViews() {
        tvHint = findViewById(R.id.tvHint);
        tvTitle = findViewById(R.id.tvTitle);
        tvCancel = findViewById(R.id.tvCancel);
        tvQueDing = findViewById(R.id.tvQueDing);
        viewLine = findViewById(R.id.viewLine);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_hint);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) context.getResources().getDimension(R.dimen.dp_300); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        findViews();
        // Only the value 1 counts as forced; any other value, 0 included, gives the optional
        // prompt with both buttons.
        final boolean force = bean.getForce() == 1;
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("发现新版本");
        tvHint.setText("最新版本号: " + bean.getVersion_code() + (force ? "\n本次为强制更新, 请更新后使用" : "\n是否立即更新?"));
        tvCancel.setText("以后再说");
        tvQueDing.setText("立即更新");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For an optional update the dialog closes before the callback runs. For a forced
                // one nothing closes it, so every further tap calls click() again.
                if (!force) {
                    dismiss();
                }
                if (clickListener != null) {
                    clickListener.click();
                }
            }
        });
        if (force) {
            tvCancel.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
    }

    public interface ClickListener {
        void click();
    }
}
