/*
 * Models the personnel qualification list response: data holds a more marker plus items, each
 * giving an id, company name, specialty, category and site link as Strings. With no setters, every
 * field stays null unless filled reflectively, so callers should null-check before display.
 */
package com.lt.net.entity;

import java.util.List;

/**
 * 人员资质列表返回
 */
public class ReceiveConstructorListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A String rather than a number, unlike the int more in the subscription list response.
         */
        private String more;
        private List<ItemListBean> itemList;

        public String getMore() {
            return more;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public static class ItemListBean {
            private String id;
            private String company_name;
            private String specialty;
            private String category;
            private String site_url;

            public String getId() {
                return id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getSpecialty() {
                return specialty;
            }

            public String getCategory() {
                return category;
            }

            public String getSite_url() {
                return site_url;
            }
        }
    }
}
