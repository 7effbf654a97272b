package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A serializable wrapper around a list of doll types. The field is named list, but its accessors
 * are getDollTypes and setDollTypes.
 */
public class DollTypeInfo implements Serializable {

    private static final long serialVersionUID = 7282020575191630979L;

    private List<DollTypeItemInfo> list;

    /**
     * Returns the stored list, or null if it was never set.
     */
    public List<DollTypeItemInfo> getDollTypes() {
        return list;
    }

    public void setDollTypes(List<DollTypeItemInfo> dollTypes) {
        this.list = dollTypes;
    }


}
