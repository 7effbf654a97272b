/*
 * Lists mapping entries, read inline as repeated child elements, each with xmln and clazz
 * attributes and a full flag.
 */
package com.talrera.bean.im;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

public class XMPPMapping {

    @ElementList(inline = true)
    public List<Mapping> mapping;

    public static class Mapping implements Serializable {
        @Attribute(required = false)
        public String xmln;

        @Attribute(required = false)
        public String clazz;

        /**
         * full is text rather than a boolean, and it stays "false" when the attribute is absent.
         */
        @Attribute(required = false)
        public String full = "false";
    }
}
