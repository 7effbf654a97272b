/*
 * Nested holder for a purchase option set: several image references, a notice image and a list of
 * amount and price entries.
 */
package com.talrera.bean.other;

import java.util.List;

public class FastPurchaseInfo {

    public FastAmountPriceVo fastAmountPriceVo;

    /**
     * All fields are public and uninitialised, so amountPrice is null, not empty, until assigned.
     */
    public static class FastAmountPriceVo {
        public String id; //ID
        public String aliImage; //图片
        public String smallImageAli;
        public String smallImageWeiXin;
        public String noticeImg; //公告图片
        /**
         * PurchaseEntity here resolves to com.talrera.bean.other.PurchaseEntity, not
         * com.talrera.bean.PurchaseEntity.
         */
        public List<PurchaseEntity> amountPrice;
    }
}
