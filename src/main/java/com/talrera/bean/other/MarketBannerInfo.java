/*
 * Holder for a list of banner entries, each with an id, an image, a link and a PurchaseFavor
 * object.
 */
package com.talrera.bean.other;

import java.util.List;

public class MarketBannerInfo {

    public List<MarketBannerInnerInfo> list;

    public static class MarketBannerInnerInfo {
        public String id;
        public String pic;//图片
        public String url;//跳转的地址
        public PurchaseFavor purchaseFavor;//优惠信息
    }
}
