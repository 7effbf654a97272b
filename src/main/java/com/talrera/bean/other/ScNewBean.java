/*
 * Wraps a single list of ShangChiBean prize pools.
 */
package com.talrera.bean.other;

import java.util.List;

public class ScNewBean {
    /**
     * 奖池列表
     */
    public List<ShangChiBean> ichibanPoolVos;
}
