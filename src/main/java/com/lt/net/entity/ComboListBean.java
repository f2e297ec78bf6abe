/*
 * Models the plan list response, where data is an array of plans directly rather than an object
 * holding itemList.
 */
package com.lt.net.entity;

import java.util.List;

/**
 * 会员套餐列表返回
 */
public class ComboListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String money;
        private String vip_time;
        /**
         * is_hot and add_time are ints, so missing values read as 0, while money and vip_time stay
         * strings exactly as received.
         */
        private int is_hot;
        private int add_time;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getVip_time() {
            return vip_time;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public int getAdd_time() {
            return add_time;
        }
    }
}
