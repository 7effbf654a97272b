/*
 * Holds a parsed region response: a status code, a version and provinces.
 */
package com.talrera.bean.address;

import java.util.List;

public class RegionWrap {
    public int code;
    public Bean data;

    public static class Bean {
        public String version;
        public List<Province> region;
    }
}
