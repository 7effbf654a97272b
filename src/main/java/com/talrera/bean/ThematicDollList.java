/*
 * Wraps a themed doll list response: a code, a message and a Data block with title, banner,
 * subtitle, colors, a more flag and the MainDolls entries.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class ThematicDollList implements Serializable{

    public int code;
    public String msg;
    public Data data;
    public ThematicDollList() {
    }

    public static class Data implements Serializable{
        public String title;//主题名称
        public String banner;//图片地址
        public String slogen;
        public boolean more;//分页信息
        public String subtitle;//副标题
        public String subtitleColor;//标题颜色如#ffffff
        public String titleColor;//标题颜色如#ffffff
        public List<MainDolls> thematicDollList;
    }
}
