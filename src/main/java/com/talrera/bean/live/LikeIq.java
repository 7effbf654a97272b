/*
 * Like notice read from optional child elements. Missing elements leave position and amount at 0
 * and the text fields null.
 */
package com.talrera.bean.live;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class LikeIq implements Serializable{

    @Element(required = false)
    public String roomId;

    @Element(required = false)
    public int position; //游戏位置

    @Element(required = false)
    public int amount;

    /**
     * integral is text, while amount is an int.
     */
    @Element(required = false)
    public String integral;

    @Element(required = false)
    public String userid;
}
