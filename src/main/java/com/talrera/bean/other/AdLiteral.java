/*
 * Holds constants with no behaviour: a string app code, an int Home of -1, and the Scene and
 * Position enums; reordering enum constants changes their ordinal() values.
 */
package com.talrera.bean.other;

public class AdLiteral {

    public static final String app = "ly";

    public static final int Home = -1;

    public enum Scene {
        None,//不指定
        Page,//系统页面
        CatchFail,//抓取失败
    }

    public enum Position {
        Room,
        Charge,
        Coupon,
        Invite,
        CatchRecord,
        AppealRecord,
        ConvertPoint,
        OrderDetail,
        Person
    }
}
