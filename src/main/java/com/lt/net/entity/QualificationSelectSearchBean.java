/*
 * Holds the qualification search filter options. The data object carries plain string lists for
 * city, category and level, and a list of value/label pairs for time. Nothing here sets a field,
 * so each getter returns null until the object is filled reflectively.
 */
package com.lt.net.entity;

import java.util.List;

/**
 * 资质查询筛选条件返回
 */
public class QualificationSelectSearchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> cityList;
        private List<String> categoryList;
        private List<String> levelList;
        private List<TimeListBean> timeList;

        public List<String> getCityList() {
            return cityList;
        }

        public List<String> getCategoryList() {
            return categoryList;
        }

        public List<String> getLevelList() {
            return levelList;
        }

        public List<TimeListBean> getTimeList() {
            return timeList;
        }

        /**
         * Pairs a value with its displayed label, showValue.
         */
        public static class TimeListBean {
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
