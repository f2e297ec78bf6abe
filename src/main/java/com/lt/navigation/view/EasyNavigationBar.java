/*
 * Builds a vertical layout with a weighted fragment container, a 1px divider and a fixed-height
 * row of tabs, and it switches fragments when a tab is clicked. The builder setters only store
 * values. build() creates the views from them, fills four per-tab view lists indexed by tab
 * position, removes stale tagged fragments and selects tab 0. selectTab, setHintPoint and
 * setMsgPointCount all read those lists, so they do nothing for any position until build() has
 * run. The container id and the "tab"+index tags tie each tab to its fragment in the
 * FragmentManager.
 */
package com.lt.navigation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏: the fragment container above and one tab (icon, title, red dot, count badge) per
 * fragment below. Set up with the builder methods, then build(); tab 0 is shown first. A tab's
 * fragment is added on its first selection and hidden, not removed, when another tab is chosen.
 */
public class EasyNavigationBar extends LinearLayout {

    /**
     * The tab count comes from titleItems alone. The icon arrays and fragmentList may be shorter;
     * the tabs past their ends get no icon or no fragment.
     */
    private String[] titleItems = new String[0];
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * When this is null the bar still works as plain tabs, because the fragment transactions in
     * build() and selectTab are both skipped.
     */
    private FragmentManager fragmentManager;
    private float tabTextSize = 12;
    private int normalTextColor = Color.parseColor("#666666");
    private int selectTextColor = Color.parseColor("#333333");
    private int navigationBackground = Color.WHITE;
    /**
     * Held in dp and converted in build(); for example, 60 at density 2.75 gives a 165px row.
     */
    private float navigationHeight = 60;

    private FrameLayout mContentLayout;
    private LinearLayout mNavigationLayout;
    /**
     * The four lists are filled together in createTab, so index i of each list holds the views of
     * tab i.
     */
    private final List<ImageView> mIconViews = new ArrayList<>();
    private final List<TextView> mTitleViews = new ArrayList<>();
    private final List<View> mHintPoints = new ArrayList<>();
    private final List<TextView> mMsgPoints = new ArrayList<>();
    /**
     * -1 means no tab is selected. selectTab compares against it so that clicking the current tab
     * again runs no fragment transaction.
     */
    private int mSelectPosition = -1;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    /**
     * @param tabTextSize sp
     */
    public EasyNavigationBar tabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
        return this;
    }

    public EasyNavigationBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public EasyNavigationBar navigationBackground(int navigationBackground) {
        this.navigationBackground = navigationBackground;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * @param navigationHeight dp
     */
    public EasyNavigationBar navigationHeight(int navigationHeight) {
        this.navigationHeight = navigationHeight;
        return this;
    }

    public EasyNavigationBar build() {
        // Clearing everything lets build() run again after the setters change without duplicating
        // tabs. Resetting to -1 makes selectTab(0) below treat tab 0 as a new selection.
        removeAllViews();
        mIconViews.clear();
        mTitleViews.clear();
        mHintPoints.clear();
        mMsgPoints.clear();
        mSelectPosition = -1;

        mContentLayout = new FrameLayout(getContext());
        // FragmentTransaction.add needs a container id, and a fixed framework id gives the
        // container one without declaring an id resource.
        mContentLayout.setId(android.R.id.tabcontent);
        // A height of 0 with weight 1 lets the container take whatever height the divider and the
        // tab row leave.
        addView(mContentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mNavigationLayout = new LinearLayout(getContext());
        mNavigationLayout.setOrientation(HORIZONTAL);
        mNavigationLayout.setBackgroundColor(navigationBackground);
        addView(mNavigationLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(navigationHeight)));

        for (int i = 0; i < titleItems.length; i++) {
            // Equal weights split the width evenly; for example, four titles on a 360dp-wide bar
            // give 90dp per tab.
            mNavigationLayout.addView(createTab(i), new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // A fragment already registered under "tabN" that is not the list's Nth instance, such as
        // one restored by the FragmentManager, is removed so the new instance does not stack over
        // it. This transaction is committed before the one in selectTab, so the removal is applied
        // first.
        if (fragmentManager != null) {
            FragmentTransaction stale = fragmentManager.beginTransaction();
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment old = fragmentManager.findFragmentByTag("tab" + i);
                if (old != null && old != fragmentList.get(i)) {
                    stale.remove(old);
                }
            }
            stale.commitAllowingStateLoss();
        }
        // Does nothing when titleItems is empty, because selectTab rejects position 0 when there
        // are no tabs.
        selectTab(0);
        return this;
    }

    /**
     * The final position is captured by the click listener, so each tab selects itself.
     */
    private View createTab(final int position) {
        FrameLayout tab = new FrameLayout(getContext());
        tab.setClickable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(position);
            }
        });

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        // The icon image is set only in selectTab, so every icon is blank until build() selects
        // tab 0.
        content.addView(icon, new LayoutParams(dp(22), dp(22)));
        TextView title = new TextView(getContext());
        title.setText(titleItems[position]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        title.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(3);
        content.addView(title, titleParams);
        tab.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 红点
        View hintPoint = new View(getContext());
        hintPoint.setBackground(redBackground());
        hintPoint.setVisibility(GONE);
        // FrameLayout adds the left margin to the centred position. The 8dp dot therefore sits
        // 14dp right of the tab's centre, just past the 22dp icon's right edge at 11dp, and 4dp
        // below the top.
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        hintParams.topMargin = dp(4);
        hintParams.leftMargin = dp(14);
        tab.addView(hintPoint, hintParams);

        // 消息数
        TextView msgPoint = new TextView(getContext());
        msgPoint.setBackground(redBackground());
        msgPoint.setTextColor(Color.WHITE);
        msgPoint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        msgPoint.setGravity(Gravity.CENTER);
        msgPoint.setMinWidth(dp(16));
        msgPoint.setPadding(dp(4), 0, dp(4), 0);
        msgPoint.setVisibility(GONE);
        // The count sits 22dp right of centre, 2dp from the top, 16dp tall and at least 16dp wide.
        // A single digit gives a round badge, and "99+" widens it sideways.
        FrameLayout.LayoutParams msgParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        msgParams.topMargin = dp(2);
        msgParams.leftMargin = dp(22);
        tab.addView(msgPoint, msgParams);

        mIconViews.add(icon);
        mTitleViews.add(title);
        mHintPoints.add(hintPoint);
        mMsgPoints.add(msgPoint);
        return tab;
    }

    /**
     * Shows the fragment of the tab and highlights its icon and title.
     */
    public void selectTab(int position) {
        // Out-of-range positions are ignored, and so is any call made before build().
        if (position < 0 || position >= mTitleViews.size()) {
            return;
        }
        // Every tab is redrawn, not only the old and new ones, so the highlight is also correct on
        // the first call after build().
        for (int i = 0; i < mTitleViews.size(); i++) {
            boolean selected = i == position;
            int[] icons = selected ? selectIconItems : normalIconItems;
            // A tab past the end of an icon array keeps whatever image it had.
            if (i < icons.length) {
                mIconViews.get(i).setImageResource(icons[i]);
            }
            mTitleViews.get(i).setTextColor(selected ? selectTextColor : normalTextColor);
        }
        // Only the chosen fragment is shown, or added with tag "tab"+index on its first selection;
        // that is the tag build() looks up. Every other added fragment is hidden rather than
        // removed, so its view and state stay in memory.
        if (position != mSelectPosition && fragmentManager != null && position < fragmentList.size()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment fragment = fragmentList.get(i);
                if (i == position) {
                    if (fragment.isAdded()) {
                        transaction.show(fragment);
                    } else {
                        transaction.add(mContentLayout.getId(), fragment, "tab" + i);
                    }
                } else if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        // Updated even when no transaction ran, so a later selection of any other tab still
        // triggers one.
        mSelectPosition = position;
    }

    /**
     * 红点提示: hiding it also hides the message count (MainActivity hides the badge this way when the count is gone)
     */
    public void setHintPoint(int position, boolean isShow) {
        if (position < 0 || position >= mHintPoints.size()) {
            return;
        }
        mHintPoints.get(position).setVisibility(isShow ? VISIBLE : GONE);
        if (!isShow) {
            mMsgPoints.get(position).setVisibility(GONE);
        }
    }

    /**
     * 消息数: 0 hides the badge, more than 99 shows "99+".
     */
    public void setMsgPointCount(int position, long count) {
        if (position < 0 || position >= mMsgPoints.size()) {
            return;
        }
        TextView msgPoint = mMsgPoints.get(position);
        // Negative counts are hidden as well, and hiding the count does not bring the dot back.
        if (count <= 0) {
            msgPoint.setVisibility(GONE);
        } else {
            msgPoint.setText(count > 99 ? "99+" : String.valueOf(count));
            msgPoint.setVisibility(VISIBLE);
            // The count replaces the plain dot.
            mHintPoints.get(position).setVisibility(GONE);
        }
    }

    private GradientDrawable redBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#FF3B30"));
        // The 8dp radius is half the 16dp badge height, which gives the count badge fully rounded
        // ends.
        drawable.setCornerRadius(dp(8));
        return drawable;
    }

    private int dp(float dp) {
        // The cast truncates; for example, 22dp at density 2.75 is 60.5px and becomes 60.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
