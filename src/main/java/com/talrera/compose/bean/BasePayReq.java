/*
 * Shared serializable fields for payment requests; platform and system start preset, and the rest
 * start null.
 */
package com.talrera.compose.bean;

import java.io.Serializable;

/**
 * 支付请求
 */

public class BasePayReq implements Serializable {
    public String version, requestId, sessionId, downFrom, appname;
    public String platform = "Android";//Android or IOS
    public String system = "phone";//可选值：phone、doll
}
