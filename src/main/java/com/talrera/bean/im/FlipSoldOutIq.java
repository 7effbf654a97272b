/*
 * Maps a sold-out notice: a flag, a room id and the remaining time, each read as an element.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class FlipSoldOutIq {

    @Element(required = false)
    public boolean sellout;
    @Element(required = false)
    public String roomId;
    @Element(required = false)
    public long leftTime;
}
