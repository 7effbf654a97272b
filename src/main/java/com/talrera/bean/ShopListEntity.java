/*
 * Models a store list: a string more flag and a list of ListBean stores, each with address, cover,
 * popularity, score, labels and an int type. ListBean implements the adapter library's
 * MultiItemEntity, and getItemType returns that type, so a multi-type adapter picks the row kind
 * per entry. HEADER, EMPTY and NORMAL are the type values for a header row, an empty-state row and
 * a collected store row.
 */
package com.talrera.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ShopListEntity {

    /**
     * Negative values keep header and empty rows apart from the store type 0; type defaults to 0,
     * so a ListBean counts as NORMAL unless setType is called.
     */
    public static final int HEADER = -1; // 收藏的头部
    public static final int EMPTY = -2; // 没有收藏门店
    public static final int NORMAL = 0; // 收藏的门店

    /**
     * Kept as a String, unlike the boolean more of NewCouponInfo, so any more-pages check compares
     * text.
     */
    private String more;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getMore() {
        return more;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public static class ListBean implements MultiItemEntity {

        private AddressBean address;
        private int collect;
        private String coverPic;
        private int popularity;
        private int type;
        private String shopName;
        private int shopId;
        private double shopScore;
        private List<String> labelList;


        public AddressBean getAddress() {
            return address;
        }

        public int getCollect() {
            return collect;
        }

        public String getCoverPic() {
            return coverPic;
        }

        /**
         * Returns the same type field as getType, so setType also decides which item kind the
         * adapter assigns, for example -2 for the empty row.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public List<String> getLabelList() {
            return labelList;
        }

        public int getPopularity() {
            return popularity;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public double getShopScore() {
            return shopScore;
        }

        public int getType() {
            return type;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public void setLabelList(List<String> labelList) {
            this.labelList = labelList;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShopScore(double shopScore) {
            this.shopScore = shopScore;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Static, so an address can be created without a ListBean instance.
         */
        public static class AddressBean {

            private String city;
            private String area;
            private String address;

            public String getAddress() {
                return address;
            }

            public String getArea() {
                return area;
            }

            public String getCity() {
                return city;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }
    }
}
