/*
 * Models a user's owned dolls with totals, delivery and coupon lists and a purchase option, plus
 * static helpers that turn numeric status and source codes into display text. Dolls holds each
 * item's order, logistics, gift-transfer and selection state, and PurchaseItems holds one recharge
 * tier. Gson annotations map the JSON keys dollList, image and name onto differently named fields.
 * The status helpers index fixed string arrays, so the order of each array is what ties a code to
 * its label.
 */
package com.talrera.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserDollsEntity implements Serializable {
    /**
     * Logistics status codes for a doll, with Expired as -1; getStatusStringInfo handles -1
     * separately before indexing.
     */
    public static final int UnDeliver = 0; //待发货
    public static final int Delivered = 1; //待收货
    public static final int Notsigned = 2; //补单
    public static final int Signed = 3;   //已完成
    public static final int Problem = 4;  //问题订单
    public static final int RETRY = 5;
    public static final int INVALID = 6;  //已作废
    public static final int Expired = -1;  //过期

    public static final int DEDUCTION = 7;

    /**
     * These source codes are non-final, but getDollSource compares against literal numbers, so
     * reassigning them does not change its labels.
     */
    public static int ChargePresent = 31;  //充值持娃

    public static int SignPresent = 34; //协商换货

    public static int ActPresent = 33;  // 运营活动

    public static int ChangeGoods = 35; //换货

    public static int KefuPresent = 32; //客服补单

    public static int EnsurePresent = 30; // 保夹赠送

    /**
     * Walks the ternary chain from top to bottom. Code 2 (Notsigned) gets the same label as 32,
     * codes 37 and 41 have labels but no named field, and any unmatched code returns "". Example:
     * 36 returns "".
     */
    public static String getDollSource(int type) {
        String str = "";
        return type == 30 ? "保夹赠送" :
                type == 31 ? "充值赠送" :
                        type == 32 || type == Notsigned ? "客服补单" :
                                type == 33 ? "运营活动" :
                                        type == 34 ? "协商换货" :
                                                type == 35 ? "换货" :
                                                        type == 37 ? "注册奖励" : type == 41 ? "好友赠送" : str;
    }

    /**
     * Fixed serial id, so serialized forms stay compatible when fields change.
     */
    private static final long serialVersionUID = -6223688179370816810L;

    /**
     * Gson reads and writes this list under the JSON key dollList.
     */
    @SerializedName("dollList")
    public ArrayList<Dolls> list;
    public float price;
    //剩余容量
    public String more;
    //总共的数目
    public int totalCount;
    public int dollAmount;

    //可斯提的数量
    public int canSubmitCount;

    //转化
    public int canExchange;

    //可赠送的数量
    public int canGive;

    //--新增字段
    public List<ExpressEntity> expressConfList;
    public List<Integer> couponList;

    public int mixDollNum;      // 娃娃合成魂魄数;

    public String catchMixDollNum;      //娃娃机合成魂魄数

    @Deprecated
    public int couponCount;
    public PurchaseItems purchaseItems;

    /**
     * Picks an array by goodsType and then indexes it by status. Status -1 returns the expired
     * text at once. goodsType 1 uses the third-party array, where isCDKEY switches the text at
     * index 3. goodsType 2 or higher uses the account-credit array, and everything else, including
     * 0 and negatives, uses the physical delivery array.
     */
    public static String getStatusStringInfo(int status, int goodsType, boolean isCDKEY) {

        String tip;
        if (status == -1) {
            tip = "宝贝已过期";
            return tip;
        }

        String[] strings;
        if (goodsType == 1) { //1 目前代表的是第三方商品
            strings = new String[]{
                    "宝贝正在准备中，请留意系统消息",
                    "",
                    "",
                    isCDKEY ? "兑换码已发放，请在对应平台兑换" : "第三方物流已发货，期待再次为您服务",
                    "",
                    "",
                    "订单已作废，如有问题请联系客服"
            };

        } else if (goodsType >= 2) {
            strings = new String[]{
                    "24小时后到账，请留意系统消息",
                    "",
                    "",
                    "商品已发放至账户，请查收！",
                    "",
                    "",
                    "订单已作废，如有问题请联系客服"
            };
        } else {
            strings = new String[]{
                    "宝贝正在准备中，请留意系统消息",
                    "宝贝正快马加鞭赶来，请保持电话畅通",
                    "宝贝正在派送中，请保持电话畅通",
                    "宝贝已送达，期待再次为您服务",
                    "问题订单,请联系客服",
                    "订单异常，已重新发货，请查看新订单",
                    "订单已作废，如有问题请联系客服"
            };
        }


        // Any status outside 0..6, such as -2 or 7, falls back to index 1, which is "" for
        // goodsType 1 and above and the in-transit text for physical goods. Example: status 4 with
        // goodsType 1 returns "".
        if (status < 0 || status >= strings.length) tip = strings[1];
        else tip = strings[status];

        return tip;
    }

    /**
     * Maps a status code to a short label from a 13-entry array. Status -1 gives "", and status 8
     * is shown with the label at index 2.
     */
    public static String getStatusString(final int status) {
        if (status == -1) {
            return "";
        }
        String[] strings = new String[]{"寄存中", "待发货", "待收货",
                "已完成", "已兑换", "过期自动兑换",
                "已作废", "已过期", "问题订单","已重发","合成消耗","赠送中","已赠送"
        };
        int status1 = status;
        if (status1 == 8) {
            status1 = 2;
        }
        // The bound 13 equals the array length, so a new label needs both changed together;
        // out-of-range codes get the unknown-status label.
        if (status1 < 0 || status1 >= 13) return "未知状态";
        return strings[status1];
    }

    /**
     * One owned item with its order, logistics status, gift sender and receiver details, address
     * data and list-selection flags.
     */
    public static class Dolls implements Serializable {
        private static final long serialVersionUID = -8729552310901968699L;
        public String dollId;
        public String submitId;

        /**
         * Gson maps JSON image to dollImage and name to dollName.
         */
        @SerializedName("image")
        public String dollImage;
        @SerializedName("name")
        public String dollName;
        public int gameId;

        public String orderId;
        // 物流状态
        // 0:待发货   对应用户模块的 待发货
        // 1:待收货   对应用户模块的 待收货
        // 2:补单     对应用户模块的 已完成
        // 3:已完成   对应用户模块的 已兑换
        // 4:问题订单 对应用户模块的 问题订单
        // 6:已作废   对应用户模块的 已作废
        public int status;

        public int goodsType;
        //贩卖的数量
        public int stock;
        public String  originalDesc;
        //来源
        public int source;
        //确定抓到时间
        public long catchTime;
        //具体的服务器时间
        public long leftDateTime;
        //如果是组合的需要剪去一定的分数的
        public int groupCount;
        //组合版本号的数量
        public int groupCountLocal;
        //特殊商品分类  1-钉子狗  2-钉子狗碎片
        public int specialCategory;
        //此物品价格
        public String price;
        public String area;
        //此物品分数
        public int score;


        //获取的娃娃币
        @Deprecated
        public String comment;

        // 0-未送出 1-申请送出 2-物流追踪51 3-允许面单打印 4-获取完整地址 已废弃
        @Deprecated
        public int supplement_type;
        @Deprecated
        public int is_expire;
        @Deprecated
        public int overDay;
        public int addressStatus;
        //赠送商品——之前赠送的娃娃信息
        //接受用户头像
        public String giverIcon;
        //接受用户昵称
        public String giverNick;
        //赠送娃娃剩余时间
        public long leftTime;
        public int exchangeButton;
        //赠送用户信息
        public float sendMoney;
        public String sendId;
        public String phone;
        public String addr;
        //赠送用户昵称
        public String toname;
        public int storageStatus;
        //赠送娃娃赠送时间
        public long sendTime;
        public long receiveTime;
        public int canSubmit;
        public int exchange_score;
        public String exchangeDollDesc;
        public String sendName;
        public String chooseId;
        public String chooseImage;
        public String chooseName;
        //“彩蛋娃娃”标注标识
        @Deprecated
        public long preSale;
        public long addrTime;
        public int finished;

        public long preSaleTime;
        public String catchId;

        /**
         * Private, unlike most fields, and reached only through getExpireTime and setExpireTime.
         */
        private long expireTime;

        /**
         * Selection state for list UI, reached through isSelected and setSelected.
         */
        private boolean selected;

        /**
         * Defaults to true; boxChecked defaults to false.
         */
        public boolean boxEnable = true;
        public boolean boxChecked;

        public String sendCode;

        public String province;
        public String city;

        public int mixId; // '寄存类合成合成id'

        public int to_score;

        public int originalType; //界面类型判断     1-我的宝贝列表界面---送货单按钮

        public boolean isCustomFirst;
        public int supportSelect; //是否支持选择  0-不支持 1-支持

        /**
         * True for goodsType 2 and above, the same range that getStatusStringInfo treats as
         * account-credited goods.
         */
        public boolean freeExpress() {
            return goodsType > 1;
        }

        public long getExpireTime() {
            return expireTime;
        }
        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }
        public boolean isSelected() {
            return selected;
        }
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int roomId;
    }

    /**
     * One recharge tier: product id, price, description, discount, coin and bonus amounts, images,
     * charge type and user type.
     */
    public static class PurchaseItems implements Serializable {
        private String productId;             //商品编号
        private double rmb;                   //商品价格
        private String desc;                  //档位名称
        private String discount;              //折扣
        private String amount;                //娃娃币数量
        private String awardAmount;           //赠送娃娃币数量
        private String picture;               //充值档位底图
        private String pictureClick;           //充值档位点击状态

        private String chargeType;            //是否是特殊充值  不空是无规则  空是正常规则
        private int userType;                 //用户充值类型

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public double getRmb() {
            return rmb;
        }

        public void setRmb(double rmb) {
            this.rmb = rmb;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        /**
         * Returns "0" for null or empty, unlike getAwardAmount, which returns the raw value and
         * may return null.
         */
        public String getAmount() {
            if(TextUtils.isEmpty(amount))
                return "0";
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAwardAmount() {
            return awardAmount;
        }

        public void setAwardAmount(String awardAmount) {
            this.awardAmount = awardAmount;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getPictureClick() {
            return pictureClick;
        }

        public void setPictureClick(String pictureClick) {
            this.pictureClick = pictureClick;
        }

        public String getChargeType() {
            return chargeType;
        }

        public void setChargeType(String chargeType) {
            this.chargeType = chargeType;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

    }

}
