/*
 * Holds the data of a gift notice tagged with the namespace jabber:iq:notice:all:gift. It has
 * three parts: a From part with the sender's profile, the gift item and its count; an Anchor part
 * with a points total; and an authorized number. From and Anchor read their values from optional
 * XML attributes through Simple XML, so a missing attribute leaves the Java default of false, 0 or
 * null. Callers fill and read every part through plain getters and setters that do no checks.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Attribute;

@NameSpace(desc = "jabber:iq:notice:all:gift")
public class SendGiftSuccessIq {

    private From from;
    private Anchor anchor;
    /**
     * Unlike the nested attributes, authorized has no Simple XML annotation, and it stays 0 until
     * setAuthorized is called.
     */
    private int authorized;

    public Anchor getAnchor() {
        return anchor;
    }

    public int getAuthorized() {
        return authorized;
    }

    public From getFrom() {
        return from;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    /**
     * Sender and gift details. When their attributes are absent, combo and isprecious stay false
     * and itemid and total stay 0, so a total of 0 looks the same as a missing one.
     */
    public static class From {
        /**
         * isprecious : false
         * itemid : 20
         * itemName : 新星
         * total : 2
         * combo:( true 就是组合礼物)
         */

        @Attribute(required = false)
        private boolean combo;
        @Attribute(required = false)
        private boolean isprecious;
        @Attribute(required = false)
        private String userNick;
        @Attribute(required = false)
        private String userAvatar;
        @Attribute(required = false)
        private int itemid;
        @Attribute(required = false)
        private String itemName;
        @Attribute(required = false)
        private String itemPic;
        @Attribute(required = false)
        private int total;
        @Attribute(required = false)
        private String username;

        /**
         * The getter keeps the field's own prefix, which gives isIsprecious.
         */
        public boolean isIsprecious() {
            return isprecious;
        }

        public void setIsprecious(boolean isprecious) {
            this.isprecious = isprecious;
        }

        public String getUserNick() {
            return userNick;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public int getItemid() {
            return itemid;
        }

        public void setItemid(int itemid) {
            this.itemid = itemid;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemPic() {
            return itemPic;
        }

        public void setItemPic(String itemPic) {
            this.itemPic = itemPic;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public boolean isCombo() {
            return combo;
        }

        public void setCombo(boolean combo) {
            this.combo = combo;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Points are held in an int, so the sample 911322936 fits, but any value above 2147483647
     * would not.
     */
    public static class Anchor {
        /**
         * points : 911322936
         */

        @Attribute(required = false)
        private int points;

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }
    }
}
