/*
 * Builds its content in code: a grey title, a row of two equal-width choices, a divider and a
 * cancel row, stacked in a vertical LinearLayout. The two choices and the cancel row share one
 * onClick, which maps the clicked view to an index for the ClickListener and then dismisses. The
 * window spans the screen width and wraps its height. It is focusable and outside-touchable, so a
 * touch outside or the back key closes it.
 */
package com.lt.net.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lt.net.R;
import com.lt.net.utils.DpUtils;

/**
 * 分享弹窗 from the bottom: 微信朋友圈 reports index 0, 微信好友 index 1, then the popup closes;
 * 取消 only closes it.
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private ClickListener clickListener;
    private TextView mMomentsView, mFriendsView, mCancelView;

    /**
     * clickListener may be null, in which case clicks only close the popup.
     */
    public SharePopupWindow(Context context, ClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        LinearLayout popupView = new LinearLayout(context);
        popupView.setOrientation(LinearLayout.VERTICAL);
        popupView.setBackgroundColor(Color.WHITE);

        TextView titleView = item(context, "分享到");
        titleView.setTextColor(Color.parseColor("#999999"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        popupView.addView(titleView);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        mMomentsView = item(context, "微信朋友圈");
        mFriendsView = item(context, "微信好友");
        // The ids come from app resources, but onClick compares view references, not ids.
        mMomentsView.setId(R.id.wxMomentsView);
        mFriendsView.setId(R.id.wxFriendsView);
        mMomentsView.setOnClickListener(this);
        mFriendsView.setOnClickListener(this);
        // Width 0 with weight 1 splits the row evenly between the two choices, each 56dp tall.
        row.addView(mMomentsView, new LinearLayout.LayoutParams(0, DpUtils.dp2px(56), 1));
        row.addView(mFriendsView, new LinearLayout.LayoutParams(0, DpUtils.dp2px(56), 1));
        popupView.addView(row);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        popupView.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.dp2px(1)));

        mCancelView = item(context, "取消");
        mCancelView.setId(R.id.shareCancelView);
        mCancelView.setOnClickListener(this);
        popupView.addView(mCancelView);

        setContentView(popupView);
    }

    /**
     * Shared styling: centered 15sp dark text with a 48dp minimum height; callers can override
     * color and size afterwards, as the title does.
     */
    private static TextView item(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setMinHeight(DpUtils.dp2px(48));
        return tv;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            if (v == mMomentsView) {
                clickListener.click(0);
            } else if (v == mFriendsView) {
                clickListener.click(1);
            }
        }
        // Dismissal follows the callback, so the listener runs while the window is still showing.
        dismiss();
    }

    private void setPopupWindow() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A background drawable is set so outside touches dismiss the window on older platform
        // versions as well.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
    }

    public interface ClickListener {
        void click(int index);
    }
}
