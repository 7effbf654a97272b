package com.talrera.bean.other;

import java.util.List;

/**
 * One page of the machines that hold a doll, with the doll itself.
 */
public class WaWaListBaseData {

    private Doll doll;
    private List<WaWaListInfo> rooms;
    /**
     * Whether another page follows.
     */
    private boolean more;

    public Doll getDoll() {
        return doll;
    }

    public List<WaWaListInfo> getRooms() {
        return rooms;
    }

    public boolean isMore() {
        return more;
    }

    public static class Doll {
        private String dollId;
        private String name;
        private String icon;
        private String price;
        private String amount;
        /**
         * 6 and 9 are special catch types with their own badge.
         */
        public int catchType;

        public String getDollId() {
            return dollId;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getPrice() {
            return price;
        }

        public String getAmount() {
            return amount;
        }
    }
}
