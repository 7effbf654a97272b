package com.talrera.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrera.module.common.NewcomerAreaAdapter;

import java.util.List;

/**
 * The home page's doll areas (topics), each with some of its dolls as covers.
 */
public class NewUserThematic {

    private List<Thematic> list;

    public List<Thematic> getList() {
        return list;
    }

    public static class Thematic implements MultiItemEntity {

        public String thematicId;//主题Id
        public String title;//标题
        public String slogen;//副标题
        public String layoutType;//布局类型 1, 2 或 3
        public List<CoverPic> coverPicList;//主题封面娃娃

        /**
         * Layout types 1, 2 and 3 give the item types 1001, 1002 and 1003 of NewcomerAreaAdapter;
         * any other value takes the first.
         */
        @Override
        public int getItemType() {
            if ("2".equals(layoutType)) {
                return NewcomerAreaAdapter.View_2;
            }
            if ("3".equals(layoutType)) {
                return NewcomerAreaAdapter.View_3;
            }
            return NewcomerAreaAdapter.View_1;
        }

        public static class CoverPic {
            public String dollId;
            public String name;
            public String icon;
            public int price;
            //原价，0 不显示
            public int oldPrice;
        }
    }
}
