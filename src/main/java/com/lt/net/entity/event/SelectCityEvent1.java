/*
 * Carries a city and area like SelectCityEvent, but as an unrelated type, so a handler subscribed
 * to one event type never receives the other.
 */
package com.lt.net.entity.event;

/**
 * 定位或选择城市后发出
 */
public class SelectCityEvent1 {
    private String city;
    private String area;

    public SelectCityEvent1(String city, String area) {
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
