package com.lt.pulltorefresh;

/**
 * PullToRefreshLayout 的回调: refresh() 下拉刷新, loadMore() 上拉加载更多
 */
public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
