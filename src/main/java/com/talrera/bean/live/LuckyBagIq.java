/*
 * Lucky-bag notice in which amount and sceneId are text, while isMuted is an int that defaults to
 * 0.
 */
package com.talrera.bean.live;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class LuckyBagIq {

    @Element(required = false)
    public String amount;

    @Element(required = false)
    public int isMuted;

    @Element(required = false)
    public String sceneId;
}
