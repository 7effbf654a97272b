package com.talrera.bean;

import androidx.annotation.Nullable;

import java.util.List;

public class CustomizeModuleEntity {
    public List<ModuleItem> modules;
    public static class ModuleItem {
        public String type; //对应位置 banner 一级分类 官方推荐 二级分类 我的收藏 新奇上架 热门上架 综合排序

        public ModuleItem(String type) {
            this.type = type;
        }

        /**
         * May be null; callers must check it before use.
         */
        @Nullable
        public Object data;
    }
}
