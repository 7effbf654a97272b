/*
 * Serializable value object describing a version record: version string, download location, intro
 * text and an integer update flag, with a toString that prints every field.
 */
package com.talrera.bean.xml;

import java.io.Serializable;

public class Version implements Serializable{
    public String newestVersion;
    public String downloadAddr;
    public String verIntro;
    /**
     * Stored as an int rather than a boolean, so callers must compare it against a specific value.
     */
    public int mustUpdate;

    @Override
    public String toString() {
        return "Version{" +
                "newestVersion='" + newestVersion + '\'' +
                ", downloadAddr='" + downloadAddr + '\'' +
                ", verIntro='" + verIntro + '\'' +
                ", mustUpdate=" + mustUpdate +
                '}';
    }
}
