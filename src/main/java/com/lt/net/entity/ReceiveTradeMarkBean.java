/*
 * Models the trademark list response: data holds a more marker and items giving the mark name,
 * registration number, application date and int_cls, all as Strings.
 */
package com.lt.net.entity;

import com.google.gson.annotations.JsonAdapter;
import java.util.List;

/**
 * 商标列表返回（data 为数组时按 itemList 处理）
 */
public class ReceiveTradeMarkBean {
    /**
     * The annotation hands this field's JSON conversion to ItemListDataAdapterFactory, so Gson
     * does not apply its default reflective adapter to DataBean here.
     */
    @JsonAdapter(ItemListDataAdapterFactory.class)
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String more;
        private List<ItemListBean> itemList;

        public String getMore() {
            return more;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public static class ItemListBean {
            private String name;
            private String reg_no;
            private String app_date;
            private String int_cls;

            public String getName() {
                return name;
            }

            public String getReg_no() {
                return reg_no;
            }

            public String getApp_date() {
                return app_date;
            }

            public String getInt_cls() {
                return int_cls;
            }
        }
    }
}
