/*
 * Keeps xmlns, the caller's rank and the user list, all as plain strings.
 */
package com.talrera.bean.im;

/**
 * 房间队列类
 */
public class QueueChanger {
    public String xmlns;
    public String myRank;
    public String userList;
}
