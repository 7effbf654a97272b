package com.talrera.module.repository;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Latest message of one kind (type) for one user, with its unread count; one row per userId and
 * type. name is the row's title in the message centre and is not stored.
 */
@Entity(tableName = "msgtype", indices = {@Index(value = {"userId", "type"}, unique = true)})
public class MsgType {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private String userId;
    private int unread;
    private String type;
    private String icon;
    private String content;
    /** Seconds; 0 means none. */
    private long time;
    @Ignore
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
