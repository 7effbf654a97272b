/*
 * Holds the list of reward pop-up entries; each entry pairs an index with an image and a link.
 */
package com.talrera.bean;

import java.util.List;

public class VipRewardPopUp {


    private List<Item> rewardPopUpVos;

    public List<Item> getRewardPopUpVos() {
        return rewardPopUpVos;
    }

    public void setRewardPopUpVos(List<Item> rewardPopUpVos) {
        this.rewardPopUpVos = rewardPopUpVos;
    }

    /**
     * A plain holder for one entry, with public fields and no accessors.
     */
    public static class Item{
        public int index;
        public String image;
        public String link;
    }
}
