package com.talrera.bean.other;

import java.io.Serializable;
import java.util.List;

/**
 * The home list's exchange block: a background with a link, and its exchange pictures.
 */
public class UserConversionInfo implements Serializable {

    private int id;
    private String url;
    private String bgImage;
    private List<ConversionInLayoutVos> conversionInLayoutVos;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getBgImage() {
        return bgImage;
    }

    public List<ConversionInLayoutVos> getConversionInLayoutVos() {
        return conversionInLayoutVos;
    }
}
