/*
 * Renames RecyclerViewAdapter's click API. setOnItemClickListener forwards to
 * setOnItemOnClickListener, and OnItemClickListener adds no methods, so any implementation of it
 * also serves as the base listener.
 */
package com.lt.net.adapter;

import android.content.Context;

import com.lt.net.entity.ReceiveTenderListBean;

import java.util.List;

/**
 * 中标公告列表适配器：与 RecyclerViewAdapter 同一行布局、同一数据，只是监听器名字不同
 * (setOnItemClickListener / OnItemClickListener)，故直接继承它。
 */
public class WinTheBidAdapter extends RecyclerViewAdapter {

    public WinTheBidAdapter(Context mContext, List<ReceiveTenderListBean.DataBean.ItemListBean> data) {
        super(mContext, data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        setOnItemOnClickListener(onItemClickListener);
    }

    public interface OnItemClickListener extends OnItemOnClickListener {
    }
}
