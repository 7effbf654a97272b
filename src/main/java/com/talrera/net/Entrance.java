/*
 * Models a server reply of a status code, a message and a data payload, and turns the payload into
 * rows for a sectioned list. DataBean holds activity times, a picture, tail settings, a list of
 * entrance groups and a recent list; each group holds nodes, and each node holds an optional start
 * head and a list of tail joins. getSections walks groups, nodes and tail joins in order. It emits
 * a header row per group, followed by one row per start head and one per tail join, and marks each
 * group's last row with noLine. TailJoinListBean extends StartHeadBean, so both kinds fit the same
 * MySection field.
 */
package com.talrera.net;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Entrance {

    public int code;
    public String msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the reply; getSections is the only method here that does more than read or write
     * a field.
     */
    public static class DataBean {

        public long actEndTime;
        public String actPic;
        public long actStartTime;
        public String tailButtonUrl;
        public String tailRule;
        public List<EntranceBean> entrance;
        /**
         * Unlike the other fields, myRecentList is private and reachable only through its getter
         * and setter, and getSections never reads it.
         */
        private List<MyRecentListBean> myRecentList;


        public long getActEndTime() {
            return actEndTime;
        }

        public String getActPic() {
            return actPic;
        }

        public long getActStartTime() {
            return actStartTime;
        }

        public List<EntranceBean> getEntrance() {
            return entrance;
        }

        public List<MyRecentListBean> getMyRecentList() {
            return myRecentList;
        }

        /**
         * Builds a new flat list on each call, in input order: for each entrance group a header
         * row carrying the group, then for each node its start head row when present and one row
         * per tail join. It expects entrance, every node list and every tailJoinList to be
         * non-null, because the loops iterate them directly. Example: one group whose single node
         * has a start head and two tail joins yields head, start, tail, tail, with noLine set on
         * the second tail row.
         */
        public List<MySection> getSections() {
            List<MySection> list = new ArrayList<>();
            for (EntranceBean bean : entrance) {
                // Header row: isHeader true, fixed header text, and the whole group stored in
                // nodeBean for the header view to read.
                list.add(new MySection(true, "head", bean));
                for (EntranceBean.NodeBean bean1 : bean.node) {
                    {
                        // A node without a start head contributes no row of its own, only its tail
                        // join rows.
                        EntranceBean.NodeBean.StartHeadBean startHeadBean = bean1.startHead;
                        if (startHeadBean != null)
                            list.add(new MySection(false, "", startHeadBean));
                    }
                    // Each TailJoinListBean goes through the StartHeadBean constructor because it
                    // is a subclass, so tail rows and start rows share the startHeadBean field;
                    // telling them apart needs a type check on that field.
                    for (EntranceBean.NodeBean.TailJoinListBean tailJoinListBean : bean1.getTailJoinList()) {
                        list.add(new MySection(false, "", tailJoinListBean));
                    }
                }

                // The header added above keeps the list non-empty here, so the last element is
                // this group's final row; for a group with no rows under it, the header itself
                // gets noLine.
                try {
                    list.get(list.size() - 1).noLine = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return list;
        }

        public String getTailButtonUrl() {
            return tailButtonUrl;
        }

        public String getTailRule() {
            return tailRule;
        }

        public void setActEndTime(long actEndTime) {
            this.actEndTime = actEndTime;
        }

        public void setActPic(String actPic) {
            this.actPic = actPic;
        }

        public void setActStartTime(long actStartTime) {
            this.actStartTime = actStartTime;
        }

        public void setEntrance(List<EntranceBean> entrance) {
            this.entrance = entrance;
        }

        public void setMyRecentList(List<MyRecentListBean> myRecentList) {
            this.myRecentList = myRecentList;
        }

        public void setTailButtonUrl(String tailButtonUrl) {
            this.tailButtonUrl = tailButtonUrl;
        }

        public void setTailRule(String tailRule) {
            this.tailRule = tailRule;
        }

        /**
         * One entrance group; totalGroupNum is stored here and again on StartHeadBean, and the two
         * copies are set independently.
         */
        public static class EntranceBean {

            public int totalGroupNum;
            public List<NodeBean> node;

            public List<NodeBean> getNode() {
                return node;
            }

            public int getTotalGroupNum() {
                return totalGroupNum;
            }

            public void setNode(List<NodeBean> node) {
                this.node = node;
            }

            public void setTotalGroupNum(int totalGroupNum) {
                this.totalGroupNum = totalGroupNum;
            }

            /**
             * A node pairs an optional start head with its tail joins; getSections lists the start
             * head before the tail joins.
             */
            public static class NodeBean {

                public StartHeadBean startHead;
                public List<TailJoinListBean> tailJoinList;

                public StartHeadBean getStartHead() {
                    return startHead;
                }

                public List<TailJoinListBean> getTailJoinList() {
                    return tailJoinList;
                }

                public void setStartHead(StartHeadBean startHead) {
                    this.startHead = startHead;
                }


                public void setTailJoinList(List<TailJoinListBean> tailJoinList) {
                    this.tailJoinList = tailJoinList;
                }

                /**
                 * Serializable, so this class and its subclass TailJoinListBean can be written
                 * with Java serialization, provided every field value can be serialized too.
                 */
                public static class StartHeadBean implements Serializable {

                    public int actListId;
                    public double bargainingPrice;
                    public String boxSeriesId;
                    public String boxSeriesName;
                    public String boxSeriesPic;
                    public int buttonState;
                    public int couponId;
                    public double groupBargainingPrice;
                    public double originalPrice;
                    public int totalGroupNum;
                    /**
                     * actListId and payOrderId have no accessors and are read or written only
                     * through the public fields.
                     */
                    public String payOrderId;

                    public double getBargainingPrice() {
                        return bargainingPrice;
                    }

                    public String getBoxSeriesId() {
                        return boxSeriesId;
                    }

                    public String getBoxSeriesName() {
                        return boxSeriesName;
                    }

                    public String getBoxSeriesPic() {
                        return boxSeriesPic;
                    }

                    public int getButtonState() {
                        return buttonState;
                    }

                    public int getCouponId() {
                        return couponId;
                    }

                    public double getGroupBargainingPrice() {
                        return groupBargainingPrice;
                    }

                    public double getOriginalPrice() {
                        return originalPrice;
                    }

                    public int getTotalGroupNum() {
                        return totalGroupNum;
                    }

                    public void setBargainingPrice(double bargainingPrice) {
                        this.bargainingPrice = bargainingPrice;
                    }

                    public void setBoxSeriesId(String boxSeriesId) {
                        this.boxSeriesId = boxSeriesId;
                    }

                    public void setBoxSeriesName(String boxSeriesName) {
                        this.boxSeriesName = boxSeriesName;
                    }

                    public void setBoxSeriesPic(String boxSeriesPic) {
                        this.boxSeriesPic = boxSeriesPic;
                    }

                    public void setButtonState(int buttonState) {
                        this.buttonState = buttonState;
                    }

                    public void setCouponId(int couponId) {
                        this.couponId = couponId;
                    }

                    public void setGroupBargainingPrice(double groupBargainingPrice) {
                        this.groupBargainingPrice = groupBargainingPrice;
                    }

                    public void setOriginalPrice(double originalPrice) {
                        this.originalPrice = originalPrice;
                    }

                    public void setTotalGroupNum(int totalGroupNum) {
                        this.totalGroupNum = totalGroupNum;
                    }
                }

                /**
                 * Tail join entry: it inherits every StartHeadBean field and adds group progress,
                 * state and avatars. Because it extends StartHeadBean, a tail join row can be
                 * stored in MySection.startHeadBean.
                 */
                public static class TailJoinListBean extends StartHeadBean {

                    public int id;
                    public int leftGroupNum;
                    public long leftTime;
                    public int nowGroupNum;
                    public int recordState;
                    /**
                     * couponState, like the inherited payOrderId, has no accessor.
                     */
                    public int couponState;
                    public List<String> avatarList;

                    public List<String> getAvatarList() {
                        return avatarList;
                    }

                    public int getId() {
                        return id;
                    }

                    public int getLeftGroupNum() {
                        return leftGroupNum;
                    }

                    public long getLeftTime() {
                        return leftTime;
                    }

                    public int getNowGroupNum() {
                        return nowGroupNum;
                    }

                    public int getRecordState() {
                        return recordState;
                    }

                    public void setAvatarList(List<String> avatarList) {
                        this.avatarList = avatarList;
                    }

                    /**
                     * These int setters overload rather than override the inherited double
                     * setters. An int argument selects this version and is widened to double when
                     * stored, so 5 becomes 5.0, while a double argument still reaches the
                     * inherited setter.
                     */
                    public void setBargainingPrice(int bargainingPrice) {
                        this.bargainingPrice = bargainingPrice;
                    }

                    public void setGroupBargainingPrice(int groupBargainingPrice) {
                        this.groupBargainingPrice = groupBargainingPrice;
                    }

                    public void setOriginalPrice(int originalPrice) {
                        this.originalPrice = originalPrice;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setLeftGroupNum(int leftGroupNum) {
                        this.leftGroupNum = leftGroupNum;
                    }

                    public void setLeftTime(long leftTime) {
                        this.leftTime = leftTime;
                    }

                    public void setNowGroupNum(int nowGroupNum) {
                        this.nowGroupNum = nowGroupNum;
                    }

                    public void setRecordState(int recordState) {
                        this.recordState = recordState;
                    }

                    /**
                     * Maps recordState to a status label: 0 gives in progress, 1 gives group
                     * success, and any other value, negative ones included, falls to the failure
                     * label.
                     */
                    public String recordStateToString() {
                        if (recordState == 0) {
                            return "进行中";
                        } else if (recordState == 1) {
                            return "拼团成功";
                        } else {
                            return "拼团失败";
                        }
                    }

                    /**
                     * Returns a #RRGGBB colour string using the same three branches as
                     * recordStateToString, so a state's colour and label stay paired; a change to
                     * one branch should be mirrored in the other.
                     */
                    public String recordStateToColor() {
                        if (recordState == 0) {
                            return "#7075FF";
                        } else if (recordState == 1) {
                            return "#27DFD3";
                        } else {
                            return "#B9BDC3";
                        }
                    }
                }
            }
        }

        /**
         * One row of the sectioned list built by getSections. Neither constructor hands an item to
         * SectionEntity; the row's content travels in nodeBean for header rows or in startHeadBean
         * for start and tail rows, and the other field stays null.
         */
        public static class MySection extends SectionEntity<EntranceBean.NodeBean.TailJoinListBean> {

            public EntranceBean nodeBean;
            public EntranceBean.NodeBean.StartHeadBean startHeadBean;
            /**
             * False by default; getSections sets it only on the last row of each group.
             */
            public boolean noLine;

            public MySection(boolean isHeader, String header, EntranceBean nodeBean) {
                super(isHeader, header);
                this.nodeBean = nodeBean;
            }

            public MySection(boolean isHeader, String header, EntranceBean.NodeBean.StartHeadBean startHeadBean) {
                super(isHeader, header);
                this.startHeadBean = startHeadBean;
            }
        }

        /**
         * Recent-list entry with much the same fields as a tail join plus startId; it stands alone
         * rather than extending StartHeadBean, and getSections does not turn it into rows.
         */
        public static class MyRecentListBean {

            private int actListId;
            private String boxSeriesId;
            private String boxSeriesName;
            private String boxSeriesPic;
            private int couponId;
            private int id;
            private int leftGroupNum;
            private long leftTime;
            private int nowGroupNum;
            private int recordState;
            private String startId;
            private double bargainingPrice;
            private double groupBargainingPrice;
            /**
             * payOrderId is the only public field here and has no getter or setter.
             */
            public String payOrderId;
            private double originalPrice;
            private int totalGroupNum;

            public int getActListId() {
                return actListId;
            }

            public double getBargainingPrice() {
                return bargainingPrice;
            }

            public String getBoxSeriesId() {
                return boxSeriesId;
            }

            public String getBoxSeriesName() {
                return boxSeriesName;
            }

            public String getBoxSeriesPic() {
                return boxSeriesPic;
            }

            public int getCouponId() {
                return couponId;
            }

            public double getGroupBargainingPrice() {
                return groupBargainingPrice;
            }

            public int getId() {
                return id;
            }

            public int getLeftGroupNum() {
                return leftGroupNum;
            }

            public long getLeftTime() {
                return leftTime;
            }

            public int getNowGroupNum() {
                return nowGroupNum;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public int getRecordState() {
                return recordState;
            }

            public String getStartId() {
                return startId;
            }

            public int getTotalGroupNum() {
                return totalGroupNum;
            }

            public void setActListId(int actListId) {
                this.actListId = actListId;
            }

            public void setBargainingPrice(double bargainingPrice) {
                this.bargainingPrice = bargainingPrice;
            }

            public void setBoxSeriesId(String boxSeriesId) {
                this.boxSeriesId = boxSeriesId;
            }

            public void setBoxSeriesName(String boxSeriesName) {
                this.boxSeriesName = boxSeriesName;
            }

            public void setBoxSeriesPic(String boxSeriesPic) {
                this.boxSeriesPic = boxSeriesPic;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public void setGroupBargainingPrice(double groupBargainingPrice) {
                this.groupBargainingPrice = groupBargainingPrice;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLeftGroupNum(int leftGroupNum) {
                this.leftGroupNum = leftGroupNum;
            }

            public void setLeftTime(long leftTime) {
                this.leftTime = leftTime;
            }

            public void setNowGroupNum(int nowGroupNum) {
                this.nowGroupNum = nowGroupNum;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setRecordState(int recordState) {
                this.recordState = recordState;
            }

            public void setStartId(String startId) {
                this.startId = startId;
            }

            public void setTotalGroupNum(int totalGroupNum) {
                this.totalGroupNum = totalGroupNum;
            }
        }
    }
}
