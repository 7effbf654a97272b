/*
 * Game result IQ read by Simple XML, carrying the hit, guarantee progress, serial number, total
 * score and times. It also has several unannotated fields that the parser never touches and client
 * code sets itself, such as whether the result came over HTTP and its lottery or flip-card data.
 * Hit describes the caught doll and the catcher, and holds a goods level and a list of awards.
 */
package com.talrera.bean.live;

import com.talrera.bean.Award;
import com.talrera.bean.im.GameStartSendIq;
import com.talrera.bean.im.NameSpace;
import com.talrera.bean.other.FlipCardJCInfo;
import com.talrera.bean.other.LotteryResultInfo;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 游戏结果IQ
 */
@NameSpace(desc = "jabber:iq:doll:gameResult")
@Root(strict = false)
public class GameResultIq implements Serializable {

    /**
     * This field and the five after it carry no Simple XML annotation, so parsing leaves them at
     * false, null or 0.
     */
    public boolean isFormFragment;

    public boolean isHttpResult;        //是否Http返回

    public LotteryResultInfo lotteryResultInfo; //Http返回的结果封装了

    public FlipCardJCInfo flipCardResultVo;

    public int stage;   //关卡阶段

    public int pictureResult;   //0是未翻转,1是翻转错误,2是翻转正确

    /**
     * Level badge of the won item, read from attributes of the goodsLevel element.
     */
    @Root(strict = false)
    public static class GoodsLevel implements Serializable{

        @Attribute(required = false)
        public String name;//等级名称

        @Attribute(required = false)
        public String level;//等级

        @Attribute(required = false)
        public String cartoon;

        @Attribute(required = false)
        public String icon;//图标地址

    }

    @Root(strict = false)
    public static class Hit implements Serializable{

        @Attribute(required = false)
        public String userid;

        @Attribute(required = false)
        public String nick;

        @Attribute(required = false)
        public String avatar;


        @Attribute(required = false)
        public String roomid;

        @Attribute(required = false)
        public String dollId;    //抓取到娃娃的Id

        @Attribute(required = false)
        public String postage;  //是否包邮

        @Attribute(required = false)
        public String dollname; //抓取到娃娃的名字

        @Attribute(required = false)
        public String rename;   //抓取到娃娃的重命名

        @Attribute(required = false)
        public String dollicon; //抓取到娃娃的头像

        @Attribute(required = false)
        public String catchNum; //抓取次数

        @Attribute(required = false)
        public String pendant;   //挂饰

        @Attribute(required = false)
        public String catchType;    //抓取方式(区分红名等的字段)

        @Attribute(required = false)
        public String isLiveShow;   //是否直播

        @Attribute(required = false)
        public String weekRank; //周中的名次

        @Attribute(required = false)
        public String firstRank;    //第一名

        @Attribute(required = false)
        public String roomFirstCaught;   //第一名

        @Attribute(required = false)
        public boolean ret;

        @Attribute(required = false)
        public String catchId;//补抓卡抓宝取消时  重新下发catchId  故未抓中保存起来

        @Element(required = false)
        public GoodsLevel goodsLevel;//商品等级

        /**
         * Not inline, so the awards are read from a wrapping awards element; with no such element
         * the list stays null.
         */
        @ElementList(required = false)
        public List<Award> awards;

        @Attribute(required = false)
        public int resultCode;   //1转入直播,2非直播、

        @Attribute(required = false)
        public int dollScore;    //积分

        /**
         * Has no annotation, so it is not read from the stanza and stays 0 until code sets it.
         */
        public int fanShangType;   //1通过,2拒单,3转用户，4同意转用户

    }

    @Element(required = false)
    public Hit hit;

    /**
     * Primitive int element, so a missing leftTime reads as 0, as do shareAwardNumber and
     * integral.
     */
    @Element(required = false)
    public int leftTime;

    @Element(required = false)
    public int shareAwardNumber;

    /*
     * 金币显示保底
     *
     * */

    @Element(required = false)
    public GameStartSendIq.GuaranteeCatch guaranteeCatch;


    @Element(required = false)
    public String flow; //流水号

    @Element(required = false)
    public int integral;   //总积分


    @Override
    public String toString() {
        // Prints only flow and hit; Hit has no toString of its own, so it appears as its class
        // name and hash.
        return "GameResultIq{" +
                "flow='" + flow + '\'' +
                ", hit=" + hit +
                '}';
    }

}
