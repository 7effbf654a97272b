/*
 * Response model for the themed list: code and msg sit beside a Data wrapper whose thematicList
 * holds one entry per theme, with its images, colours, titles, pre-sale fields and cover dolls.
 */
package com.talrera.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * list返回首页bean
 */

public class UserThematic implements Serializable {

    public Data data;
    public int code;
    public String msg;

    public static class Data {
        public List<ThematicList> thematicList;

        public static class ThematicList implements MultiItemEntity {

            public String banner;//顶部大背景图
            public String bgPic;//主题背景图
            public String icon;//主题小图标
            public String layoutType;//布局类型
            public int preSale;//是否预售
            public long preSaleTime;//预售时间
            public String slogen;//最右下角小文字图片
            public String subtitle;//副标题
            public String subtitleColor;//副标题色
            public String thematicId;//主题Id
            public String title;//标题
            public String titleColor;//标题颜色
            public List<MainDolls> coverPicList;//主题封面图

            public int showType;

            /**
             * The adapter library reads this to pick a layout, so each theme renders by the
             * showType the caller set, which stays 0 until set.
             */
            @Override
            public int getItemType() {
                return showType;
            }

            /**
             * Copies showType onto every cover doll so they share the theme's layout type; set
             * showType first, coverPicList must not be null, and an empty list changes nothing.
             */
            public void setType() {
                for (MainDolls dolls : coverPicList) {
                    dolls.itemType = showType;
                }

            }
        }
    }

}
