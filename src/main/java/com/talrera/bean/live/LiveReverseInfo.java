/*
 * Holds one reserve flag, false until set, with no XML mapping.
 */
package com.talrera.bean.live;

public class LiveReverseInfo {

    public boolean reserve;
}
