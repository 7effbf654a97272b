/*
 * Maps a box-unselected message into the same Open type used for selections.
 */
package com.talrera.bean.im;

import androidx.annotation.NonNull;

import org.simpleframework.xml.Element;

@NameSpace(desc = "jabber:iq:wall:un:selected")
public class BoxUnSelectedIq {
    @NonNull
    @Element(required = false)
    public BoxSelectedIq.Open open;

    @Override
    public String toString() {
        // The output shows only the open field, through Open's own toString.
        return "UnSelectedIq{" +
                "open=" + open +
                '}';
    }
}
