/*
 * Declares the app's HTTP API as a Retrofit service interface. Each abstract method maps one
 * endpoint, and Retrofit generates the implementation, turning arguments into query parameters,
 * path segments, request bodies, headers or request tags. Calling a method sends nothing: it
 * returns a Call that the caller must execute synchronously or enqueue, and each Call runs only
 * once, so a retry needs clone(). Most responses are wrapped in the BaseEntity envelope with the
 * payload as its type argument, while a few return a bare bean or the raw body. Two overloads
 * attach a GoodsClickTicket as an OkHttp request tag for interceptors to read. The goods analytics
 * report goes to a fixed path with its own header, signature and callback threading.
 */
package com.talrera.net;

import com.talrera.analytics.GoodsClickTicket;
import com.talrera.bean.ActivitySignRewardEntity;
import com.talrera.bean.BaseBean;
import com.talrera.bean.BasicRewardEntity;
import com.talrera.bean.CouponBean;
import com.talrera.bean.CustomizeModuleEntity;
import com.talrera.bean.Data;
import com.talrera.bean.DollOrderInfoEntity;
import com.talrera.bean.DollToDollVo;
import com.talrera.bean.DollsManualPoolEntity;
import com.talrera.bean.DyGiftBaseInfo;
import com.talrera.bean.FirstEndTimeVo;
import com.talrera.bean.FloatIconBean;
import com.talrera.bean.FreeRoomInfo;
import com.talrera.bean.GameDebutInfo;
import com.talrera.bean.GlobalNoticeData;
import com.talrera.bean.HighlightEntity;
import com.talrera.bean.IconEntity;
import com.talrera.bean.MainBaseDolls;
import com.talrera.bean.MyVipEntity;
import com.talrera.bean.NewUserThematic;
import com.talrera.bean.PayTypeEntity;
import com.talrera.bean.RegisterChannelAward;
import com.talrera.bean.RegisterPackage;
import com.talrera.bean.SignEntity;
import com.talrera.bean.TimeOutEntity;
import com.talrera.bean.TownInfo;
import com.talrera.bean.VipRewardPopUp;
import com.talrera.bean.address.RegionWrap;
import com.talrera.bean.chip.RoomChipInfo;
import com.talrera.bean.live.LikeInfo;
import com.talrera.bean.live.LivePreviewInfo;
import com.talrera.bean.live.LiveReverseInfo;
import com.talrera.bean.other.AdServiceInfo;
import com.talrera.bean.other.AudienceBaseInfo;
import com.talrera.bean.other.DollChipListInfo;
import com.talrera.bean.other.DollsCatchRecordEntity;
import com.talrera.bean.other.DollsDetailsEntity;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FastPurchaseInfo;
import com.talrera.bean.other.FirstGameWindow;
import com.talrera.bean.other.FlipCardInfo;
import com.talrera.bean.other.FlipCardJCInfo;
import com.talrera.bean.other.FlipCardRecordInfo;
import com.talrera.bean.other.FlipCardTimeInfo;
import com.talrera.bean.other.GameRestoreMode;
import com.talrera.bean.other.GiveUpKeepEntity;
import com.talrera.bean.other.HoldMachine;
import com.talrera.bean.other.LotteryResultInfo;
import com.talrera.bean.other.LuckyBagInfo;
import com.talrera.bean.other.LuckyBagInfoEntity;
import com.talrera.bean.other.LuckyBagRecordEntity;
import com.talrera.bean.other.MachineInfo;
import com.talrera.bean.other.MainActBaseInfo;
import com.talrera.bean.other.MarketBannerInfo;
import com.talrera.bean.other.MixDollDetail;
import com.talrera.bean.other.MyLeBiBean;
import com.talrera.bean.other.NewAppealInfo;
import com.talrera.bean.other.OtherInfo;
import com.talrera.bean.other.PlayTypeEntity;
import com.talrera.bean.other.QRCodeBaseInfo;
import com.talrera.bean.other.RecommendInfo;
import com.talrera.bean.other.ReserveBaseInfo;
import com.talrera.bean.other.ReserveCountInfo;
import com.talrera.bean.other.ResultInfo;
import com.talrera.bean.other.ScNewBean;
import com.talrera.bean.other.ScRcordBean;
import com.talrera.bean.other.ShangChiBean;
import com.talrera.bean.other.SharedBean;
import com.talrera.bean.other.SmartOperatorBannerVo;
import com.talrera.bean.other.TomorrowWelfareInfo;
import com.talrera.bean.other.UserConversionInfo;
import com.talrera.bean.other.WaWaListBaseData;
import com.talrera.bean.other.WxFeedBackInfo;
import com.talrera.bean.other.YuyueInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.PayConfigInfo;
import com.talrera.module.main.BannerBaseInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.SkipCallbackExecutor;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Tag;

public interface DollService {

    String GOODS_ANALYTICS_PATH = "/tracking/syringe/report";

    /**
     * The session id travels as a query parameter, so it becomes part of the request URL and of
     * anything that logs URLs. A null sessionId is not rejected: Retrofit omits the parameter, and
     * the request goes out with no session at all. The payload is typed as a plain org.json
     * JSONObject rather than a bean, like the other endpoints here whose reply is only a status.
     * The caller still has to execute or enqueue the returned Call, or logout never reaches the
     * server.
     */
    @GET("user/login/outLogin")
    Call<BaseEntity<JSONObject>> logOut(@Query("sessionId") String sessionId);

    //第三方登录
    @POST("user/login/thirdLogin")
    Call<BaseEntity<Data>> login(@Body HashMap<String, String> parameters);

    //分享回调
    @GET("activity/share/shareSuccess")
    Call<BaseEntity<SharedBean>> notifyServerShared(@QueryMap() Map<String, Object> params);


    /**
     * 获取娃娃机房间
     *
     * @param sessionId
     * @param start
     * @param pageSize
     * @param dollId
     * @return
     */
    @GET("show/room/list")
    Call<BaseEntity<WaWaListBaseData>> getWaWaData(@Query("sessionId") String sessionId, @Query("start") int
            start, @Query("pageSize") int pageSize, @Query("dollId") String dollId);

    /**
     * 获取娃娃机房间（带商品点击标记）
     *
     * @param sessionId
     * @param start
     * @param pageSize
     * @param dollId
     * @return
     */
    @GET("show/room/list")
    Call<BaseEntity<WaWaListBaseData>> getWaWaData(@Query("sessionId") String sessionId, @Query("start") int
            start, @Query("pageSize") int pageSize, @Query("dollId") String dollId,
                                                   @Tag GoodsClickTicket goodsClickTicket);

    /**
     * 获取banner
     *
     * @return
     */
    @GET("show/banner/list")
    Call<BaseEntity<BannerBaseInfo>> getBanner();

    //获取营销banner
    @GET("show/banner/marketingBanner")
    Call<BaseEntity<MarketBannerInfo>> reqMarketBanner(@Query("position") int position);


    //更新收藏
    @GET("user/collect/update")
    Call<BaseEntity<JSONObject>> collect(@Query("dollId") String dollId, @Query("type") int type);

    /**
     * 获取特约话题
     *
     * @return
     */
    @GET("show/thematic/userThematic")
    Call<BaseEntity<NewUserThematic>> getSpecialTopic();

    /**
     * 获取新人专场
     */
    @GET("show/thematic/newUserThematic")
    Call<BaseEntity<NewUserThematic>> getNewUserSpecialTopic();

    //获取签到信息
    @GET("activity/sign/activitySign")
    Call<BaseEntity<SignEntity>> getNewUserSign();

    //获取免费房间
    @GET("show/room/idleRoom")
    Call<BaseEntity<FreeRoomInfo>> getNewUserFreeRoom();


    //获取定时状态
    @GET("show/home/homeTimeOutIcon")
    Call<BaseEntity<TimeOutEntity>> getTimeOutData(@Query("position") String position);

    /**
     * 老充值界面
     *
     * @return
     */
    @Deprecated
    @GET("charge/userCharge/payList")
    Call<BaseEntity<PayTypeEntity>> getPayList();

    //点击统计
    @GET("service/dotStatistics/report")
    Call<BaseEntity> reportEvent(@Query("app") String app, @Query("username") String username, @Query("typeEvent") String event);

    /**
     * 获取保底奖励信息
     *
     * @return
     */
    @GET("game/game/getGuaranteed")
    Call<BaseEntity<BasicRewardEntity>> getBaoDiData(@Query("dollId") String dollId, @Query("trigger") int trigger);


    //获取首页图标
    @GET("show/home/icon")
    Call<BaseEntity<IconEntity>> getHomeIcon();

    //获取会员头饰
    @GET("user/user/getVipHeadwear")
    Call<BaseEntity<MyVipEntity>> getVipHeadwear();

    //获取我的乐币
    @GET("charge/userCharge/myAmount")
    Call<BaseEntity<MyLeBiBean.Data>> getMyLeBi();

    //获取邀请二维码
    @GET("user/invite/myInvite")
    Call<BaseEntity<QRCodeBaseInfo>> getQRCode(@Query("fromType") String fromType);

    //放弃游戏
    @GET("game/game/giveUp")
    Call<BaseEntity<GiveUpKeepEntity>> giveUp(@Query("machineId") String machineId);


    // 保存房间日志
    @GET("game/game/holdMachineLog")
    Call<BaseEntity<Data>> sendHoldMachineLog(@Query("flow") String flow, @Query("logList") String log);

    // 保存游戏日志
    @GET("game/game/gameLog")
    Call<BaseEntity<JSONObject>> sendGameLog(@Query("flow") String flow, @Query("logType") int logType, @Query
            ("msg") String msg);

    //保存大图
    @GET("game/game/submitPicture")
    Call<BaseEntity<JSONObject>> reqSendGamePicture(@Query("flow") String flow, @Query("picture") String
            picture);

    //保存码数
    @GET("game/game/submitRewardNum")
    Call<BaseEntity<JSONObject>> reqSendNumber(@Query("machineId") String machineId, @Query("number") String
            number, @Query("flow") String flow);

    //获取娃娃机流程状态
    @GET("game/game/gameState")
    Call<BaseEntity<GameRestoreMode>> reqGameRestore();

    //获取地区数据
    @GET("business/sys/allAddressFile")
    Call<RegionWrap> region(@Query("level") String level);

    //获取倒计时
    @GET("show/ichiban/endTime")
    Call<BaseEntity<FirstEndTimeVo>> reqNewEndTime(@Query("rename") String rename);


    //绑定手机号
    @POST("user/user/bindingPhone")
    Call<BaseEntity<JSONObject>> reqBindPhone(@Body Map<String, String> params);

    //获取OAID证书
    @GET("common/oaid_cert")
    Call<BaseEntity<String>> reqPem(@Query("appname") String appname);

    //获取最新文件的md5
    @GET("common/last_file_md5/{appName}/android")
    Call<BaseEntity<String>> reqMiniMd5(@Path("appName") String appName);

    //娃娃换娃娃列表
    @GET("show/exchange/dollToDollList")
    Call<BaseEntity<DollToDollVo>> reqDollToDollList(@Query("dollId") String dollId);

    /**
     * 碎片兑换信息
     */
    @GET("order/order/scrapDolls")
    Call<BaseEntity<DollChipListInfo>> reqDollChipList(@Query("dollId") String dollId);

    /**
     * 兑换碎片
     */
    @GET("order/order/mergeScrap")
    Call<BaseEntity<JSONObject>> mergeDollChip(@Query("dollId") String dollId);

    /**
     * 房间碎片数量
     */
    @GET("order/order/dollScraps")
    Call<BaseEntity<RoomChipInfo>> reqRoomChipCount(@Query("dollId") String dollId);


    /**
     * 查询抓取记录(抓取进度专用)
     *
     * @return
     */
    @GET("game/gameRecord/all/list")
    Call<BaseEntity<DollsCatchRecordEntity>> requestCatchRecords();

    /**
     * 获取房间娃娃详情
     *
     * @param dollId
     * @return
     */
    @GET("show/room/dollInfo")
    Call<BaseEntity<DollsDetailsEntity>> requestDollsDetails(@Query("dollId") String dollId);

    /**
     * 自选列表奖池
     *
     * @param dollId
     * @return
     */
    @GET("show/room/mixDollInfo")
    Call<BaseEntity<MixDollDetail.Data>> getMixDollDetails(@Query("dollId") String dollId);


    /**
     * This builds exactly the same GET as getMixDollDetails: same path, same single dollId
     * parameter and same MixDollDetail.Data payload. Callers can use either name and get identical
     * requests. Any change to the endpoint, parameters or response type has to be made on both
     * methods, or the two entry points will start to differ.
     */
    @GET("show/room/mixDollInfo")
    Call<BaseEntity<MixDollDetail.Data>> reqChooseDollList(@Query("dollId") String dollId);

    /**
     * 获取一番赏结束时间
     *
     * @param rename
     * @return
     */
    @GET("show/firstDraw/firstEndTime")
    Call<BaseEntity<FirstEndTimeVo>> requestFirstEndTime(@Query("rename") String rename);

    /**
     * 自选列表奖池
     *
     * @return
     */
    @GET("show/manual/manualPool")
    Call<BaseEntity<DollsManualPoolEntity>> requestManualPool(@Query("rename") String rename, @Query("dollId") String
            dollId);

    /**
     * 获取娃娃记录
     *
     * @return
     */
    @GET("show/manual/manualCatchList")
    Call<BaseEntity<DollsCatchRecordEntity>> requestManualCatchList(@Query("rename") String rename,
                                                                    @Query("dollId") String dollId, @Query("machineId")
                                                                            String machineId, @Query("pageNo") int
                                                                            pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取推荐商品
     *
     * @return
     */
    @GET("show/room/recommendDoll")
    Call<BaseEntity<RecommendInfo>> requestRecommendDolls(@Query("type") int types);

    /**
     * 获取奖池
     *
     * @param dollId
     * @return
     */
    @GET("show/room/lotteryPool")
    Call<BaseEntity<ShangChiBean>> requestShangChi(@Query("dollId") String dollId, @Query("orderId") String orderId);


    /**
     * 发送举报信息
     *
     * @param reportedUserId 被举报id
     * @param content        举报内容
     * @return
     */
    @GET("game/anchor/reportUser")
    Call<BaseEntity<JSONObject>> reportComment(@Query("reportedUserId") String reportedUserId, @Query("roomId") String
            roomId, @Query("content") String content, @Query("chatMessage") String chatMessage, @Query("msgId") String
                                                       msgId);

    /**
     * 禁言用户
     *
     * @return
     */
    @GET("game/anchor/muted")
    Call<BaseEntity<JSONObject>> reqMuteUser(@Query("username") String username, @Query("destUser") String destUser,
                                             @Query("type") int type, @Query("roomId") String roomId,
                                             @Query("duration") long duration);

    /**
     * 查询用户禁言状态
     *
     * @return
     */
    @GET("game/anchor/queryMutedState")
    Call<BaseEntity<OtherInfo>> reqPeopleMute(@Query("destUser") String destUser);

    /**
     * 我的高光
     *
     * @return
     */
    @GET("show/room/myHighlight")
    Call<BaseEntity<HighlightEntity>> myHighlight(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 娃娃机高亮
     *
     * @return
     */
    @GET("show/room/highlight")
    Call<BaseEntity<HighlightEntity>> reqRoomHighlight(@Query("machineId") String machineId, @Query("pageNo") int
            pageNo, @Query("pageSize") int pageSize);

    /**
     * 删除高光
     *
     * @return
     */
    @GET("show/room/delHighlight")
    Call<BaseEntity<JSONObject>> delHighlight(@Query("id") String id);

    //获取自选娃娃走向
    @GET("order/order/userChooseMixDoll")
    Call<BaseBean> getUserChooseMixDoll(@Query("catchId") String catchId, @Query("chooseId") String chooseId);

    /**
     * 一番赏奖池详情
     *
     * @return
     */
    @GET("show/ichiban/poolDetail")
    Call<BaseEntity<ShangChiBean>> reqNewShangChi(@Query("rename") String rename);

    /**
     * 获取预约人数
     *
     * @return
     */
    @GET("roomController/getReserveCount")
    Call<BaseEntity<ReserveCountInfo>> reqReserveCount(@Query("roomid") String roomid);


    //获取支付失败反馈
    @GET("charge/userCharge/payFeedbackError")
    Call<BaseEntity<WxFeedBackInfo>> reqPayWxError(@Query("orderId") String orderId);

    //获取翻卡次数
    @GET("game/game/myFlipCardTimes")
    Call<BaseEntity<FlipCardTimeInfo>> reqMyFlipCardTimes(@Query("dollId") String dollId);

    //获取房间状态
    @GET("game/game/roomState")
    Call<BaseEntity<MachineInfo>> reqRoomState(@Query("machineId") String machineId, @Query("dollId") String dollId);

    //获取玩法介绍
    @GET("show/play/playIntroduce")
    Call<BaseEntity<PlayTypeEntity>> reqPlayType(@Query("roomId") String roomId);

    //翻一翻数据
    @GET("show/room/flipCardGoodsSummary")
    Call<BaseEntity<FlipCardInfo>> reqFlipCardData(@Query("roomId") String roomId, @Query("dollId") String dollId);

    //获取翻一翻奖池
    @GET("show/room/flipCardPool")
    Call<BaseEntity<FlipCardJCInfo>> reqFlipCardJiangChi(@Query("dollId") String dollId);

    //获取翻一翻记录
    @GET("show/room/flipCardHistory")
    Call<BaseEntity<FlipCardRecordInfo>> reqFlipCardRecord(@Query("dollId") String dollId, @Query("pageNo") int
            pageNo, @Query("pageSize") int pageSize);

    //掉娃娃
    @GET("game/call/pullDoll")
    Call<BaseEntity<Object>> reqPutDoll(@Query("dollId") String dollId, @Query("roomId") String roomId, @Query
            ("callDollType") int callDollType);

    //开启补款翻盒
    @GET("game/game/openRepairFlip")
    Call<BaseEntity<FlipCardJCInfo>> reqOpenBagFlip(@Query("orderId") String orderId);

    //开始翻盒
    @GET("game/game/openFlipCard")
    Call<BaseEntity<FlipCardJCInfo>> reqOpenFlipCard(@Query("dollId") String dollId, @Query("selBoxes") String
            selBoxes, @Query("autoFlip") int autoFlip);

    //获取游戏结果
    @GET("game/game/getGameResult")
    Call<BaseEntity<ResultInfo>> reqGameResult(@Query("flow") String flow);

    //游戏保持 手动调用
    @GET("game/game/manualTradingCall")
    Call<BaseEntity<JSONObject>> reqManualTradingCall(@Query("flow") String flow);

    //检查游戏保持
    @GET("game/game/checkResutCall")
    Call<BaseEntity<JSONObject>> reqGuySure(@Query("machineId") String machineId);


    //快捷购买道具
    @GET("purchaseItem/fastPurchaseItem")
    Call<BaseEntity<FastPurchaseInfo>> fastPurchaseItem(@Query("type") int type);

    //获取签到奖励
    @GET("activity/sign/activitySignReward")
    Call<BaseEntity<ActivitySignRewardEntity>> getActivitySignReward(@Query("signId") String signId, @Query("imei")
            String imei);

    //上传微信用户信息
    @POST("user/user/modifyThirdNickAvatar")
    Call<BaseEntity<JSONObject>> reqModifyThirdNickAvatar(@Body Map<String, String> params);

    //第三方渠道赠送乐币
    @GET("activity/thirdDrainage/dyGet")
    Call<BaseEntity<DyGiftBaseInfo>> reqDyGiftData();

    //获取用户是否可以发言
    @GET("user/user/speakCondition")
    Call<BaseEntity<JSONObject>> speakCondition();

    //获取开关配置
    @GET("user/user/control")
    Call<BaseEntity<Data.SwitchData>> reqSwitchData();

    /**
     * Paging uses pageNo and pageSize as primitive ints, so both are always present, for example
     * pageNo=1 and pageSize=20, even when the caller means the first page. Retrofit
     * percent-encodes the condition value, so search text with spaces or Chinese characters can be
     * passed as typed. A null condition drops the parameter instead of sending an empty search.
     */
    @GET("show/home/dollSearch")
    Call<BaseEntity<MainBaseDolls>> reqMainSearchList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                      @Query("condition") String condition);


    // 当前订单详情
    @GET("order/order/userCommodityRecord")
    Call<BaseEntity<DollOrderInfoEntity>> queryOrderInfo(@Query("orderId") String orderId);

    /**
     * This posts a reservation for a live preview, identified by the same anchorId and previewId
     * pair that reqLivePreviewDetail takes. Callers usually hold both ids from the preview detail,
     * and they must pass the matching pair. A null id is silently left out of the query rather
     * than rejected on the client, so the server decides how to answer an incomplete request.
     */
    @GET("game/anchor/reserve")
    Call<BaseEntity<LiveReverseInfo>> reqLivePreviewReverse(@Query("anchorId") String anchorId,
                                                            @Query("previewId") String previewId);

    // 获取预告单个详情
    @GET("game/anchor/preview")
    Call<BaseEntity<LivePreviewInfo>> reqLivePreviewDetail(@Query("anchorId") String anchorId,
                                                           @Query("previewId") String previewId);

    // 给主播送礼物
    @GET("game/anchor/give/gift")
    Call<BaseEntity<JSONObject>> reqSendGift(@Query("anchorId") String anchorId, @Query("roomId") String roomId);

    /**
     * 获取弹窗列表
     *
     * @param lastTime
     * @return
     */
    @GET("show/popUp/windowList")
    Call<BaseEntity<MainActBaseInfo>> reqWindowList(@Query("lastTime") String lastTime);

    /**
     * 获取首次游戏弹窗
     *
     * @return
     */
    @GET("show/popUp/gameDebut")
    Call<BaseEntity<GameDebutInfo>> reqGameDebutData();

    /**
     * 获取新人注册奖励弹窗
     *
     * @return
     */
    @GET("show/popUp/registerAward")
    Call<BaseEntity<RegisterPackage>> reqUserRegisterData();

    /**
     * 关闭新人入场券弹窗
     *
     * @return
     */
    @GET("show/popUp/closeRegisterAward")
    Call<BaseEntity<JSONObject>> closeRegisterAward();

    /**
     * This is a parameterless GET, so the request carries nothing from the caller beyond what the
     * shared client adds. The payload is a CustomizeModuleEntity inside the usual BaseEntity
     * envelope, so callers unwrap it the same way as the other home-screen requests such as
     * getHomeIcon and getBanner.
     */
    @GET("show/home/customizeModule")
    Call<BaseEntity<CustomizeModuleEntity>> reqCustomizeModule();

    /*向服务器申请点赞数*/
    @GET("game/anchor/doubleClick")
    Call<BaseEntity<LikeInfo>> doLikeClick(@Query("anchorId") String anchorId, @Query("clickNum") int clickNum);

    /*领取回归奖励*/
    @GET("show/popUp/regressionAward")
    Call<BaseEntity<JSONObject>> reqRegressionAward(@Query("welfareId") String welfareId);

    /*关闭回归奖励*/
    @GET("show/popUp/closeRegressionAward")
    Call<BaseEntity<JSONObject>> closeRegressionAward();

    /*获取首页浮动图标*/
    @GET("show/home/floatIcon")
    Call<FloatIconBean> reqFloatIcon();

    /*获取首页最新抓中记录*/
    @GET("game/gameRecord/homeCatchHistory")
    Call<BaseEntity<GlobalNoticeData>> reqLatestCatchInfo();

    /**
     * Lucky-bag history is paged like the other record lists, with pageNo and pageSize always sent
     * as ints. The rename string narrows the query and is dropped from the URL when null. The
     * related live-room bag calls, reqJoinLuckBag and reqLuckBagInfo, use bagId and roomId
     * instead, so ids from one flow are not interchangeable with the other.
     */
    @GET("game/gameRecord/luckyBag")
    Call<BaseEntity<LuckyBagRecordEntity>> reqLuckBagRecord(@Query("rename") String rename, @Query("pageNo") int
            pageNo, @Query("pageSize") int pageSize);

    //参与福袋
    @GET("game/anchor/join/bag")
    Call<BaseEntity<JSONObject>> reqJoinLuckBag(@Query("bagId") String bagId);

    /*获取福袋信息*/
    @GET("game/anchor/bag/info")
    Call<BaseEntity<LuckyBagInfo>> reqLuckBagInfo(@Query("roomId") String roomId);

    //提交申诉
    @GET("game/gameRecord/appeal")
    Call<BaseEntity<JSONObject>> submitAppeal(@Query("gameId") String gameID, @Query("desc") String desc, @Query
            ("reasonId") String reasonId);

    //发送日志
    @GET("log/index")
    Call<JSONObject> reportLog(@Query("user_id") String userId, @Query("app") String app, @Query("os") String os,
                               @Query("fileid") String fileid);

    /*获取福袋详情*/
    @GET("show/room/luckyBagInfo")
    Call<BaseEntity<LuckyBagInfoEntity>> reqLuckBagDetails(@Query("roomId") String roomId,
                                                           @Query("dollId") String dollId,
                                                           @Query("machineId") String machineId);

    //获取一番赏中奖列表
    @GET("order/lottery/record")
    Call<BaseEntity<ScRcordBean>> reqScRecordList(@Query("dollId") String dollId);

    //获取一番赏奖池列表
    @GET("show/ichiban/poolList")
    Call<BaseEntity<ScNewBean>> reqScPoolList(@Query("rename") String rename, @Query("machineId") String machineId);

    /**
     * 获取用户可用的优惠券
     *
     * @return
     */
    @GET("coupon/chargeCoupon")
    Call<BaseEntity<CouponBean>> reqUserAvailableCoupon();

    /**
     * This fetches the hold-machine purchase item with no arguments and returns a HoldMachine
     * payload. It is separate from reqSmallBajiItem, which calls purchaseItem/smallHoldMachineItem
     * with an os parameter and returns FirstGameWindow.Data. The two are different endpoints with
     * different result types, not two forms of one call.
     */
    @GET("purchaseItem/holdMachineItem")
    Call<BaseEntity<HoldMachine>> reqBajiItem();

    /*获取会员奖励弹窗*/
    @GET("show/popUp/memberReward")
    Call<BaseEntity<VipRewardPopUp>> reqVipActivityData();

    /*获取注册渠道奖励*/
    @GET("charge/userCharge/regAwardInfo")
    Call<BaseEntity<RegisterChannelAward>> reqRegisterChannelAward();

    /**
     * 事件打点上报
     *
     * @param type
     * @param id
     * @return
     */
    @GET("client/dot")
    Call<BaseEntity<String>> reqEventTrack(@Query("type") int type, @Query("id") int id,
                                           @Query("username") String userId);

    /*获取地区列表*/
    @GET("business/user/areaAddress")
    Call<BaseEntity<List<TownInfo>>> reqTownList(@Query("areaCode") String areaCode);

    /*最新的预约功能*/
    @GET("game/game/subscribe")
    Call<BaseEntity<ReserveBaseInfo.ReserveInfo>> reqReserveData(@Query("machineId") String machineId,
                                                                 @Query("type") int type,
                                                                 @Query("dollId") String dollId);

    /*预约排行信息*/
    @GET("game/game/subscribeRank")
    Call<BaseEntity<YuyueInfo>> reqSubscribeRankInfo();

    /*获取明日福利*/
    @GET("charge/userCharge/tomorrowInfo")
    Call<BaseEntity<TomorrowWelfareInfo>> reqTomorrowWelfare();

    //查询用户转化信息
    @GET("activity/task/conversionIn")
    Call<BaseEntity<UserConversionInfo>> reqUserConversion();

    /*获取智能运营banner*/
    @GET("show/banner/smartOperatorBanner")
    Call<BaseEntity<SmartOperatorBannerVo>> reqSmartOperatorConfig();

    /**
     * The WeChat payment configuration arrives as PayConfigInfo from the compose bean package,
     * inside the same BaseEntity envelope. No query parameters are sent, so one caller can make
     * this request before any order or coupon is chosen.
     */
    @GET("charge/userCharge/wechatConfig")
    Call<BaseEntity<PayConfigInfo>> reqWechatConfig();

    /*进入房间*/
    @GET("show/room/enter")
    Call<BaseEntity<EnterRoomInfo>> reqEnterRoom(@Query("dollId") String dollId, @Query("roomId") String roomId);

    /*进入房间*/
    @GET("show/room/enter")
    Call<BaseEntity<EnterRoomInfo>> reqEnterRoom(@Query("dollId") String dollId, @Query("roomId") String roomId,
                                                 @Tag GoodsClickTicket goodsClickTicket);

    /*获取广告位*/
    @GET("service/Ad/popUp")
    Call<BaseEntity<AdServiceInfo>> reqAdService(@Query("app") String channel,
                                                 @Query("position") int position,
                                                 @Query("scene") int scene,
                                                 @Query("roomId") String roomId);

    /*获取房间在线用户列表*/
    @GET("show/room/audienceList")
    Call<BaseEntity<AudienceBaseInfo>> getAudienceList(@Query("roomId") String roomId);

    /**
     * The os value is the only input and is sent as a query string, so a null os removes the
     * parameter entirely. The payload type is the nested FirstGameWindow.Data class, not a
     * dedicated hold-machine bean. Code reading it must use that nested type's fields.
     */
    @GET("purchaseItem/smallHoldMachineItem")
    Call<BaseEntity<FirstGameWindow.Data>> reqSmallBajiItem(@Query("os") String os);

    /**
     * This opens an ichiban draw at order/ichiban/open and sends both dollId and orderId.
     * openLottery below targets a different path, order/lottery/open, with dollId only. Both
     * return LotteryResultInfo, so the result parsing is shared, but the chosen method decides
     * which server flow runs and whether an order id is needed.
     */
    @GET("order/ichiban/open")
    Call<BaseEntity<LotteryResultInfo>> openLotteryV2(@Query("dollId") String dollId, @Query("orderId") String orderId);

    /*抽奖*/
    @GET("order/lottery/open")
    Call<BaseEntity<LotteryResultInfo>> openLottery(@Query("dollId") String dollId);

    /**
     * This reads the appeal state for one game under the query key gameId, the same key that
     * submitAppeal uses when it files an appeal. The id a caller submitted with can therefore be
     * passed here unchanged to fetch the NewAppealInfo result.
     */
    @GET("game/gameRecord/appealInfo")
    Call<BaseEntity<NewAppealInfo>> reqAppealInfo(@Query("gameId") String gameId);

    //绑定第三方账号
    @POST("user/user/bindThird")
    Call<BaseEntity> reqBindThird(@Body Map<String, String> params);

    @Streaming
    @SkipCallbackExecutor
    @GET(GOODS_ANALYTICS_PATH)
    @Headers("X-Requested-With: XMLHttpRequest")
    Call<ResponseBody> reportGoodsEvent(@QueryMap Map<String, String> params, @Header("sign") String sign,@Tag HttpUrl goodsClickTicket);

}
