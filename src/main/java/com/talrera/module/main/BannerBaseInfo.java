/*
 * Serializable holder for two BannerInfo lists: getList and setList reach the banners field, and
 * getRecommend and setRecommend reach recommends. Both stay null until set.
 */
package com.talrera.module.main;

import java.io.Serializable;
import java.util.List;

public class BannerBaseInfo implements Serializable {
    private List<BannerInfo> banners;
    private List<BannerInfo> recommends;

    public List<BannerInfo> getList() {
        return banners;
    }

    public List<BannerInfo> getRecommend() {
        return recommends;
    }

    public void setList(List<BannerInfo> list) {
        banners = list;
    }

    public void setRecommend(List<BannerInfo> recommend) {
        recommends = recommend;
    }
}
