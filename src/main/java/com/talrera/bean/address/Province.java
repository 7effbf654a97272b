/*
 * Top of the region tree: a province holds its name and cities, each city holds counties and each
 * county holds districts, all walked through getRegionName and getSubRegion.
 */
package com.talrera.bean.address;

import java.util.List;

/**
 * 第一级bean类，省级
 */

public class Province extends BaseRegion {

    private String provinceName;
    private List<City> cityList;

    public Province() {
    }

    /**
     * Sets the id through BaseRegion; cityList stays null until setCityList fills it.
     */
    public Province(String id, String provinceName) {
        this.setId(id);
        this.provinceName = provinceName;
    }

    public List<City> getCityList() {
        return cityList;
    }

    public String getProvinceName() {
        return provinceName;
    }

    @Override
    public String getRegionName() {
        return provinceName;
    }

    @Override
    public List<? extends BaseRegion> getSubRegion() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

}
