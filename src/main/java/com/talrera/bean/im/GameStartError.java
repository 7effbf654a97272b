/*
 * Maps an error for a game start as two string attributes, code and msg.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class GameStartError {
    @Attribute(required = false)
    public String code;

    @Attribute(required = false)
    public String msg;
}
