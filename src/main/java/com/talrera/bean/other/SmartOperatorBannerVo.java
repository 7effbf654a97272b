/*
 * Carries a list of pop-up banner configurations, each with an image, link, style, location,
 * trigger settings and optional purchase and ad data.
 */
package com.talrera.bean.other;

import java.util.List;

/**
 * description：自动弹窗
 */
public class SmartOperatorBannerVo {

    public List<SmartOperatorBanner> bannerList;

    public static class SmartOperatorBanner {

        //图片url
        public String pic;
        //跳转链接  link为activity或fragment时，为必须参数。
        public String link;
        //弹窗样式 1.跳转页面，2.文字，3.跳转Fragment，4. 活动，5.支付
        public int style;
        //0：后台，1：直播间, 2: 娃娃机订单列表，3，公众号页面，4，关注按钮
        public int location;

        public String buyId;

        public int triggerNum;

        public int triggerTime;

        /**
         * A boxed Integer, unlike the int trigger fields, so it can be null, and unboxing it
         * without a check throws NullPointerException.
         */
        public Integer triggerWhat;

        public long triggerWhatTime;

        public List<String> effectTimes;

        public PurchaseEntity purchaseFavor;

        public int exitTime;
        public String currPage;
        public String priorPage;
        public int dyAdAwardLeft;
        /**
         * Also boxed and possibly null, while id below is a primitive long that defaults to 0.
         */
        public Long dyTaskId;
        public String dyAdId;
        public int dyAdType;
        public long id;

    }

}
