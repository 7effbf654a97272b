/*
 * Maps an XML document through Simple XML onto an optional nested element that carries title and
 * desc attributes.
 */
package com.talrera.bean.other;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false makes the parser ignore unknown elements and attributes instead of failing.
 */
@Root(strict = false)
public class ChargeAwardPopInfo implements Serializable {


    /**
     * required = false lets the element be absent, which leaves awardPopInfo null.
     */
    @Element(required = false)
    public AwardPopInfo awardPopInfo;

    @Root(strict = false)
    public static class AwardPopInfo implements Serializable {
        @Attribute(required = false)
        public String title;
        @Attribute(required = false)
        public String desc;
    }


}
