/*
 * Wraps an optional registration package; canPush holds only when the package is present and
 * hasRecive is set, and clear resets both.
 */
package com.talrera.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class UserRegisterGift {
    /**
     * Optional in XML, so an absent element leaves registerPackage null and canPush false.
     */
    @Element(required = false)
    public RegisterPackage registerPackage;

    public boolean hasRecive;

    public boolean canPush() {
        return registerPackage != null && hasRecive;
    }

    public void clear() {
        registerPackage = null;
        hasRecive = false;
    }
}
