/*
 * Holds region and industry options: data maps each city to its districts and lists industries as
 * value/label pairs.
 */
package com.lt.net.entity;

import java.util.List;
import java.util.Map;

/**
 * 地区、行业条件返回，cityList 为 城市 -> 区县列表
 */
public class ReceiveSupplySearchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Looking up a city name returns that city's district list, or null if the city is not a
         * key, per Map.get.
         */
        private Map<String, List<String>> cityList;
        private List<IndustryListBean> industryList;

        public Map<String, List<String>> getCityList() {
            return cityList;
        }

        public List<IndustryListBean> getIndustryList() {
            return industryList;
        }

        public static class IndustryListBean {
            private String value;
            private String showValue;

            public String getShowValue() {
                return showValue;
            }
        }
    }
}
