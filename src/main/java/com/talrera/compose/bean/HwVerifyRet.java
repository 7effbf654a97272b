/*
 * Serializable verification result with a code, a message, an order id and a nested payType
 * holder.
 */
package com.talrera.compose.bean;

import java.io.Serializable;

public class HwVerifyRet implements Serializable {
    public int code;
    public String msg;
    public String orderId;
    public Bean data;


    public static class Bean implements Serializable {

        public int payType;
    }
}
