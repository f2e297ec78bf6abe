/*
 * Models the order list response: data carries a more string and an itemList, and each order gives
 * id, ordersn, leftTime, pay_time, create_time, vip_time and money as strings.
 */
package com.lt.net.entity;

import java.util.List;

/**
 * 订单列表返回
 */
public class OrderListBean {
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
            private String id;
            private String ordersn;
            /**
             * Named in camelCase while the other fields use snake_case; the name must match the
             * response key exactly, or the value stays null.
             */
            private String leftTime;
            private String pay_time;
            private String create_time;
            private String vip_time;
            /**
             * money is text, so sums or comparisons need parsing first.
             */
            private String money;

            public String getId() {
                return id;
            }

            public String getOrdersn() {
                return ordersn;
            }

            public String getLeftTime() {
                return leftTime;
            }

            public String getPay_time() {
                return pay_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getVip_time() {
                return vip_time;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
