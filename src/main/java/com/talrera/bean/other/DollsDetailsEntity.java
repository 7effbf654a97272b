/*
 * Doll detail fields added on top of BaseBean: a description, two extra images, a name, integer
 * price and score, and an address notice.
 */
package com.talrera.bean.other;

import com.talrera.bean.BaseBean;

import java.io.Serializable;

public class DollsDetailsEntity extends BaseBean implements Serializable {

    public String goodsDesc;
    public String image2;
    public String image3;
    public String name;
    public int price;
    public int score;
    public String userAddrNotice;
}
