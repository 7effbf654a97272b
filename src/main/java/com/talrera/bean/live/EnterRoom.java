/*
 * Enter-room notice for jabber:iq:rank:enterRoom, reusing GameResultIq.Hit for its one optional
 * hit element.
 */
package com.talrera.bean.live;

import com.talrera.bean.im.NameSpace;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
@NameSpace(desc = "jabber:iq:rank:enterRoom")
public class EnterRoom {

    @Element(required = false)
    public GameResultIq.Hit hit;
}
