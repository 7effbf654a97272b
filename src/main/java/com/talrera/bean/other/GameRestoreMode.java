/*
 * Plain holder of a game's room, machine, doll and order identifiers, along with status, type,
 * remaining time and two int flags.
 */
package com.talrera.bean.other;

public class GameRestoreMode {

    public String roomId;
    public String flow;
    public int holdMachineType;
    public long leftTime;
    public int status;
    public String machineId;
    public String dollId;
    public String dollName;
    public String orderId;
    public int callCheck; // 叫机检测， 1-开启
    public int subscribeRank; // 1 已经预约
}
