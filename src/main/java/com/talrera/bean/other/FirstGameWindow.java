/*
 * Response envelope with a code, a msg and a Data payload that describes a product offer and its
 * display options.
 */
package com.talrera.bean.other;

public class FirstGameWindow {

    public int code;
    public String msg;
    public Data data;

    public static class Data {

        public String productId;
        public String image;
        public String aliImage;
        public String smallImageAli;
        public String smallImageWeiXin;
        public int type; //是否是推广充值 1 是 其他否
        public int defaultPayType; //默认显示支付方式 1 支付宝 2 微信
        public int zfbAward; //是否赠送公仔 1 是, 0 否
        public boolean isEndTime; //true 下载app打开过期

        /**
         * Returns true only when type is exactly 1; 0, 2 or any other value, including the default
         * 0 when unset, yields false.
         */
        public boolean isPromoteCharge() {
            return type == 1;
        }
    }
}
