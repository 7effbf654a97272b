/*
 * A serializable sign-in activity record: an id, a title, an int day value and a list of entries,
 * each with its own title, a status and two reward description strings. All fields are private and
 * are read and written only through plain getters and setters. The nested entry type is
 * serializable as well, so the whole object graph can go through Java serialization.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class ActivitySignEntity implements Serializable {
    /**
     * Fixed so the stream identity does not change with each rebuild; incompatible field changes
     * still break reading of older streams.
     */
    private static final long serialVersionUID = -7465810645495500682L;

    /**
     * Null until set; the getter returns this same list, so changes a caller makes to it show up
     * in this object.
     */
    private List<ListBean> list;
    private String signId;
    private String title;
    /**
     * A primitive, so it reads as 0 when it was never set.
     */
    private int today;

    public List<ListBean> getList() {
        return list;
    }

    public String getSignId() {
        return signId;
    }

    public String getTitle() {
        return title;
    }

    public int getToday() {
        return today;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToday(int today) {
        this.today = today;
    }

    /**
     * Static and serializable on its own, because every element of the outer list must be
     * serializable for the outer object to serialize.
     */
    public static class ListBean implements Serializable {

        private static final long serialVersionUID = -1399775319641259006L;

        private String rewardDesc1;
        private String rewardDesc2;
        /**
         * Kept as a String, so callers compare it as text, not as a number.
         */
        private String status;
        private String title;

        public String getRewardDesc1() {
            return rewardDesc1;
        }

        public String getRewardDesc2() {
            return rewardDesc2;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setRewardDesc1(String rewardDesc1) {
            this.rewardDesc1 = rewardDesc1;
        }

        public void setRewardDesc2(String rewardDesc2) {
            this.rewardDesc2 = rewardDesc2;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
