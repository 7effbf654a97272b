/*
 * Maps one audience member's XML attributes; any that are missing keep Java defaults (null, false,
 * 0).
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Attribute;

public class Audience {
    @Attribute(required = false)
    public String avatar;
    @Attribute(required = false)
    public String username;
    @Attribute(required = false)
    public boolean fans;
    @Attribute(required = false)
    public int consume;
}
