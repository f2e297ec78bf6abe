/*
 * Models the monitored-company list: data holds a more string and an itemList, and each entry
 * gives company_id, company_name, description, query_time and site_url as strings.
 */
package com.lt.net.entity;

import java.util.List;

/**
 * 对手监控企业列表返回
 */
public class GetFocusCompanyBean {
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
            /**
             * A string here, while CompanyListBean keeps its company id as an int, so comparing
             * the two needs a conversion.
             */
            private String company_id;
            private String company_name;
            private String description;
            /**
             * Kept as the raw string from the response; no date parsing happens in this model.
             */
            private String query_time;
            private String site_url;

            public String getCompany_id() {
                return company_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getDescription() {
                return description;
            }

            public String getQuery_time() {
                return query_time;
            }

            public String getSite_url() {
                return site_url;
            }
        }
    }
}
