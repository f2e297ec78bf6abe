/*
 * Models the list response: data carries a more string and an itemList whose entries hold a
 * company name, a title and a description, all plain strings.
 */
package com.lt.net.entity;

import java.util.List;

/**
 * 对手动态列表返回
 */
public class GetDynamicBean {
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

        /**
         * Entries carry no id or URL, so nothing in this model links an item back to a company
         * beyond its name text.
         */
        public static class ItemListBean {
            private String company_name;
            private String title;
            private String description;

            public String getCompany_name() {
                return company_name;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
