/*
 * Next-user notice that names the doll, its price, the machine and the room as optional text
 * elements, plus a req number.
 */
package com.talrera.bean.live;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class NextUserIq implements Serializable{

    @Element(required = false)
    public String dollName;

    @Element(required = false)
    public String changeDollId;

    @Element(required = false)
    public String dollPrice;

    @Element(required = false)
    public String machineId;

    @Element(required = false)
    public String roomId;

    /**
     * Here req is an int, while other notices hold req as text, and a missing element leaves it 0.
     */
    @Element(required = false)
    public int req;
}
