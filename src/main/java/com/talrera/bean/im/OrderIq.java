/*
 * Maps an order message whose only child element is req, which is 0 when absent.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@NameSpace(desc = "jabber:iq:doll:orderIq")
@Root(strict = false)
public class OrderIq {
    @Element(required = false)
    public int req;
}
