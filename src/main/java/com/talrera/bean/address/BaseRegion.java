/*
 * Gives a region an id and a name, and a list of child regions whose element type each subclass
 * picks, so regions can nest.
 */
package com.talrera.bean.address;

import java.util.List;

public abstract class BaseRegion extends BaseCheck {
    public abstract String getRegionName();

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public String getId() {
        return id;
    }

    public abstract List<? extends BaseRegion> getSubRegion();
}
