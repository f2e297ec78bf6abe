/*
 * Holds the filter options for company search: city, kind and status come as plain string lists,
 * while industry and capi come as value and showValue pairs. Each list is read only through its
 * getter.
 */
package com.lt.net.entity;

import java.util.List;

/**
 * 企业查询筛选条件返回
 */
public class BusinessInquiryResultSearchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each list is null if the response omits it. Entries in the plain string lists have no
         * separate display text.
         */
        private List<String> cityList;
        private List<IndustryListBean> industryList;
        private List<String> kindList;
        private List<String> statusList;
        private List<CapiListBean> capiList;

        public List<String> getCityList() {
            return cityList;
        }

        public List<IndustryListBean> getIndustryList() {
            return industryList;
        }

        public List<String> getKindList() {
            return kindList;
        }

        public List<String> getStatusList() {
            return statusList;
        }

        public List<CapiListBean> getCapiList() {
            return capiList;
        }

        /**
         * Has the same two-field shape as CapiListBean but is a separate type, so a list of one
         * cannot be passed where the other is expected.
         */
        public static class IndustryListBean {
            private String value;
            private String showValue;

            public String getValue() {
                return value;
            }

            public String getShowValue() {
                return showValue;
            }
        }

        /**
         * Keeps a capi option's value apart from its showValue, so the two strings may differ for
         * the same option.
         */
        public static class CapiListBean {
            private String value;
            private String showValue;

            public String getValue() {
                return value;
            }

            public String getShowValue() {
                return showValue;
            }
        }
    }
}
