/*
 * One purchase option: amounts, product ID and labels, with a private selected flag reached only
 * through isSelected and setSelected, which is false until set.
 */
package com.talrera.bean.other;

import java.io.Serializable;

public class PurchaseInfo implements Serializable {
    //是否为默认项
    private boolean selected;
    public int totalAmount;
    public String productId;
    public String desc;
    public String rmb;

    //额外赠送金额
    public int zfbAward;
    public String original;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
