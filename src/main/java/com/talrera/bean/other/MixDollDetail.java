/*
 * Serializable response envelope with a code, a msg and a Data payload that holds a list of Dolls
 * entries.
 */
package com.talrera.bean.other;

import java.io.Serializable;
import java.util.List;

public class MixDollDetail implements Serializable {

    public int code;
    public String msg;
    public Data data;

    public static class Data implements Serializable {
        public List<Dolls> list;

        public static class Dolls implements Serializable {
            public String icon;
            public String name;
            public String price;
            public String catchId;
            /**
             * price is a String while stock is an int, so price needs parsing before any
             * arithmetic.
             */
            public int stock;
            public int dollId;

            /**
             * selected is the only private field; it starts false and changes only through
             * setSelected, and nothing here enforces a single selection across the list.
             */
            private boolean selected;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
