/*
 * Builds its children in code: a ViewPager that fills the frame, and over its bottom edge a bar
 * holding a title, a row of dots and a page number. Setters only store options and return this for
 * chaining. start() installs the adapter, builds the indicators from the stored style and images,
 * shows page 0 and schedules autoplay. A main-looper handler runs the autoplay task, which is
 * cancelled on detach and posted again on attach once start() has run. Each page change, whether
 * from a swipe or from autoplay, goes through showPosition, which repaints the dots, number and
 * title.
 */
package com.lt.net.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图 (youth banner 1.x style API): images in a ViewPager that advances every delayTime while
 * autoplay is on, with dot indicators and optional titles. Styles: 0 none, 1 dots, 2 number,
 * 3 number + title, 4 dots + title, 5 dots + title inside; indicator gravity 5 left, 6 centre,
 * 7 right.
 */
public class Banner extends FrameLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    private final TextView mNumView;
    private final TextView mTitleView;
    /**
     * Bound to the main looper, so the autoplay task runs on the UI thread where the pager may be
     * touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private List<?> mImages = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private GlideImageLoader mImageLoader;
    private OnBannerListener mListener;
    /**
     * Style and gravity are read when start() builds the indicators. hasTitle also reads the style
     * on every page change.
     */
    private int mBannerStyle = 1;
    private int mIndicatorGravity = 6;
    private boolean isShowTitle = true;
    private boolean isAutoPlay = true;
    private int mDelayTime = 2000;
    private boolean isStarted = false;

    /**
     * Advances one page and reposts itself. The modulo wraps the last page back to the first: with
     * 3 images, page 2 goes to (2 + 1) % 3 = 0. With one image, or with autoplay turned off, the
     * task stops reposting, so isAutoPlay(false) ends the cycle at the next tick.
     */
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mImages.size();
            if (count > 1 && isAutoPlay) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // Gives the pager a unique id inside this layout, which ViewPager uses when it saves and
        // restores its state.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(dp(10), dp(6), dp(10), dp(6));
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleView.setSingleLine(true);
        // Weight 1 at width 0 lets the title take whatever space the indicators leave.
        // buildIndicator resets this when no title is shown.
        bottom.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottom.addView(mIndicatorLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mNumView = new TextView(context);
        mNumView.setTextColor(Color.WHITE);
        mNumView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        bottom.addView(mNumView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added after the pager, so the bar is drawn over the bottom edge of the images.
        addView(bottom, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        // 手指点的是每页的图片；对 Banner 本身的点击（如无障碍点击）算作点当前这一页
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnBannerClick(mViewPager.getCurrentItem());
                }
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(GlideImageLoader imageLoader) {
        this.mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.mImages = images == null ? new ArrayList<>() : images;
        return this;
    }

    /**
     * The transformer class needs an accessible no-argument constructor. If creating it fails, the
     * stack trace is printed and the pager keeps its previous transformer.
     */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mViewPager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.mTitles = titles == null ? new ArrayList<String>() : titles;
        return this;
    }

    /**
     * Unlike the other setters, this one repaints at once when start() has already run.
     */
    public Banner setShowTitle(boolean showTitle) {
        this.isShowTitle = showTitle;
        if (isStarted) {
            showPosition(mViewPager.getCurrentItem());
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.mDelayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        this.mIndicatorGravity = indicatorGravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Call this after the setters, because it reads images, style, titles and gravity here.
     * Calling it again replaces the adapter and rebuilds the dots.
     */
    public Banner start() {
        isStarted = true;
        mViewPager.setAdapter(new BannerPagerAdapter());
        buildIndicator();
        showPosition(0);
        startAutoPlay();
        return this;
    }

    /**
     * Removing the task first keeps at most one pending, so repeated start() or attach calls do
     * not speed up autoplay. Nothing is posted while the view is detached; onAttachedToWindow
     * posts it later.
     */
    private void startAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
        if (isAutoPlay && mImages.size() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mAutoPlayTask, mDelayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isStarted) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting task once the view leaves the window.
        mHandler.removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    private void buildIndicator() {
        mIndicatorLayout.removeAllViews();
        // Styles 1, 4 and 5 show dots and styles 2 and 3 show the number. Style 0, and any other
        // value, shows neither.
        boolean dots = mBannerStyle == 1 || mBannerStyle == 4 || mBannerStyle == 5;
        mIndicatorLayout.setVisibility(dots ? VISIBLE : GONE);
        mNumView.setVisibility(mBannerStyle == 2 || mBannerStyle == 3 ? VISIBLE : GONE);
        if (dots) {
            // Adds one 6dp dot per image with 3dp of margin on each side. showPosition sets their
            // colours later.
            for (int i = 0; i < mImages.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.leftMargin = dp(3);
                params.rightMargin = dp(3);
                mIndicatorLayout.addView(dot, params);
            }
        }
        // 指示器位置: 左 / 中 / 右
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) mTitleView.getLayoutParams();
        // The gravity goes on the whole bottom bar, so it moves the indicators only when the title
        // is not stretched to fill the row.
        int gravity = mIndicatorGravity == 5 ? Gravity.LEFT : mIndicatorGravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LinearLayout) mIndicatorLayout.getParent()).setGravity(gravity | Gravity.CENTER_VERTICAL);
        // With a title, the weighted title pushes the indicators to the right end. Without one,
        // the title collapses to wrap content and the bar's gravity places the indicators.
        titleParams.weight = hasTitle() ? 1 : 0;
        titleParams.width = hasTitle() ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        mTitleView.setLayoutParams(titleParams);
    }

    private boolean hasTitle() {
        // Titles appear only for styles 3, 4 and 5, and only while showTitle is on.
        return isShowTitle && mBannerStyle >= 3 && mBannerStyle <= 5;
    }

    private void showPosition(int position) {
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Builds a fresh oval for each dot: the current page is opaque white and the others
            // are semi-transparent white.
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            mIndicatorLayout.getChildAt(i).setBackground(dot);
        }
        // The number is set even when hidden: position 1 of 5 images reads 2/5.
        mNumView.setText((position + 1) + "/" + mImages.size());
        // If the titles list is shorter than the images, the extra pages get an empty title. An
        // empty or null title hides the title view.
        String title = position < mTitles.size() ? mTitles.get(position) : "";
        mTitleView.setText(title);
        mTitleView.setVisibility(hasTitle() && title != null && title.length() > 0 ? VISIBLE : GONE);
    }

    private int dp(float dp) {
        // Converts dp to pixels by screen density and truncates: at density 1.5, dp(3) is 4.5 and
        // gives 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the key object and the view are the
            // same.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView;
            // Without an image loader each page is a blank ImageView, and its click listener still
            // reports its position.
            if (mImageLoader != null) {
                imageView = mImageLoader.createImageView(getContext());
                mImageLoader.displayImage(getContext(), mImages.get(position), imageView);
            } else {
                imageView = new ImageView(getContext());
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Reports the position the page was created for, captured when the
                        // listener was made.
                        mListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added once the pager drops that page.
            container.removeView((View) object);
        }
    }
}
