/*
 * Simple XML mapping table of inline Mapping elements; each links an xmln value to a class name
 * string, and full defaults to the text false.
 */
package com.talrera.compose.bean;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

/**
 * xml文件映射表
 */
public class XMPPMapping {
    @ElementList(inline = true)
    public List<Mapping> mapping;

    public static class Mapping implements Serializable {
        @Attribute(required = false)
        public String xmln;
        @Attribute(required = false)
        public String clazz;//映射实体bean
        @Attribute(required = false)
        public String full = "false";
    }
}
