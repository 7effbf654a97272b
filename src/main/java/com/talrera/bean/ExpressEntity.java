/*
 * A serializable shipping option holding sender and postage names, a default flag, a payment type,
 * a float postage price and a doll count. payByRmb turns the payment type code into a boolean.
 */
package com.talrera.bean;

import java.io.Serializable;

public class ExpressEntity implements Serializable {
    private static final long serialVersionUID = -4755349528878833582L;
    public String sendname;
    public int id;
    /**
     * Note that 2 means default here, not 1.
     */
    public int is_default;//是否默认 1，不默认；2默认
    public String postname;

    public String return_bet;//双倍返回item id

    /**
     * A value of 0, the default, means neither method.
     */
    public int pay_type;//支付方式 1 金币付款；2：现金付款
    /**
     * A float, so amounts such as 0.1 are not stored exactly.
     */
    public float price;//邮费
    public int dollAmount;

    public int appType;

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getDollAmount() {
        return dollAmount;
    }

    public void setDollAmount(int dollAmount) {
        this.dollAmount = dollAmount;
    }

    public int getId() {
        return id;
    }

    public int getIs_default() {
        return is_default;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getPostname() {
        return postname;
    }

    public float getPrice() {
        return price;
    }

    public String getReturn_bet() {
        return return_bet;
    }

    public String getSendname() {
        return sendname;
    }

    /**
     * True only when pay_type is 2. For values of 1, 0 or anything else, it returns false.
     */
    public boolean payByRmb() {
        return pay_type == 2;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setPostname(String postname) {
        this.postname = postname;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setReturn_bet(String return_bet) {
        this.return_bet = return_bet;
    }

    public void setSendname(String sendname) {
        this.sendname = sendname;
    }
}
