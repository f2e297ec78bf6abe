/*
 * Models the awarded-bid list response: data wraps a more marker and a list of items, each
 * describing one award with its links, title, buyer, district, amount and release date. Every
 * field is a String with no setter, so unset fields read as null and numeric-looking values such
 * as amount need parsing by the caller.
 */
package com.lt.net.entity;

import java.util.List;

/**
 * 中标列表返回
 */
public class ReceiveBidItemListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a String, not a number, so callers compare or parse it themselves.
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
            private String procure_company_name;
            private String district;
            private String amount;
            private String release_date;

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

            public String getProcure_company_name() {
                return procure_company_name;
            }

            public String getDistrict() {
                return district;
            }

            public String getAmount() {
                return amount;
            }

            public String getRelease_date() {
                return release_date;
            }
        }
    }
}
