/*
 * Holds an anchor's points attribute and an authorized value.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Attribute;

public class Points {

    public Anchor anchor;
    public int authorized;

    public static class Anchor {

        @Attribute(required = false)
        public int points;
    }
}
