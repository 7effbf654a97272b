/*
 * A serializable list of gifts, where every gift field is a String, including awardNum and
 * awardType.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class DyGiftBaseInfo implements Serializable {
    public List<DouyinGift> awardVos;// 抖音礼物

    /**
     * Must stay serializable so the outer list can be serialized.
     */
    public static class DouyinGift implements Serializable {
        public String awardId;
        public String awardName;//礼物名称
        public String awardMsg;
        public String awardImg;
        public String awardType;
        public String awardNum;
        public String name;
    }

}
