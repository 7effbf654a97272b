/*
 * A gift or coupon entry read from XML with Simple XML. Since strict is false, unknown attributes
 * and elements are skipped, and every mapped member is optional.
 */
package com.talrera.bean;

import com.talrera.bean.other.NewAmountPrice;
import com.talrera.bean.other.PurchaseFavor;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Award implements Serializable {

    @Attribute(required = false)
    public String awardNum;// 礼物数量,标题中可能需要它的
    @Attribute(required = false)
    public String awardDesc;// 标题,和 显示
    @Attribute(required = false)
    public String awardTitle;
    /**
     * A primitive, so it stays 0 when the attribute is absent.
     */
    @Attribute(required = false)
    public int num;
    /**
     * Has no Simple XML annotation, so the XML read never fills it; it stays null unless code
     * assigns it.
     */
    public NewAmountPrice amountPrice;

    @Attribute(required = false)
    public String type;//1是代金券,2是购买的商品

    @Element(required = false)
    public PurchaseFavor purchaseFavor;
}
