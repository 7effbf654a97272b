/*
 * Wraps a purchase's open element, reusing BoxSelectedIq.Open for its fields.
 */
package com.talrera.bean.im;

import androidx.annotation.NonNull;

import org.simpleframework.xml.Element;

public class BoxBuyIq {
    @NonNull
    @Element(required = false)
    public BoxSelectedIq.Open open;
}
