/*
 * Holds the state returned when entering a room, split into the player's own state (EnterSelf),
 * the room and machine data (EnterRoom) and a postage count. Every part implements Serializable,
 * so the whole object can be passed as one Serializable value. EnterSelf and ChargeInfo are inner
 * classes, so each instance is tied to an enclosing EnterRoomBaseInfo, while EnterRoom is static
 * and can be built on its own. Most values are carried as read; getScore and isMix are the only
 * members of EnterRoom that derive a result.
 */
package com.talrera.bean.other;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class EnterRoomBaseInfo implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -1740361888794360033L;
    /**
     * Private and reached only through getSelf and setSelf; it stays null unless assigned, so
     * callers of getSelf must handle null.
     */
    private EnterSelf self;
    private EnterRoom room;

    /**
     * Public and read directly; it stays 0 when never assigned.
     */
    public int postageNum;

    public EnterRoom getRoom() {
        return room;
    }

    public EnterSelf getSelf() {
        return self;
    }

    public void setRoom(EnterRoom room) {
        this.room = room;
    }

    public void setSelf(EnterSelf self) {
        this.self = self;
    }

    /**
     * Non-static inner class: creating one needs an enclosing EnterRoomBaseInfo, and serializing
     * it also writes that enclosing object, so the outer fields must be serializable too.
     */
    public class EnterSelf implements Serializable {

        private static final long serialVersionUID = -7893727604122249755L;

        /**
         * Kept as a String, so any arithmetic on it needs parsing by the caller.
         */
        private String amount;

        /**
         * 是否下一个玩家
         */
        private boolean isNextUser;
        /**
         * 等待下一轮时间
         */
        private long nextUserTime;

        /**
         * 当前状态是否排队
         */
        private boolean played;


        private String rank;

        /**
         * 直播间禁言0 正常 1 禁言
         */
        public int isMuted;
        /**
         * 是否预定
         */
        private boolean ordered;

        /**
         * 收获次数
         */
        private int revive_amount;

        /**
         * Public with no accessor, unlike the private fields above, so it is read and written
         * directly.
         */
        public String reversedDollId;

        public String getAmount() {
            return amount;
        }

        public long getNextUserTime() {
            return nextUserTime;
        }

        public String getRank() {
            return rank;
        }

        public int getRevive_amount() {
            return revive_amount;
        }

        public boolean isNextUser() {
            return isNextUser;
        }

        public boolean isOrdered() {
            return ordered;
        }

        public boolean isPlayed() {
            return played;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setNextUser(boolean nextUser) {
            isNextUser = nextUser;
        }

        public void setNextUserTime(long nextUserTime) {
            this.nextUserTime = nextUserTime;
        }

        public void setOrdered(boolean ordered) {
            this.ordered = ordered;
        }

        public void setPlayed(boolean played) {
            this.played = played;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }


        public void setRevive_amount(int revive_amount) {
            this.revive_amount = revive_amount;
        }
    }

    /**
     * Static nested, so it can be created without an enclosing object. Its private fields go
     * through getters and setters, and its public fields are read directly.
     */
    public static class EnterRoom implements Serializable {

        private static final long serialVersionUID = 1071106991136451058L;

        /**
         * This is a String here, while the catchType in EnterRoomInfo.RoomInfo is an int; nothing
         * converts between them.
         */
        public String catchType;
        private String avatar;
        private String game_sid;
        private String id;
        private String machineId;
        private String nick;

        /**
         * price is a String while vip_price below is an int, so compare them only after parsing.
         */
        private String price;
        private String reserve;

        /**
         * Public, so a direct read gets the raw value, which may be null or empty; only getScore
         * applies the "0" default.
         */
        public String score;
        private String sid1;
        private String sid2;
        private String status;
        private String username;
        public String doll_id;
        public String anchorId;

        public int isLiveShow;

        //VIP价格
        public int vip_price;
        //    VIP专享 0 ：否 1：是
        public int vip_special;

        public int vipLevel;

        public String fullBottomImg;

        public String clickNum;

        public String flow;

        public String doll_coverl;

        public String doll_name;

        public String anchorTitle;

        public int is_put_doll;

        public PlayTutorial playTutorial;

        public List<String> message;

        //    空闲10s 重连机制
        public int left_time;
//    双手 / 单手 0 单手 1 双手

        public int shakePaws;
        public int callLimitTime;
        public int callLeftTime;
        /**
         * isCollectionDoll is an int flag and canCollect a boolean; they are stored separately,
         * and nothing here keeps them in step.
         */
        public int isCollectionDoll;
        public boolean canCollect;
        /**
         * roomAutoSelect also feeds isMix(): any value other than 0 makes that method return
         * false.
         */
        public int roomAutoSelect;
        public int roomSupportSelect;
        //0、不展示、1、仅展示
        public int isMix;
        //物品数量
        public String mixDollNum;
        //场次总收益
        public String total_trading_value;
        //场次实时收益
        public int current_trading_value;

        public int onePutDoll;

        public int roomFirstCatchShareAwardNumber;
        public String icon;

        public String tencentSign;

        public String userAddrNotice;

        public int isTrial;

        public int isShutUp;

        /**
         * A String here, whereas RoomInfo declares hitAward as an int.
         */
        public String hitAward;

        public String gamingDollId;

        /**
         * A derived result, not the raw field: true only when isMix equals 1 and roomAutoSelect
         * equals 0. For example, isMix=1 and roomAutoSelect=0 give true, isMix=1 and
         * roomAutoSelect=1 give false, and isMix=0 gives false whatever roomAutoSelect holds.
         */
        public boolean isMix() {
            return isMix == 1 && roomAutoSelect == 0;
        }


        public String getAvatar() {
            return avatar;
        }

        public String getGame_sid() {
            return game_sid;
        }

        public String getId() {
            return id;
        }

        public String getMachineId() {
            return machineId;
        }


        public String getNick() {
            return nick;
        }

        public String getPrice() {
            return price;
        }

        public String getReserve() {
            return reserve;
        }

        /**
         * 积分成绩，为空时返回 "0"
         */
        public String getScore() {
            // TextUtils.isEmpty treats null and "" alike, so null gives "0", "" gives "0" and "12"
            // gives "12"; a blank such as " " is returned unchanged.
            return TextUtils.isEmpty(score) ? "0" : score;
        }

        public String getSid1() {
            return sid1;
        }

        public String getSid2() {
            return sid2;
        }

        public String getStatus() {
            return status;
        }

        public String getUsername() {
            return username;
        }


        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGame_sid(String game_sid) {
            this.game_sid = game_sid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMachineId(String machineId) {
            this.machineId = machineId;
        }


        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setReserve(String reserve) {
            this.reserve = reserve;
        }

        /**
         * Stores the raw value; the "0" default is applied only when reading through getScore.
         */
        public void setScore(String score) {
            this.score = score;
        }

        public void setSid1(String sid1) {
            this.sid1 = sid1;
        }

        public void setSid2(String sid2) {
            this.sid2 = sid2;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUsername(String username) {
            this.username = username;
        }


    }

    /**
     * Non-static inner class with no serialVersionUID, so its serialized form uses the computed
     * default ID. NoviceHoldMachine is an inner class of it, so creating one needs a ChargeInfo,
     * which in turn needs an EnterRoomBaseInfo.
     */
    public class ChargeInfo implements Serializable {
        private String chargeIcon;

        private NoviceHoldMachine noviceHoldMachine;

        public String getChargeIcon() {
            return chargeIcon;
        }

        public NoviceHoldMachine getNoviceHoldMachine() {
            return noviceHoldMachine;
        }

        public void setChargeIcon(String chargeIcon) {
            this.chargeIcon = chargeIcon;
        }

        public void setNoviceHoldMachine(NoviceHoldMachine noviceHoldMachine) {
            this.noviceHoldMachine = noviceHoldMachine;
        }

        public class NoviceHoldMachine implements Serializable {
            private String machineId;
            private String productId;
            private String windowImage;

            public String getMachineId() {
                return machineId;
            }

            public String getProductId() {
                return productId;
            }

            public String getWindowImage() {
                return windowImage;
            }

            public void setMachineId(String machineId) {
                this.machineId = machineId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setWindowImage(String windowImage) {
                this.windowImage = windowImage;
            }
        }
    }
}
