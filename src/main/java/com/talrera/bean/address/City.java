/*
 * Second level of the region tree: a city with its name and list of counties, exposed through the
 * BaseRegion methods so callers can walk provinces, cities, counties and districts alike.
 */
package com.talrera.bean.address;

import java.util.List;

/**
 * 城市信息bean
 */

public class City extends BaseRegion {

    private String cityName;
    private List<County> areaDtoList;

    public City() {
    }

    /**
     * Builds a named city with no county list, so getSubRegion returns null until a list is
     * assigned.
     */
    public City(String id, String cityName) {
        this.cityName = cityName;
        this.setId(id);
    }

    public List<County> getAreaDtoList() {
        return areaDtoList;
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    public String getRegionName() {
        return cityName;
    }

    @Override
    public List<? extends BaseRegion> getSubRegion() {
        return areaDtoList;
    }

    public void setAreaDtoList(List<County> areaDtoList) {
        this.areaDtoList = areaDtoList;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
