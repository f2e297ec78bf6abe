/*
 * Models the qualification list response: data carries a more string and an itemList, and each
 * entry gives a certificate name, a company name and a page URL, all as strings.
 */
package com.lt.net.entity;

import java.util.List;

/**
 * 资质查询列表返回
 */
public class QualificationSelectListResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String more;
        /**
         * Null when the response omits itemList, so check it before iterating or taking its size.
         */
        private List<ItemListBean> itemList;

        public String getMore() {
            return more;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public static class ItemListBean {
            private String cert_name;
            private String company_name;
            private String site_url;

            public String getCert_name() {
                return cert_name;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getSite_url() {
                return site_url;
            }
        }
    }
}
