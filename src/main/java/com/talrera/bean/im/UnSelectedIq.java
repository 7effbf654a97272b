/*
 * Holds one optional SelectedIq.Open element for the jabber:iq:wall:un:selected notice, and
 * toString prints that element.
 */
package com.talrera.bean.im;

import androidx.annotation.NonNull;

import org.simpleframework.xml.Element;

@NameSpace(desc = "jabber:iq:wall:un:selected")
public class UnSelectedIq {

    @Element(required = false)
    @NonNull
    public SelectedIq.Open open;

    @Override
    public String toString() {
        return "UnSelectedIq{" +
            "open=" + open +
            '}';
    }
}
