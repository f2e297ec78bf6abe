package com.youth.banner.listener;

/**
 * Stand-in for com.youth.banner.listener.OnBannerListener of youth banner 1.x (1.x is not served by
 * Maven Central; 2.x has another shape): a tap on the slide at position.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
