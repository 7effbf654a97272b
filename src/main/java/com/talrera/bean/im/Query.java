/*
 * Maps a query element: its xmlns attribute and its request, flow, user, reserve and mute child
 * elements. Missing booleans read as false and missing ints as 0.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Query {
    @Attribute(required = false)
    public String xmlns;
    @Element(required = false)
    public String req;
    @Element(required = false)
    public String flow;
    @Element(required = false)
    public String userid;
    @Element(required = false)
    public boolean reserve;
    @Element(required = false)
    public int reserveCount;
    @Element(required = false)
    public int isMuted;
}
