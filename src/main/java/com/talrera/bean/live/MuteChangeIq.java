/*
 * Mute change notice for a room. A missing flow element leaves it false, which its comment gives
 * as the on state.
 */
package com.talrera.bean.live;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MuteChangeIq {

    @Element(required = false)
    public String roomId;

    @Element(required = false)
    public boolean flow; // true 是关
}
