/*
 * Machine error notice built on Iq. It holds an optional nested Query whose reverseMsg element
 * carries the fault text, and it stays null when the element is missing.
 */
package com.talrera.bean.live;

import com.talrera.bean.im.Iq;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MachineErrorIq extends Iq {

    /**
     * This is the nested Query below, not com.talrera.bean.im.Query.
     */
    @Element(required = false)
    public Query query;

    public static class Query implements Serializable {

        @Element(required = false)
        public String reverseMsg; // 故障信息
    }
}
