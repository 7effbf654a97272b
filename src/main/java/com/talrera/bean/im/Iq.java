/*
 * Maps the common attributes of an iq root element: id, type, from, to and roomid. Serializable
 * lets instances be passed in serialized form.
 */
package com.talrera.bean.im;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@NameSpace(desc = "jabber:iq:doll:roomDollChange")
@Root(strict = false, name = "iq")
public class Iq implements Serializable {
    @Attribute(required = false)
    public String id;
    @Attribute(required = false)
    public String type;
    @Attribute(required = false)
    public String from;
    @Attribute(required = false)
    public String to;
    @Attribute(required = false)
    public String roomid;
}
