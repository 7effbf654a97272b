/*
 * Two boolean flags for the service-killed and no-network states, both false by default.
 */
package com.talrera.compose.bean;

public class InactiveInfo {
    /**
     * 是否服务被杀死
     */
    public boolean isKill;
    /**
     * 是否无网状态
     */
    public boolean isNoNetwork;

}
