/*
 * Three int fields for a status, a subscribe rank and a subscribe count, each 0 until set.
 */
package com.talrera.bean.other;

public class MachineInfo {
    public int status;
    public int subscribeRank;
    public int subscribeNum;
}
