/*
 * Third level of the region tree: a county with its name and its list of districts, reached
 * through getRegionName and getSubRegion the same way as the levels above.
 */
package com.talrera.bean.address;

import java.util.List;

/**
 * 区域信息bean类
 */

public class County extends BaseRegion {

    private String areaName;
    private List<District> townDtoList;

    public County() {
    }

    /**
     * Leaves townDtoList null, so getSubRegion yields null until a district list is set.
     */
    public County(String id, String areaName) {
        this.areaName = areaName;
        this.setId(id);
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String getRegionName() {
        return areaName;
    }

    @Override
    public List<? extends BaseRegion> getSubRegion() {
        return townDtoList;
    }

    public List<District> getTownDtoList() {
        return townDtoList;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setTownDtoList(List<District> townDtoList) {
        this.townDtoList = townDtoList;
    }
}
