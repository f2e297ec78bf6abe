/*
 * Nests the list response as data, then a more string and an itemList, then one entry per company
 * with its id, name, date, office, reason and page URL. Fields are filled only by deserialization,
 * and getters read them back.
 */
package com.lt.net.entity;

import java.util.List;

/**
 * 经营异常列表返回
 */
public class BusinessAbnormalResultBean {
    /**
     * Null when the response has no data object, so check it before calling
     * getData().getItemList().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as the raw string from the response rather than as a boolean or a number.
         */
        private String more;
        /**
         * Null if the response omits itemList, and an empty list if it sends an empty array.
         */
        private List<ItemListBean> itemList;

        public String getMore() {
            return more;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public static class ItemListBean {
            private String company_id;
            private String company_name;
            private String add_date;
            private String decision_office;
            private String add_reason;
            private String site_url;

            public String getCompany_id() {
                return company_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getAdd_date() {
                return add_date;
            }

            public String getDecision_office() {
                return decision_office;
            }

            public String getAdd_reason() {
                return add_reason;
            }

            public String getSite_url() {
                return site_url;
            }
        }
    }
}
