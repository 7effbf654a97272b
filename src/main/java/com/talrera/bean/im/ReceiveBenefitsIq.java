/*
 * Maps a received benefit's coupon name and type, read as child elements.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Element;

@NameSpace(desc = "jabber:iq:receivingBenefits")
public class ReceiveBenefitsIq {

    @Element(required = false)
    public String coupon_name;
    @Element(required = false)
    public String coupon_type;
}
