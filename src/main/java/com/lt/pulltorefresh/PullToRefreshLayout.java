/*
 * Lays a header and a footer text view over its first child and moves that child with the finger.
 * Touches go to the child until detectPull sees a vertical move past the touch slop at the top or
 * bottom. From then on the layout intercepts the gesture, and onTouchEvent shifts the child by
 * half the finger distance. A release past 60dp starts refresh or load-more through the listener,
 * and the isRefreshing and isLoadingMore flags keep the texts showing until the finish calls. A
 * scroll listener on the inner scrolling view also starts load-more when the content reaches its
 * end.
 */
package com.lt.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

/**
 * Wraps one scrolling child. Pulling down at the top calls refresh(); pulling up at the bottom, or
 * scrolling the content to its end, calls loadMore() while load-more is allowed. The header/footer
 * text stays until finishRefresh()/finishLoadMore().
 */
public class PullToRefreshLayout extends FrameLayout {

    /**
     * States of the current gesture. The finish methods check them so they do not hide a header or
     * footer the finger is still pulling.
     */
    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private TextView mHeaderView;
    private TextView mFooterView;
    private View mContentView;
    private View mScrollTarget;
    private BaseRefreshListener mRefreshListener;

    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    /**
     * Both values are in pixels: the system touch slop before a pull starts, and the 60dp of
     * content offset needed to trigger on release.
     */
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private float mLastY;
    private int mPullState = IDLE;
    /**
     * Content translation in pixels: positive while pulling down, negative while pulling up, zero
     * when idle.
     */
    private float mOffset;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = dp(60);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must be inflated from XML with the content as its first child. The header and
        // footer are added after it so they draw on top.
        mContentView = getChildAt(0);
        mHeaderView = indicator("下拉刷新", Gravity.TOP);
        mFooterView = indicator("上拉加载更多", Gravity.BOTTOM);
        addView(mHeaderView);
        addView(mFooterView);
        mScrollTarget = findScrollTarget(mContentView);
        if (mScrollTarget != null) {
            // 滚动到底部时自动加载更多
            mScrollTarget.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Fires only outside a drag, and only when the view can still scroll up but
                    // not down. Content shorter than the screen cannot scroll either way, so it
                    // never loads on its own.
                    if (mPullState == IDLE && v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
                        startLoadMore(false);
                    }
                }
            });
        }
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.mRefreshListener = refreshListener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * 自动刷新: shows the header and calls refresh() once the current message has finished.
     */
    public void autoRefresh() {
        // The flag and header are set at once. refresh() is posted so it runs after the current
        // message, for example after the caller's onCreate.
        isRefreshing = true;
        showHeader("正在刷新...");
        post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshListener != null) {
                    mRefreshListener.refresh();
                }
            }
        });
    }

    public void finishRefresh() {
        isRefreshing = false;
        // While a pull-down is in progress the touch code owns the header. It hides the header on
        // release because isRefreshing is now false.
        if (mHeaderView != null && mPullState != PULL_DOWN) {
            mHeaderView.setVisibility(GONE);
        }
    }

    public void finishLoadMore() {
        isLoadingMore = false;
        if (mFooterView != null && mPullState != PULL_UP) {
            mFooterView.setVisibility(GONE);
        }
    }

    /**
     * 用户下拉松手: always refreshes, even if an earlier refresh never finished.
     */
    private void startRefresh() {
        isRefreshing = true;
        showHeader("正在刷新...");
        if (mRefreshListener != null) {
            mRefreshListener.refresh();
        }
    }

    /**
     * 上拉松手 (userPull) or the content scrolled to its end; the latter only when no load is
     * running.
     */
    private void startLoadMore(boolean userPull) {
        // canLoadMore blocks both cases, but isLoadingMore blocks only the scroll case. A user
        // pull past the trigger therefore calls loadMore() even while a load is running.
        if (!canLoadMore || (!userPull && isLoadingMore)) {
            return;
        }
        isLoadingMore = true;
        mFooterView.setText("正在加载...");
        mFooterView.setVisibility(VISIBLE);
        mFooterView.bringToFront();
        if (mRefreshListener != null) {
            mRefreshListener.loadMore();
        }
    }

    private void showHeader(String text) {
        if (mHeaderView != null) {
            mHeaderView.setText(text);
            mHeaderView.setVisibility(VISIBLE);
            mHeaderView.bringToFront();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a MOVE can take over the gesture. DOWN resets the state so each gesture starts
        // idle.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mPullState = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                return detectPull(ev);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Idle here means onInterceptTouchEvent detected no drag, which happens when no child took
        // the DOWN event.
        if (mPullState == IDLE) {
            // 没有子View消费的触摸(例如空列表)也可以下拉/上拉
            if (action == MotionEvent.ACTION_DOWN) {
                mDownY = event.getY();
                mLastY = mDownY;
                // Returning true for DOWN keeps the following MOVE events coming to this layout.
                return true;
            }
            // A MOVE that starts a pull falls through to the switch. Its delta is zero because
            // detectPull has just set mLastY.
            if (action != MotionEvent.ACTION_MOVE || !detectPull(event)) {
                return true;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // 阻尼: 内容只跟手指移动一半的距离
                mOffset += (event.getY() - mLastY) / 2f;
                mLastY = event.getY();
                if (mPullState == PULL_DOWN) {
                    // Clamping stops a pull-down from turning into an upward offset when the
                    // finger comes back past its start. The pull-up branch clamps the other way.
                    mOffset = Math.max(0, mOffset);
                    showHeader(mOffset >= mTriggerDistance ? "释放立即刷新" : "下拉刷新");
                } else {
                    mOffset = Math.min(0, mOffset);
                    mFooterView.setText(-mOffset >= mTriggerDistance ? "释放加载更多" : "上拉加载更多");
                    mFooterView.setVisibility(VISIBLE);
                    mFooterView.bringToFront();
                }
                moveContent(mOffset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The state is saved and then reset to idle before the start calls. That way, a
                // finishRefresh or finishLoadMore called from inside the listener can hide the
                // views.
                int state = mPullState;
                // CANCEL never triggers, whatever the distance.
                boolean reached = Math.abs(mOffset) >= mTriggerDistance && action == MotionEvent.ACTION_UP;
                mPullState = IDLE;
                // moveContent(0) also resets mOffset, so the next drag starts from zero.
                moveContent(0);
                if (state == PULL_DOWN) {
                    if (reached) {
                        startRefresh();
                    } else if (!isRefreshing) {
                        mHeaderView.setVisibility(GONE);
                    } else {
                        mHeaderView.setText("正在刷新...");
                    }
                } else {
                    if (reached) {
                        startLoadMore(true);
                    } else if (!isLoadingMore) {
                        mFooterView.setVisibility(GONE);
                    } else {
                        mFooterView.setText("正在加载...");
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * 手指移动超过 touchSlop: 在顶部向下拉 -> 下拉刷新, 在底部向上拉 -> 上拉加载
     */
    private boolean detectPull(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        // dy is measured from the DOWN point. With a slop of 16px and the child at its top, a move
        // 20px down starts PULL_DOWN, while a 10px move starts nothing.
        if (dy > mTouchSlop && canRefresh && !canChildScroll(-1)) {
            mPullState = PULL_DOWN;
        } else if (dy < -mTouchSlop && canLoadMore && !canChildScroll(1)) {
            mPullState = PULL_UP;
        } else {
            return false;
        }
        // The offset starts from the current point, so the slop distance already moved is not
        // added to the content shift.
        mLastY = ev.getY();
        mOffset = 0;
        return true;
    }

    private void moveContent(float offset) {
        mOffset = offset;
        if (mContentView != null) {
            mContentView.setTranslationY(offset);
        }
    }

    private boolean canChildScroll(int direction) {
        View target = mScrollTarget != null ? mScrollTarget : mContentView;
        return target != null && target.canScrollVertically(direction);
    }

    /**
     * The child itself, or the first scrolling view inside it.
     */
    private static View findScrollTarget(View view) {
        if (view == null) {
            return null;
        }
        // Searches depth-first in child order and the first matching view wins, so a layout with
        // several lists only watches the first.
        if (view instanceof ScrollingView || view instanceof ScrollView || view instanceof AbsListView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollTarget(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private TextView indicator(String text, int gravity) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
        tv.setVisibility(GONE);
        // 40dp tall at the top or bottom edge of this FrameLayout, and hidden until a pull or a
        // start call shows it.
        tv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40), gravity));
        return tv;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
