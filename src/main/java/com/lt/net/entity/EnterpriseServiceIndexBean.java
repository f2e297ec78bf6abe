/*
 * Models the response as two lists under data, service and company, whose entries share the same
 * four string fields: logo, title, description and site_url.
 */
package com.lt.net.entity;

import java.util.List;

/**
 * 企业服务首页返回
 */
public class EnterpriseServiceIndexBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Either list is null when the response omits it, independently of the other, so check
         * each before iterating.
         */
        private List<ServiceBean> service;
        private List<CompanyBean> company;

        public List<ServiceBean> getService() {
            return service;
        }

        public List<CompanyBean> getCompany() {
            return company;
        }

        /**
         * Has the same fields as CompanyBean but is a separate type, so the two lists cannot be
         * swapped without copying the entries.
         */
        public static class ServiceBean {
            private String logo;
            private String title;
            private String description;
            private String site_url;

            public String getLogo() {
                return logo;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getSite_url() {
                return site_url;
            }
        }

        /**
         * Kept apart from ServiceBean despite the identical fields, so the two kinds of entries
         * can change shape independently.
         */
        public static class CompanyBean {
            private String logo;
            private String title;
            private String description;
            private String site_url;

            public String getLogo() {
                return logo;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getSite_url() {
                return site_url;
            }
        }
    }
}
