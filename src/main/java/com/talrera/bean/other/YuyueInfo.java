/*
 * Serializable subscription record: room, doll, doll name and machine ids plus an int rank.
 */
package com.talrera.bean.other;

import java.io.Serializable;

public class YuyueInfo implements Serializable {
    public String subscribeRoomId;
    public String subscribeDollId;
    public String subscribeDollName;
    public String subscribeMachineId;
    public int subscribeRank;
}
