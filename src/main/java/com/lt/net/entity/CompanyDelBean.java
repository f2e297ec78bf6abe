/*
 * Reads data through ItemListDataAdapterFactory, so a bare array and an object with itemList both
 * end up in getData().getItemList(). Each entry keeps only site_url.
 */
package com.lt.net.entity;

import com.google.gson.annotations.JsonAdapter;
import java.util.List;

/**
 * 企业详情各子信息列表返回，只取第一条的页面地址（data 为数组时按 itemList 处理）
 */
public class CompanyDelBean {
    /**
     * A data value that is neither an array nor an object, such as a string, leaves data null
     * instead of failing the whole parse.
     */
    @JsonAdapter(ItemListDataAdapterFactory.class)
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemListBean> itemList;

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public static class ItemListBean {
            private String site_url;

            public String getSite_url() {
                return site_url;
            }
        }
    }
}
