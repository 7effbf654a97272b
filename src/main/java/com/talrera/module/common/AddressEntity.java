package com.talrera.module.common;

import java.io.Serializable;

/**
 * A shipping address as the region picker fills it: names and ids of province, city, area and
 * town.
 */
public class AddressEntity {

    public static class DataBean {

        public static class Address implements Serializable {
            public String province;
            public String provinceId;
            public String city;
            public String cityId;
            public String area;
            public String area_id;
            public String town;
            public String townId;
        }
    }
}
