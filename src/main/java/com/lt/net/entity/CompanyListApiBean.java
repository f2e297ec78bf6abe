/*
 * Models a company list response as data with a more string and an itemList of companies, each
 * with an id, name, page URL, phone and four counts. Unlike BusinessInquiryResultListBean, which
 * uses the same field names, every value here is a String.
 */
package com.lt.net.entity;

import java.util.List;

/**
 * 企业列表返回（companyListApi）
 */
public class CompanyListApiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String more;
        /**
         * Null when itemList is missing from the response, so check it before iterating.
         */
        private List<ItemListBean> itemList;

        public String getMore() {
            return more;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public static class ItemListBean {
            private String id;
            private String name;
            private String site_url;
            private String phone_number;
            /**
             * Counts are strings: an absent count is null, not 0, so null-check and convert before
             * doing any arithmetic. The same holds for the three counts below.
             */
            private String performance_count;
            private String certificate_count;
            private String member_cert_count;
            private String judge_count;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSite_url() {
                return site_url;
            }

            public String getPhone_number() {
                return phone_number;
            }

            public String getPerformance_count() {
                return performance_count;
            }

            public String getCertificate_count() {
                return certificate_count;
            }

            public String getMember_cert_count() {
                return member_cert_count;
            }

            public String getJudge_count() {
                return judge_count;
            }
        }
    }
}
