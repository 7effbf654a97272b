/*
 * Leaf of the region tree: a district that has a name but no lower level.
 */
package com.talrera.bean.address;

import java.util.List;

public class District extends BaseRegion {
    private String townName;


    public District() {
    }

    @Override
    public String getRegionName() {
        return townName;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    /**
     * Always null, so a walk down through getSubRegion ends at this level.
     */
    @Override
    public List<? extends BaseRegion> getSubRegion() {
        return null;
    }

    public District(String id, String region) {
        setId(id);
        this.townName = region;
    }
}
