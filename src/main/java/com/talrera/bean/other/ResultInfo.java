/*
 * The outcome of one game round, pairing numeric result codes with optional detail objects: trial
 * awards, flip-card and lottery results, goods level and a guarantee. Each detail reference stays
 * null unless the payload fills it, so readers must check it before use.
 */
package com.talrera.bean.other;

import com.talrera.bean.Award;
import com.talrera.bean.BasicRewardEntity;
import com.talrera.bean.live.GameResultIq;

import java.io.Serializable;
import java.util.List;

public class ResultInfo implements Serializable {
    /*   游戏结果   */
    public int result;
    /**
     * 	成功抓取该傀儡模式的结果  1 .成功  0 .普通
     */
    public int pictureResult;
    /**
     *	游戏结果码 1 成功  2 失败
     */
    public int resultCode;
    /*   开关机奖励      */
    public int leftTime;

    public String postage;
    /**
     * 当前抓取哪一组的状体
     * 1：第一组抓取完成，2：第二组抓取完成
     */
    public int stage;

    public List<Award> gameTrialAward;

    public String catchId;


    public String dollName;

    public String dollIcon;

    public FlipCardJCInfo flipCardResultVo;

    public LotteryResultInfo lotteryOpenVo;

    public String rename;

    public String catchType;

    public GameResultIq.GoodsLevel goodsLevel;

    public BasicRewardEntity guarantee;
}
