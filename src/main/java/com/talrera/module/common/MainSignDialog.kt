/*
 * Shows a sign-in reward dialog in one of two layouts, chosen in onViewCreated by whether
 * info.purchaseItem is present: a recharge offer with a five-minute countdown, or a plain reward
 * whose button leads to a free room. The reward entity is set through newInstance before the
 * dialog is shown. The free room is fetched in the background into freeRoomInfo, where
 * jumpDollRoom reads it. The dialog stays registered with EventBus from onCreate to onDestroy, so
 * a successful payment, which posts event 2049, reaches onEventMainThread and swaps the offer for
 * a success panel. A failed payment instead opens PayCoinDialog with the entity and the seconds
 * still left.
 */
package com.talrera.module.common

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.dravitor.wheretogo.R
import com.talrera.bean.ActivitySignRewardEntity
import com.talrera.bean.FreeRoomInfo
import com.talrera.bean.other.WaWaListInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.compose.util.ToastUtil
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.wwj.WaWaLiveRoomActivity
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogMainSignBinding

import de.greenrobot.event.EventBus

class MainSignDialog : CompatDialogK<DialogMainSignBinding>() {

    /**
     * Set only when the recharge layout is shown. The success handler and onDestroy both cancel
     * it, which stops further ticks and the expiry toast.
     */
    private var timer: MyTimer? = null

    /**
     * Must be assigned through newInstance before the view is created, or onViewCreated dismisses
     * the dialog.
     */
    lateinit var info: ActivitySignRewardEntity

    /**
     * Stays null until reqNewUserRoom receives a positive code with data, and jumpDollRoom does
     * nothing while it is null.
     */
    var freeRoomInfo: FreeRoomInfo? = null

    /**
     * Whole seconds left on the countdown. Each tick updates it, and a failed payment copies it
     * into info. It stays 0 if no tick has run.
     */
    internal var leftTime: Long = 0

    inner class MyTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates: 299500 ms remaining gives 299, shown as "299s".
            val left = millisUntilFinished / 1000
            this@MainSignDialog.leftTime = left
            viewBinding?.tvTime?.text = "${left}s"
        }

        /**
         * When the time runs out, the toast is shown and the dialog closes.
         */
        override fun onFinish() {
            ToastUtil.show("真可惜，您已错过奖励膨胀机会")
            this@MainSignDialog.dismissAllowingStateLoss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.gw)
        // Registration lets onEventMainThread receive the payment event; onDestroy undoes it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Cancelling first stops the timer's callbacks from updating the view or dismissing after
        // the dialog is destroyed.
        timer?.cancel()
        timer = null
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun jumpDollRoom() {
        // Builds a list entry holding only the room and doll ids for WaWaLiveRoomActivity.start.
        // If no free room has arrived yet, nothing starts.
        freeRoomInfo?.let {
            val temp = WaWaListInfo()
            temp.roomId = it.roomId
            freeRoomInfo?.let { room -> temp.dollId = room.dollId }
            WaWaLiveRoomActivity.start(activity, temp)
        }
    }

    /**
     * Runs once per view creation and only stores the result, so a click before the reply arrives
     * finds freeRoomInfo null.
     */
    private fun reqNewUserRoom() {
        App.zwwRetrofit.create(DollService::class.java)
            .newUserFreeRoom
            .enqueue(object : Tcallback<BaseEntity<FreeRoomInfo>>() {
                override fun onCallback(result: BaseEntity<FreeRoomInfo>?, code: Int) {
                    // A non-positive code or missing data leaves the earlier value untouched.
                    if (code > 0 && result != null && result.data != null) {
                        freeRoomInfo = result.data
                    }
                }

            }.acceptNullData(true))
    }

    /**
     * EventBus calls this on the main thread for each posted MsgEvent; only what == 2049 is
     * handled.
     */
    fun onEventMainThread(msgEvent: MsgEvent) {
        when (msgEvent.what) {
            // posted after a successful payment
            2049 -> {
                viewBinding?.let {
                    timer?.cancel()
                    hideView(it.clContent, it.clTime, it.close, it.ivReduce)
                    showView(it.clSuccess)
                    // Uses the same total as onViewCreated: with rewardDesc1 "5", amount 100 and
                    // awardAmount "20" it is 5*10 + 100 + 20 = 170.
                    val tempValue = ((info.rewardDesc1.toInt()) * 10) + info.purchaseItem.amount + info.purchaseItem.awardAmount.toInt()
                    it.tvCoin.text = "${tempValue}金币"
                    // Splits that total into the sign-in part, rewardDesc1 times ten, and the
                    // recharge part, amount plus awardAmount. With the numbers above these are 50
                    // and 120.
                    it.tvDesc.text = "签到${(info.rewardDesc1.toInt()) * 10}金币+充值${info.purchaseItem.amount + info.purchaseItem.awardAmount.toInt()}金币"
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `info` lives only on the instance, so a dialog recreated by the system has nothing to show.
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.let {

            val map: MutableMap<String, Any?> = hashMapOf()
            map["sf_msg_title"] = "签到充值奖励"

            map["advertise_type"] = "其他"
            APPUtils.eventPoint("PlanPopupDisplay", map)

            APPUtils.handleDiscountPay(it.ivReduce, childFragmentManager)

            reqNewUserRoom()

            if (info.purchaseItem != null) {
                showView(it.clTime)
                it.stLeft.text = "只要${info.rewardDesc1}币"
                it.stRight.text = "充值${APPUtils.subZeroAndDot("${info.purchaseItem.rmb}")}元膨胀"
                it.tvDesc1.text = "${info.rewardDesc1}币"
                it.tvDesc2.text = "${info.rewardDesc1.toInt() * 10}币"
                // rewardDesc1 and awardAmount must parse as integers. The sign-in coins are
                // multiplied by ten before the recharge amounts are added.
                val totalCount = ((info.rewardDesc1.toInt()) * 10) + info.purchaseItem.amount + info.purchaseItem.awardAmount.toInt()
                it.stExtra.text = "得${totalCount}金币"
                it.tvTimeTips.text = "完成充值共得${totalCount}币"

                // 5 * 60 * 1000 = 300000 ms, a five-minute window that ticks each second.
                timer = MyTimer(5 * 60 * 1000, 1000)
                timer?.start()

                it.stLeft.setOnClickListener {

                    APPUtils.reportEvent("newuser_signin_receive")
                    // This button only reports the click and closes; it starts no payment.
                    dismissAllowingStateLoss()

                    val map: MutableMap<String, Any?> = hashMapOf()
                    map["advertise_name"] = "签到充值奖励"
                    map["advertise_type"] = "其他"
                    map["advertise_id"] = ""
                    map["target_url"] = ""
                    APPUtils.eventPoint("PlanPopupClick", map)
                }

                it.stRight.setOnClickListener {

                    val map: MutableMap<String, Any?> = hashMapOf()
                    map["advertise_name"] = "签到充值奖励"
                    map["advertise_type"] = "其他"
                    map["advertise_id"] = ""
                    map["target_url"] = ""
                    APPUtils.eventPoint("PlanPopupClick", map)

                    // Maps the account's pay type to a request code: Zfb gives 0 and Wx gives 1.
                    // All gives 1 when the item's defaultPayType is 2, otherwise 0. Any other type
                    // gives 22.
                    val payType = when (Account.getPayType()) {
                        Account.PayType.Zfb -> 0

                        Account.PayType.Wx -> 1

                        Account.PayType.All -> {
                            if (info.purchaseItem.defaultPayType == 2) {
                                1
                            } else {
                                0
                            }
                        }
                        else -> 22
                    }

                    val payReq = PayReqV2(info.purchaseItem.productId, "0", payType)
                    payReq.rmb = "${info.purchaseItem.rmb}"
                    ComposeManager.payV2(activity, payReq, object : PayAdapter() {
                        override fun onPayDone(success: Boolean, orderId: String?, queryOrderResp: QueryOrderResp?) {
                            if (success) {
                                APPUtils.reportEvent("newuser_signin_purchase")
                                // Posting the event, rather than updating the view here, sends the
                                // success view through onEventMainThread.
                                EventBus.getDefault().post(MsgEvent.obtain(2049))
                            } else {
                                // Carries the remaining seconds into the follow-up dialog through
                                // `signInfo`.
                                info.leftTime = leftTime
                                PayCoinDialog.newInstance(
                                    PayCoinDialog.PayDialogData(
                                        1,
                                        "${info.purchaseItem.rmb}",
                                        info.purchaseItem.productId,
                                        signInfo = info
                                    )
                                ).apply {
                                    zfbAward = info.purchaseItem.zfbAward
                                    // Maps the request code onto PayCoinDialog's values: 0 gives
                                    // 1, 1 gives 2, and anything else, including 22, gives 3.
                                    defaultPayType = when (payType) {
                                        0 -> {
                                            1
                                        }

                                        1 -> {
                                            2
                                        }

                                        else -> {
                                            3
                                        }
                                    }
                                }.showAllowingLoss(parentFragmentManager)
                            }
                        }

                    })
                }

            } else {
                // Without a purchase item no timer is created, so leftTime stays 0 in this layout.
                hideView(it.clTime)
                showView(it.clContent)
                if (!info.rewardBi.isNullOrEmpty()) {
                    // Picks one of three labels: rewardDesc2 for one reward kind, a fixed label
                    // for another, and otherwise rewardBi followed by a coupon suffix.
                    it.tvDesc4.text = if (info.rewardBi == "包邮券") {
                        info.rewardDesc2
                    } else if (info.rewardBi == "畅玩卡") {
                        "畅玩卡"
                    } else {
                        "${info.rewardBi}金币充值券"
                    }
                } else {
                    // With no extra reward, the plus sign and its icon are hidden along with the
                    // text.
                    hideView(it.ivJiahao, it.ivCoinRight2, it.tvDesc4)
                }

                it.tvDesc3.text = "${info.rewardDesc1}币"
                it.stButton.setOnClickListener {
                    jumpDollRoom()
                    dismissAllowingStateLoss()
                }

            }

            // Present in both layouts. Like stButton, it tries the free room and then closes
            // whether or not one was found.
            it.tvCatch.setOnClickListener {
                jumpDollRoom()
                dismissAllowingStateLoss()
            }

            it.close.setOnClickListener {
                dismissAllowingStateLoss()
            }

            it.ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }

        }

        APPUtils.reportEvent("newuser_signin")

    }

    companion object {

        @JvmStatic
        fun newInstance(
            info: ActivitySignRewardEntity,
        ): MainSignDialog {
            val bundle = Bundle()
            // The bundle carries nothing, so the entity exists only on this instance.
            var dialog = MainSignDialog()
            dialog.info = info
            dialog.arguments = bundle
            return dialog
        }
    }

}
