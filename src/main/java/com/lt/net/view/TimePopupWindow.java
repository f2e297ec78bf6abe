/*
 * Builds the picker in code: a title bar with a close button, above two side-by-side lists. The
 * left list takes a third of the width, and the right list is a two-column grid taking two thirds.
 * All labels live in one list: index 0 is 全天推送, and indices 1 to 25 are 00:00 to 24:00. A left
 * click either reports 全天推送 and closes, or stores the start and fills the right grid with every
 * later hour. A right click joins start and end and closes, while the close button dismisses
 * without reporting.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.adapter.LeftTimeSelectAdapter;
import com.lt.net.adapter.RightTimeSelectAdapter;
import com.lt.net.utils.DpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送时间弹窗, AddressPopupWindow's sibling. The left column lists "全天推送" and the start hours
 * (LeftTimeSelectAdapter shows every entry but the last, so 24:00 is never a start); picking a start
 * fills the right column with the later hours. The listener gets "全天推送" or "08:00-18:00".
 */
public class TimePopupWindow extends PopupWindow implements View.OnClickListener, LeftTimeSelectAdapter.OnLeftOnClickListenter, RightTimeSelectAdapter.OnRightOnClickListenter {

    private static final String ALL_DAY = "全天推送";

    private View mPopupView;
    private LeftTimeSelectAdapter leftAdapter;
    private RightTimeSelectAdapter rightAdapter;
    private RecyclerView mLeftRecyclerView, mRightRecyclerView;
    private Context mContext;
    /**
     * Shared by both adapters' callbacks: index 0 is ALL_DAY, and index i+1 is hour i.
     */
    private List<String> times;
    /**
     * Null until a start hour is picked; onRightClick reports nothing while it is null.
     */
    private String startTime;
    private int height;

    public TimePopupWindow(Context context, int height) {
        super(context);
        this.height = height;
        this.mContext = context;
        init(mContext);
        setPopupWindow();
    }

    private void init(Context context) {
        // 全天推送, 00:00 ... 24:00
        times = new ArrayList<>();
        times.add(ALL_DAY);
        // i <= 24 includes 24:00 too, giving 25 hour entries and 26 entries in total.
        for (int i = 0; i <= 24; i++) {
            times.add(String.format("%02d:00", i));
        }

        LinearLayout popupView = new LinearLayout(context);
        popupView.setOrientation(LinearLayout.VERTICAL);
        popupView.setBackgroundColor(Color.WHITE);

        RelativeLayout titleLayout = new RelativeLayout(context);
        TextView titleView = new TextView(context);
        titleView.setText("推送时间");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.parseColor("#333333"));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleLayout.addView(titleView, titleParams);
        TextView closeView = new TextView(context);
        closeView.setText("✕");
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        closeView.setGravity(Gravity.CENTER);
        closeView.setOnClickListener(this);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(DpUtils.dp2px(48), ViewGroup.LayoutParams.MATCH_PARENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleLayout.addView(closeView, closeParams);
        popupView.addView(titleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.dp2px(48)));

        // Leaves room for five 56dp rows, like AddressPopupWindow.
        int listHeight = Math.max(DpUtils.dp2px(200), height - DpUtils.dp2px(56) * 5);
        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(LinearLayout.HORIZONTAL);
        mLeftRecyclerView = new RecyclerView(context);
        mRightRecyclerView = new RecyclerView(context);
        mLeftRecyclerView.setId(R.id.leftRecyclerView);
        mRightRecyclerView.setId(R.id.rightRecyclerView);
        // Weights 1 and 2 give the left column a third of the width. Both columns get listHeight:
        // for example, height 2000px at density 3 gives 2000 - 5*168 = 1160px, and the 200dp floor
        // (600px) applies when the caller's height is small.
        lists.addView(mLeftRecyclerView, new LinearLayout.LayoutParams(0, listHeight, 1));
        lists.addView(mRightRecyclerView, new LinearLayout.LayoutParams(0, listHeight, 2));
        popupView.addView(lists);
        mPopupView = popupView;

        // onLeftClick treats its position as an index into this same times list.
        leftAdapter = new LeftTimeSelectAdapter(mContext, times);
        leftAdapter.setOnLeftOnClickListenter(this);
        mLeftRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLeftRecyclerView.setAdapter(leftAdapter);
        // The right grid stays empty until a start hour is chosen.
        rightAdapter = new RightTimeSelectAdapter(mContext, new ArrayList<String>());
        rightAdapter.setOnRightOnClickListenter(this);
        mRightRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Adds 10dp below each end-time cell and no side gaps; includeEdge false keeps the first
        // row flush with the top.
        mRightRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(10), false));
        mRightRecyclerView.setAdapter(rightAdapter);
    }

    @Override
    public void onClick(View view) {
        // Only the close button is registered with this listener, so a click here closes without a
        // result.
        dismiss();
    }

    @Override
    public void onLeftClick(int position) {
        leftAdapter.setSelection(position);
        if (position == 0) {
            // 全天推送 needs no end time.
            if (onItemClickListenter != null) {
                onItemClickListenter.onClick(ALL_DAY);
            }
            dismiss();
            return;
        }
        startTime = times.get(position);
        // The end time is any later hour, up to 24:00.
        rightAdapter.setList(new ArrayList<>(times.subList(position + 1, times.size())));
    }

    @Override
    public void onRightClick(String item) {
        if (onItemClickListenter != null && startTime != null) {
            // For example, start 09:00 and item 12:00 report 09:00-12:00.
            onItemClickListenter.onClick(startTime + "-" + item);
        }
        // Closes even when no start was stored, in which case the click reports nothing.
        dismiss();
    }

    private void setPopupWindow() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(mPopupView);
        this.setFocusable(true);
        // The transparent background lets outside touches dismiss the window on older platform
        // versions too.
        this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.setOutsideTouchable(true);
    }

    /**
     * Optional; when it is null, selections still close the popup but report nothing.
     */
    private OnItemClickListenter onItemClickListenter;

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter) {
        this.onItemClickListenter = onItemClickListenter;
    }

    public interface OnItemClickListenter {
        void onClick(String time);
    }
}
