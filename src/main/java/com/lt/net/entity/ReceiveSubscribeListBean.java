/*
 * Models the subscription list response: data holds a more value and items, each a subscription
 * with id, keywords, city, area, type, query time and a procure_num count.
 */
package com.lt.net.entity;

import java.util.List;

/**
 * 订阅列表返回（more 为数字）
 */
public class ReceiveSubscribeListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int here, so an absent value reads as 0; the other list responses keep more as a
         * String.
         */
        private int more;
        private List<ItemListBean> itemList;

        public int getMore() {
            return more;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public static class ItemListBean {
            private String id;
            private String keywords;
            private String city;
            private String area;
            private String type;
            private String query_time;
            /**
             * Also an int that defaults to 0 when absent, so a real 0 cannot be told apart from a
             * missing value.
             */
            private int procure_num;

            public String getId() {
                return id;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getType() {
                return type;
            }

            public String getQuery_time() {
                return query_time;
            }

            public int getProcure_num() {
                return procure_num;
            }
        }
    }
}
