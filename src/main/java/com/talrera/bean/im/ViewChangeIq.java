package com.talrera.bean.im;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Strict mode is off, so unmatched attributes such as the query type are ignored rather than
 * failing the parse.
 */
@Root(strict = false)
public class ViewChangeIq {

//    <query type="doll">
//    <req id="doll-11331500543627109" to="doll-11331500543627090"/>
//</query>

    @Element(required = false)
    public String req;
}
