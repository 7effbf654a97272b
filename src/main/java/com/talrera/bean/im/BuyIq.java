/*
 * Wraps a buy message's open element, reusing SelectedIq.Open.
 */
package com.talrera.bean.im;

import androidx.annotation.NonNull;

import org.simpleframework.xml.Element;

public class BuyIq {
    @NonNull
    @Element(required = false)
    public SelectedIq.Open open;

}
