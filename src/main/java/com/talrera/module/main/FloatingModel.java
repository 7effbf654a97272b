/*
 * A serializable floating-entry model with public fields and an optional nested FreeRedMap
 * payload.
 */
package com.talrera.module.main;

import java.io.Serializable;

public class FloatingModel implements Serializable {
    public String id;
    public String pic;
    public String url;
    public String title;
    public int pic_type;


    /**
     * As a non-static inner class, each instance refers to an enclosing FloatingModel.
     */
    public class FreeRedMap implements Serializable {
        public int redType;
        public String orderId;
        public int redId;
        public long countdown;

    }


    public FreeRedMap freeRedMap;
}
