/*
 * A serializable holder for five page-keyed lists of FloatingModel entries, each with a plain
 * getter and setter. A list is null until its setter is called.
 */
package com.talrera.module.main;

import java.io.Serializable;
import java.util.List;

public class FloatInfo implements Serializable {
   private List<FloatingModel> boxpage;
    private List<FloatingModel> capsulepage;
    private List<FloatingModel> goodspage;
    private List<FloatingModel> homepage;

    public List<FloatingModel> getBoxpage() {
        return boxpage;
    }

    public List<FloatingModel> getCapsulepage() {
        return capsulepage;
    }

    public List<FloatingModel> getGoodspage() {
        return goodspage;
    }


    public List<FloatingModel> getHomepage() {
        return homepage;
    }


    public List<FloatingModel> getUserpage() {
        return userpage;
    }

 /**
  * Declared after its getter; field order has no effect on behavior.
  */
 private List<FloatingModel> userpage;


    public void setBoxpage(List<FloatingModel> boxpage) {
        this.boxpage = boxpage;
    }

    public void setCapsulepage(List<FloatingModel> capsulepage) {
        this.capsulepage = capsulepage;
    }

    public void setGoodspage(List<FloatingModel> goodspage) {
        this.goodspage = goodspage;
    }

    public void setHomepage(List<FloatingModel> homepage) {
        this.homepage = homepage;
    }

    public void setUserpage(List<FloatingModel> userpage) {
        this.userpage = userpage;
    }
}
