/*
 * Describes the supplier list reply: data holds a more value and a list of supplier rows. Each row
 * carries its id, company name, scope, area, industry, license and site URL as Strings. Only
 * getters are exposed, so callers read the reply but do not change it.
 */
package com.lt.net.entity;

import java.util.List;

/**
 * 供应商列表返回
 */
public class SupplierListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * more is a String, not a boolean, so callers compare it as text.
         */
        private String more;
        private List<ItemListBean> itemList;

        public String getMore() {
            return more;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        /**
         * One supplier row; every field is a String, the id included.
         */
        public static class ItemListBean {
            private String id;
            private String company_name;
            private String scope;
            private String area;
            private String industry_name;
            private String business_license;
            private String site_url;

            public String getId() {
                return id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getScope() {
                return scope;
            }

            public String getArea() {
                return area;
            }

            public String getIndustry_name() {
                return industry_name;
            }

            public String getBusiness_license() {
                return business_license;
            }

            public String getSite_url() {
                return site_url;
            }
        }
    }
}
