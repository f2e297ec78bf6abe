/*
 * Parses a city list as one key and one name per entry. The city list is null if the JSON lacks
 * that field.
 */
package com.lt.net.entity;

import java.util.List;

/**
 * assets 中 allcity.json 的城市列表
 */
public class CityListBean {
    private List<CityBean> city;

    public List<CityBean> getCity() {
        return city;
    }

    public static class CityBean {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }
}
