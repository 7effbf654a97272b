/*
 * Carries a single channel id string, with no XML mapping.
 */
package com.talrera.bean.im;

public class ChanelIq {
    public String channelId;
}
