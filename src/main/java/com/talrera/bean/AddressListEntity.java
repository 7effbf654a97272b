/*
 * Holds one city name with a list of its area names, reached through getters and setters; the list
 * is null until set.
 */
package com.talrera.bean;

import java.util.List;

public class AddressListEntity {
    private List<String> area;
    private String city;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public void setArea(List<String> area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
