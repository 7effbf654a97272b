package com.talrera.bean;

/**
 * id is held as a string, though the sample shows a number.
 */
public class TownInfo {

    /**
     * id : 3
     * name : WEWDSF
     */

    public String id;
    public String name;
}
