/*
 * Global lucky-bag notice with optional req text and an int amount that stays 0 when absent.
 */
package com.talrera.bean.live;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class LuckyBagGlobalIq {

    @Element(required = false)
    public String req;

    @Element(required = false)
    public int amount;
}
