package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for me.leefeng.promptlibrary.PromptDialog (PromptLibrary, not served by Maven Central).
 * A real android Dialog over the activity: loading (spinner + text, stays until dismissed),
 * success / error (icon + text, closes itself after a moment) and a warn alert with buttons.
 */
public class PromptDialog {

    // 成功/失败提示自动消失的时间
    private static final long AUTO_DISMISS_MS = 1500;

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Dialog mDialog;

    private final Runnable mAutoDismiss = new Runnable() {
        @Override
        public void run() {
            dismissImmediately();
        }
    };

    public PromptDialog(Activity activity) {
        this.mActivity = activity;
    }

    public void showLoading(String text) {
        LinearLayout box = box();
        ProgressBar progressBar = new ProgressBar(mActivity);
        box.addView(progressBar, new LinearLayout.LayoutParams(dp(36), dp(36)));
        box.addView(message(text));
        show(box, false);
    }

    public void showSuccess(String text) {
        showIcon("✓", text);
    }

    public void showError(String text) {
        showIcon("✕", text);
    }

    /**
     * The withAnim flag is ignored in this stub, which shows the same self-closing error box as
     * showError(text); in PromptLibrary the flag chooses whether the dialog animates.
     */
    public void showError(String text, boolean withAnim) {
        showIcon("✕", text);
    }

    public void showWarnAlert(String text, PromptButton... buttons) {
        LinearLayout box = box();
        box.addView(icon("!"));
        box.addView(message(text));
        LinearLayout row = new LinearLayout(mActivity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = dp(12);
        for (final PromptButton button : buttons) {
            TextView tv = new TextView(mActivity);
            tv.setText(button.getText());
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(dp(8), dp(10), dp(8), dp(10));
            tv.setClickable(true);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissImmediately();
                    if (button.getListener() != null) {
                        button.getListener().onClick(button);
                    }
                }
            });
            row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        box.addView(row, rowParams);
        show(box, false);
    }

    /**
     * In this stub dismiss closes at once, exactly like dismissImmediately; in PromptLibrary
     * dismiss plays the closing animation first and only dismissImmediately skips it.
     */
    public void dismiss() {
        dismissImmediately();
    }

    public void dismissImmediately() {
        mHandler.removeCallbacks(mAutoDismiss);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void showIcon(String icon, String text) {
        LinearLayout box = box();
        box.addView(icon(icon));
        box.addView(message(text));
        show(box, true);
    }

    private void show(View content, boolean autoDismiss) {
        mHandler.removeCallbacks(mAutoDismiss);
        if (mActivity.isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new Dialog(mActivity);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        if (autoDismiss) {
            mHandler.postDelayed(mAutoDismiss, AUTO_DISMISS_MS);
        }
    }

    private LinearLayout box() {
        LinearLayout box = new LinearLayout(mActivity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setMinimumWidth(dp(120));
        box.setPadding(dp(20), dp(16), dp(20), dp(12));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(8));
        box.setBackground(bg);
        return box;
    }

    private TextView icon(String icon) {
        TextView tv = new TextView(mActivity);
        tv.setText(icon);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private TextView message(String text) {
        TextView tv = new TextView(mActivity);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dp(8), 0, 0);
        return tv;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mActivity.getResources().getDisplayMetrics());
    }
}
