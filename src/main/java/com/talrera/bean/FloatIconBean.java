/*
 * A serializable response holding a code, a message and floating icon lists for five pages, each
 * entry carrying images, a link, a position and a status.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class FloatIconBean implements Serializable {

    private static final long serialVersionUID = 3268068120781908636L;

    /**
     * Public and read directly; this class itself gives no meaning to its values.
     */
    public int code;
    public String msg;
    public Data data;

    /**
     * Unrelated to com.talrera.bean.Data. Any page list may be null.
     */
    public static class Data implements Serializable {

        private static final long serialVersionUID = -1233234655506630500L;
        public List<Dollpage> dollpage;// 娃娃页
        public List<Dollpage> listpage;// 列表页
        public List<Dollpage> livepage;// 视频页
        public List<Dollpage> homepage;// 首页
        public List<Dollpage> userpage;// 个人主页

        /**
         * Each entry holds two images, an app name, a position, an id and a link; position is a
         * String.
         */
        public static class Dollpage implements Serializable {

            private static final long serialVersionUID = 39784026302554864L;
            public String pic;
            public String appname;
            public String position;
            public String id;
            public String url;
            public String sharePic;
            /**
             * A primitive that reads as 0 when absent.
             */
            public int status;
        }
    }
}
