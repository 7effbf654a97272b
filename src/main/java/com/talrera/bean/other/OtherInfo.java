/*
 * Single int flag; its default of 0 matches neither of the values 1 and 2 in the comment.
 */
package com.talrera.bean.other;

public class OtherInfo {
    public int muted; //1-已禁言，2-未禁言
}
