/*
 * Models the tender list response: data holds a more marker and items, each a tender with id,
 * links, title, district, release date, amount, winning company and type. All item fields are
 * Strings with no setters, so absent keys read as null.
 */
package com.lt.net.entity;

import java.util.List;

/**
 * 招标列表返回
 */
public class ReceiveTenderListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Text, not a number; only the subscription list response types more as int.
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
            private String site_url;
            private String share_url;
            private String tendering_tile;
            private String district;
            private String release_date;
            private String amount;
            private String bid_company_name;
            /**
             * type is the one field this item has beyond the followed-project item, which also
             * uses procure_id where this one uses id.
             */
            private String type;

            public String getId() {
                return id;
            }

            public String getSite_url() {
                return site_url;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getTendering_tile() {
                return tendering_tile;
            }

            public String getDistrict() {
                return district;
            }

            public String getRelease_date() {
                return release_date;
            }

            public String getAmount() {
                return amount;
            }

            public String getBid_company_name() {
                return bid_company_name;
            }

            public String getType() {
                return type;
            }
        }
    }
}
