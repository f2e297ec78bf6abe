/*
 * Event carrying the chosen city and area strings, both fixed when it is constructed and read only
 * through getters.
 */
package com.lt.net.entity.event;

/**
 * 选择城市、区县后发出
 */
public class SelectCityEvent {
    private String city;
    private String area;

    public SelectCityEvent(String city, String area) {
        this.city = city;
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }
}
