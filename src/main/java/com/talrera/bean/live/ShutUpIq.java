/*
 * Shut-up notice whose only content is an optional Query element, with other elements ignored.
 */
package com.talrera.bean.live;

import com.talrera.bean.im.Query;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class ShutUpIq {

    /**
     * Uses the shared com.talrera.bean.im.Query type.
     */
    @Element(required = false)
    public Query query;
}
