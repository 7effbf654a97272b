/*
 * Declares the payment entry points. There are setup calls that take two Retrofit clients, a pay
 * adapter and a type string. Two request flows take PayReq or PayReqV2 and are launched from a
 * FragmentActivity. A nullable accessor returns the active channel.
 */
package com.talrera.compose.pay;

import androidx.fragment.app.FragmentActivity;

import com.talrera.compose.anotation.Helper;
import com.talrera.compose.bean.PayReq;
import com.talrera.compose.bean.PayReqV2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Retrofit;

@Helper("com.talrera.compose.pay.PayManager")
public interface IPayService {

    void initPay(@Nullable PayAdapter payAdapter, @Nullable String payType);

    void pay(@NotNull FragmentActivity activity, @NotNull PayReq payReq, @Nullable PayAdapter payAdapter);

    void payV2(@NotNull FragmentActivity activity, @NotNull PayReqV2 payReqV2, @Nullable PayAdapter payAdapter);

    void createPayService(@Nullable Retrofit retrofit, @Nullable Retrofit payRetrofit);

    @Nullable
    PayChannel<?> getPayChannel();
}
