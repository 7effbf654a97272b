/*
 * Holds one message's ids, text, button, subject and system type.
 */
package com.talrera.bean.im;

public class MsgDetails {
    public String id;
    public String button;
    public String from;
    public String to;
    public String body;
    public String subject;
    public String buttonUrl;
    public String systemMessageType;
    /**
     * A boxed Long, so it is null when unset rather than 0.
     */
    public Long transportTime; //消息时间戳
}
