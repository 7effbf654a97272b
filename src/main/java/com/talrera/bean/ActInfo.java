package com.talrera.bean;

import com.talrera.bean.other.PurchaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One activity or purchase pop-up of the home page: its picture and link, and for a purchase
 * pop-up the packages on offer and the pay buttons' pictures.
 */
public class ActInfo implements Serializable {

    private int id;
    private String title;
    private String image;
    public String url;

    //弹窗背景图
    public String popImage;
    //只能支付宝支付时的按钮图
    public String aliImage;
    public String smallImageAli;
    public String smallImageWeiXin;

    //购买项id
    public String amountPriceId;
    //可选的购买项
    public List<PurchaseInfo> amountPriceList;
    /**
     * 2 prefers WeChat when every pay method is allowed; anything else prefers Alipay.
     */
    public int defaultPayType;
    //支付宝额外赠送的金币
    public int zfbAward;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
