/*
 * Declares nothing beyond its constructor, so setSelection and every other method come unchanged
 * from IntegratedSelectAdapter.
 */
package com.lt.net.adapter;

import android.content.Context;

import java.util.List;

/**
 * 更多筛选(MorePopupWindow)的选项网格：与 IntegratedSelectAdapter 同一用法
 * (Context, List&lt;String&gt;) + setSelection(int)，故直接继承它。
 */
public class MoreSelectGridViewAdapter extends IntegratedSelectAdapter {

    public MoreSelectGridViewAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
