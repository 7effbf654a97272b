/*
 * A serializable list of activity icons, each with an id, a description, an icon and a link. The
 * field is named list but is reached through getData and setData. Each entry's desc can be reached
 * by two names, getDesc or getDesci and setDesc or setDesci, and every pair reads or writes the
 * same field. The entry's toString uses labels that differ from the field names.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class IconEntity implements Serializable{

    private List<DataBean> list;

    /**
     * Returns the stored list itself, or null.
     */
    public List<DataBean> getData() {
        return list;
    }

    public void setData(List<DataBean> data) {
        this.list = data;
    }

    public static class DataBean implements Serializable{

        private int activityId;
        private String desc;
        private String icon;
        private String link;

        public int getActivityId() {
            return activityId;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Returns the same desc field as getDesc.
         */
        public String getDesci() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Writes desc, so whichever setter runs last wins.
         */
        public void setDesci(String desci) {
            this.desc = desci;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /**
         * Labels desc as desci and link as url, so the log text does not match the field names.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "activityId=" + activityId +
                    ", desci='" + desc + '\'' +
                    ", icon='" + icon + '\'' +
                    ", url='" + link + '\'' +
                    '}';
        }
    }
}
