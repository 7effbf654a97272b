/*
 * Carries a serializable list of icons, each an IconBean pairing an id string with an image
 * string.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class MarketInfo implements Serializable {

    private static final long serialVersionUID = 7658798352425555110L;
    private List<IconBean> icon;

    public List<IconBean> getIcon() {
        return icon;
    }

    public void setIcon(List<IconBean> icon) {
        this.icon = icon;
    }

    /**
     * Static, so it holds no outer MarketInfo reference, and Serializable itself, because
     * serializing a MarketInfo with a non-empty icon list would otherwise fail on its elements.
     */
    public static class IconBean implements Serializable{

        private static final long serialVersionUID = -7769293610661692492L;
        private String icon_id;
        private String icon_image;

        public String getIcon_id() {
            return icon_id;
        }

        public String getIcon_image() {
            return icon_image;
        }

        public void setIcon_id(String icon_id) {
            this.icon_id = icon_id;
        }

        public void setIcon_image(String icon_image) {
            this.icon_image = icon_image;
        }
    }
}
