/*
 * Serializable holder for a list of play records, each a PlayListBean whose private fields are
 * reached through getters and setters. The outer setter keeps the caller's list reference as
 * given, so later changes to that list show through getPlayList. The record fields mix types:
 * end_time is a long while start_time is a String, so the two times cannot be compared without
 * first converting one.
 */
package com.talrera.bean.other;

import java.io.Serializable;
import java.util.List;

public class DollsRecordEntity implements Serializable {


    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible class changes;
     * changing it makes old serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8340415267840813439L;
    private List<PlayListBean> playList;

    /**
     * Returns the stored list itself rather than a copy, so a caller that modifies it changes this
     * entity's state.
     */
    public List<PlayListBean> getPlayList() {
        return playList;
    }

    public void setPlayList(List<PlayListBean> playList) {
        this.playList = playList;
    }

    /**
     * PlayListBean declares no serialVersionUID of its own, so its serialized form relies on the
     * computed default, which shifts whenever its fields or methods change.
     */
    public static class PlayListBean implements Serializable {

        private String appeal_reason;
        /**
         * appeal_state and result are ints and read as 0 until a setter assigns them; the String
         * fields read as null until set.
         */
        private int appeal_state;
        private String dollname;
        private long end_time;
        private String icon;
        private String id;
        private int result;
        private String roomid;
        private String selectedId;
        private String start_time;
        private String user_id;
        /**
         * Every field is non-transient, so each one, machine_id included, is written when the bean
         * is serialized.
         */
        private String machine_id;

        public String getAppeal_reason() {
            return appeal_reason;
        }

        public int getAppeal_state() {
            return appeal_state;
        }

        public String getDollname() {
            return dollname;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public int getResult() {
            return result;
        }

        public String getRoomid() {
            return roomid;
        }

        public String getSelectedId() {
            return selectedId;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAppeal_reason(String appeal_reason) {
            this.appeal_reason = appeal_reason;
        }

        public void setAppeal_state(int appeal_state) {
            this.appeal_state = appeal_state;
        }

        public void setDollname(String dollname) {
            this.dollname = dollname;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public void setSelectedId(String selectedId) {
            this.selectedId = selectedId;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setMachine_id(String machine_id) {
            this.machine_id = machine_id;
        }

        public String getMachine_id() {
            return machine_id;
        }
    }
}
