/*
 * An IQ packet for claw machine control, read and written as XML through Simple XML, with an
 * optional query child and a local send time.
 */
package com.talrera.bean;

import com.talrera.bean.im.Iq;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * IQ包，娃娃机控制的数据实体，xml格式
 */
@Root(name = "iq", strict = false)
public class ControlIq extends Iq {

    /**
     * Holds the namespace attribute and the req and flow child elements; any of them may be
     * missing.
     */
    public static class Query {
        @Attribute(required = false)
        public String xmlns;
        @Element(required = false)
        public String req;
        @Element(required = false)
        public String flow;
    }

    @Element(required = false)
    public Query query;

    /**
     * Not annotated, so it is not part of the XML and only lives in memory.
     */
    public long timeStamp;// 发送时的系统时间戳,精确毫秒
}
