/*
 * Live notice holding a room id and a changeDollId, both optional text elements, with other
 * elements ignored.
 */
package com.talrera.bean.live;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class LiveNoticeIq implements Serializable{

    @Element(required = false)
    public String roomId;

    @Element(required = false)
    public String changeDollId;
}
