package com.talrera.compose.pay;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.PayConfigInfo;
import com.talrera.compose.bean.PrepayResp;
import com.talrera.compose.bean.QueryOrderResp;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 支付服务端接口: creates and queries the orders of PayChannel, and the hold-machine orders of
 * BajiQueryDialog. The old interface (pay/order/...) serves mall orders, the new one (pay/pay/...)
 * the rest.
 */
public interface PayService {

    /** 创建订单（老接口） */
    @POST("pay/order/create")
    Call<BaseEntity<PrepayResp>> createOrder(@Body RequestBody body);

    /** 创建订单 */
    @POST("pay/pay/create")
    Call<BaseEntity<PrepayResp>> createOrderV2(@Body RequestBody body);

    /** 查询订单（老接口）: code 200 once the order is paid */
    @GET("pay/order/query")
    Call<BaseEntity<QueryOrderResp>> checkOrder(@Query("orderId") String orderId);

    /** 查询订单: code 200 once the order is paid */
    @GET("pay/pay/v2/query")
    Call<BaseEntity<QueryOrderResp>> checkOrderV2(@Query("orderId") String orderId);

    /** 查询订单, at the given path */
    @GET
    Call<BaseEntity<QueryOrderResp>> checkOrderV2(@Url String url, @Query("orderId") String orderId);

    /** 微信支付配置 */
    @GET("charge/userCharge/wechatConfig")
    Call<BaseEntity<PayConfigInfo>> reqWechatConfig();

    /** 微信支付配置, for an order of this amount */
    @GET("charge/userCharge/wechatConfig")
    Call<BaseEntity<PayConfigInfo>> reqWechatConfigV2(@Query("rmb") String rmb);

    /** 查询霸机订单（老接口）: status 1 once paid, leftTime, and the balance in amount */
    @GET("pay/order/holdQuery")
    Call<BaseEntity<QueryOrderResp>> checkHoldOrder(@Query("orderId") String orderId);

    /** 查询霸机订单: status 1 once paid, leftTime, and the balance in coin */
    @GET("pay/pay/holdQuery")
    Call<BaseEntity<QueryOrderResp>> checkHoldOrderV2(@Query("orderId") String orderId);
}
