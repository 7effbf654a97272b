/*
 * Single-field holder carrying an int count that reads 0 when not set.
 */
package com.talrera.bean.other;

public class GiveUpKeepEntity {
    public int subscribeNum; //暂停保机成功提示人数具体场景为在房间放弃保机弹框中选择暂停保机，提示用户撒花的人数。
}
