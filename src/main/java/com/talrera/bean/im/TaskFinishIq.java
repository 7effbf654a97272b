/*
 * Reads the optional set and id text elements of a task-finished notice and ignores unknown
 * elements.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@NameSpace(desc = "jabber:iq:doll:taskFinish")
@Root(strict = false)
public class TaskFinishIq {

    @Element(required = false)
    public String set;

    @Element(required = false)
    public String id;
}
