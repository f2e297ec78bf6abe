/*
 * Adds no behaviour of its own; all display and selection logic comes from
 * IntegratedSelectAdapter.
 */
package com.lt.net.adapter;

import android.content.Context;

import java.util.List;

/**
 * 城市选择页的热门城市网格：与 IntegratedSelectAdapter 同一用法 (Context, List&lt;String&gt;)，故直接继承它。
 */
public class HotsCityAdapter extends IntegratedSelectAdapter {

    public HotsCityAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
