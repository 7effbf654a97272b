package com.talrera.bean.other;

// 小程序对象
// 0 未成功 1 成功
public class WxMiniEntity {

    /**
     * An unassigned payReturnStatus is 0, which the header marks as not successful.
     */
    public int payReturnStatus;
    public String errmsg;

}
