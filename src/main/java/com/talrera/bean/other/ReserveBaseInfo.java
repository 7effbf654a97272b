/*
 * Response extending BaseBean whose payload, a reservation record with rank, count and room and
 * doll ids, is reached through getData and setData.
 */
package com.talrera.bean.other;

import com.talrera.bean.BaseBean;

import java.io.Serializable;

public class ReserveBaseInfo extends BaseBean {

    private ReserveInfo data;

    public ReserveInfo getData() {
        return data;
    }

    public void setData(ReserveInfo data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing ReserveBaseInfo to exist.
     */
    public class ReserveInfo implements Serializable {
        public int subscribeRank; // 排的位置
        public int subscribeNum; // 需要排的数量
        public String delRoomId;
        public String delDollId;
    }
}
