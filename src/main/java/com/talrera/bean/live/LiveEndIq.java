/*
 * Live-end notice whose only content is the optional roomId element, with unknown elements
 * skipped.
 */
package com.talrera.bean.live;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class LiveEndIq implements Serializable {

    @Element(required = false)
    public String roomId;
}
