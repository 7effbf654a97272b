/*
 * Holds a click count as text, with no XML mapping.
 */
package com.talrera.bean.live;

public class LikeInfo {

    public String clickNum;
}
