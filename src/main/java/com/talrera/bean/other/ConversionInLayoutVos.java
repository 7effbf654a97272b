package com.talrera.bean.other;

import java.io.Serializable;

/**
 * One picture of the exchange block, with its link.
 */
public class ConversionInLayoutVos implements Serializable {

    private int id;
    private String image;
    private String link;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
