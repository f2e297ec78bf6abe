/*
 * Models the administrative penalty list response: data holds a more marker and items giving
 * penalty content, date, issuing office and penalty type as Strings.
 */
package com.lt.net.entity;

import com.google.gson.annotations.JsonAdapter;
import java.util.List;

/**
 * 行政处罚列表返回（data 为数组时按 itemList 处理）
 */
public class ReceivePunishBean {
    /**
     * Gson converts this field only through ItemListDataAdapterFactory, bypassing its default
     * reflective handling of DataBean, so this field's JSON handling depends on that factory's
     * code.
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
            private String content;
            private String penalty_date;
            private String office_name;
            private String penalty_type;

            public String getContent() {
                return content;
            }

            public String getPenalty_date() {
                return penalty_date;
            }

            public String getOffice_name() {
                return office_name;
            }

            public String getPenalty_type() {
                return penalty_type;
            }
        }
    }
}
