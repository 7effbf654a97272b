/*
 * A plain mutable bean holding one round-trip time and one network-type label.
 */
package com.talrera.compose.bean;

/**
 * 网络统计：往返延迟(ms)与网络类型
 */
public class TRTCStatistics {
    /**
     * Stored as given, with no range check.
     */
    private int rtt;
    private String netType;

    public int getRtt() {
        return rtt;
    }

    public void setRtt(int rtt) {
        this.rtt = rtt;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }
}
