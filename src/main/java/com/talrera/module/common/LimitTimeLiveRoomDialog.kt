/*
 * A dialog fragment shows a time-limited offer taken from timeOutEntity, counts down its remaining
 * time, closes itself when the timer ends, and lets the user pay for the offer. newInstance must
 * set the entity before the view is created. onViewCreated then fills the views, picks a starting
 * payType from the account's pay setting and wires the close, pay and pay-type buttons. payType is
 * the shared state: updatePayTypeText shows it, the pay button reads it to build the PayReqV2, and
 * the pay-type picker overwrites it and then clicks pay itself. Analytics events are sent when the
 * offer is shown, on each click and for each payment outcome.
 */
package com.talrera.module.common

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.bean.TimeOutEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.pay.PayAdapter
import com.talrera.module.account.Account
import com.talrera.module.base.CompatDialogK
import com.talrera.module.base.MyContext
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogLimitTimeLiveRoomBinding
import de.greenrobot.event.EventBus

class LimitTimeLiveRoomDialog: CompatDialogK<DialogLimitTimeLiveRoomBinding>() {

    private var map = mutableMapOf<String, Any>()

    /**
     * Must be assigned before onViewCreated runs; newInstance assigns it, and onViewCreated checks
     * isInitialized before reading it.
     */
    lateinit var timeOutEntity: TimeOutEntity

    // 0: Alipay, 1: WeChat, 22: UnionPay QuickPass
    var payType: Int = 0

    /**
     * Kept as a field so that onDestroy and a later onViewCreated can cancel the running timer.
     */
    var limitCountDownTimer: CountDownTimer? = null

    /**
     * Returns early when there is no binding. For a payType other than 0, 1 or 22, the label keeps
     * its previous text and the icon falls back to the initial drawable.
     */
    fun updatePayTypeText() {
        val viewBinding = getViewBinding() ?: return
        var drawableId = R.drawable.r0
        when (payType) {
            0 -> {
                viewBinding.tvPayType.text = "已选支付宝支付"
                drawableId = R.drawable.r0
            }
            1 -> {
                viewBinding.tvPayType.text = "已选微信支付"
                drawableId = R.drawable.qy
            }
            22 -> {
                viewBinding.tvPayType.text = "已选云闪付支付"
                drawableId = R.drawable.qz
            }
        }

        viewBinding.tvPayType.setCompoundDrawablesWithIntrinsicBounds(drawableId,0,0,0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks from writing into views after destruction, and stops onFinish from
        // dismissing a dialog that is already gone.
        limitCountDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::timeOutEntity.isInitialized) {
            // Recreated by the system without its data; close instead of showing an empty offer.
            dismissAllowingStateLoss()
            return
        }
        val viewBinding = getViewBinding()
        if (viewBinding != null) {
            map["advertise_type"] = "限时弹框礼包"
            // The !! throws a NullPointerException if productDesc is null.
            map["advertise_name"] = timeOutEntity.productDesc!!
            map["source"] = "直播间"

            // Cancels any earlier timer before a new one replaces it, so two timers never write
            // into tvSecond.
            limitCountDownTimer?.cancel()

            val displayMap = hashMapOf<String, Any>()
            displayMap["sf_msg_title"] = timeOutEntity.name.toString()
            displayMap["advertise_type"] = "限时弹框礼包"
            APPUtils.eventPoint("PlanPopupDisplay", displayMap)

            // The total time is timeOutSec seconds, with a tick every 1000 ms; for example,
            // timeOutSec 90 gives 90000 ms.
            limitCountDownTimer = object : CountDownTimer(timeOutEntity.timeOutSec.toLong() * 1000, 1000) {
                override fun onFinish() {
                    limitCountDownTimer?.cancel()
                    dismissAllowingStateLoss()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Example: millisUntilFinished 3725000 gives time 3725, hours 1, 3725 % 3600 =
                    // 125 so minutes 2, and seconds 5, shown as "01:02:05". Hours are not capped
                    // at 24.
                    val time = millisUntilFinished / 1000
                    val hours = time / 3600
                    val minutes = (time % 3600) / 60
                    val seconds = time % 3600 % 60
                    viewBinding.tvSecond.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                }
            }
            limitCountDownTimer?.start()


            viewBinding.ivClose.setOnClickListener {
               APPUtils.reportEvent("room_limite_close")
                dismissAllowingStateLoss()
                val map = hashMapOf<String, Any>()
                map["advertise_name"] = timeOutEntity.name.toString()
                map["advertise_type"] = "限时弹框礼包"
                map["advertise_id"] = ""
                map["target_url"] = ""
                APPUtils.eventPoint("PlanPopupClick", map)

            }


            viewBinding.tvRewardTip.text = timeOutEntity.productDesc
            viewBinding.tvPrice.setRightText("${timeOutEntity.price}")
            viewBinding.tvCount.text = "剩余数量：${timeOutEntity.numSum}"
            // Example: originalPrice 30 and price 20 show a saving of 10; a difference of zero or
            // less hides the label.
            val diff = timeOutEntity.originalPrice - timeOutEntity.price
            if (diff > 0) {
                viewBinding.tvDiscount.visibility = View.VISIBLE
                viewBinding.tvDiscount.text = "省￥${diff}"
            } else {
                viewBinding.tvDiscount.visibility = View.GONE
            }

            // With Account.PayType.All, the entity decides: defaultPayType 2 gives 1, and any
            // other value gives 0. Wx gives 1, Zfb gives 0, and every other account type gives 22.
            payType = when (Account.getPayType()) {
                Account.PayType.All -> {
                    if (timeOutEntity.defaultPayType == 2) {
                        1
                    } else {
                        0
                    }
                }
                Account.PayType.Wx -> {
                    1
                }
                Account.PayType.Zfb -> {
                    0
                }
                else -> {
                    22
                }
            }

            APPUtils.handleDiscountPay(viewBinding.ivReduce, childFragmentManager)
            updatePayTypeText()

            // Writes into the shared MyContext.payList, so other screens that read its first entry
            // see this offer's award text. It fails if the list is empty.
            MyContext.payList[0].awardDesc = timeOutEntity.zfbAward

            viewBinding.tvPay.setOnClickListener {
                val map = hashMapOf<String, Any>()
                map["advertise_name"] = timeOutEntity.name.toString()
                map["advertise_type"] = "限时弹框礼包"
                map["advertise_id"] = timeOutEntity.packageId
                map["target_url"] = ""
                APPUtils.eventPoint("PlanPopupClick", map)
                APPUtils.reportEvent("room_limite_button")
                // payType is read at click time, so a choice just made in the picker is the one
                // that is charged.
                val req = PayReqV2(timeOutEntity.productId, "0", payType)
                req.rmb = timeOutEntity.price.toString()
                ComposeManager.payV2(activity, req, object : PayAdapter() {
                    override fun onPayDone(
                        isSuccess: Boolean,
                        orderId: String?,
                        queryOrderResp: QueryOrderResp?
                    ) {
                        if (isSuccess) {
                            // On success, two event codes are posted before the dialog closes. On
                            // failure the dialog stays open so the user can retry.
                            EventBus.getDefault().post(MsgEvent.obtain(2050))
                            EventBus.getDefault().post(MsgEvent.obtain(2049))
                            APPUtils.reportEvent("room_limite_button_succeeded")
                            dismissAllowingStateLoss()
                        } else {
                            APPUtils.reportEvent("room_limite_button_fail")
                        }
                    }
                })
            }


            viewBinding.tvPayType.setOnClickListener {
                val map = hashMapOf<String, Any>()
                map["advertise_name"] = timeOutEntity.name.toString()
                map["advertise_type"] = "限时弹框礼包"
                map["advertise_id"] = timeOutEntity.packageId
                map["target_url"] = PayTypeListDialog::class.qualifiedName.toString()
                APPUtils.eventPoint("PlanPopupClick", map)
                PayTypeListDialog.newInstance().apply {
                    setOnclickListener(object : OnclickListener {
                        override fun onClick(data: Any, code: ChooseCode) {
                            // The picker's data is cast to Int, which throws if it is anything
                            // else. performClick then starts payment right away with the new type.
                            this@LimitTimeLiveRoomDialog.payType = data as Int
                            this@LimitTimeLiveRoomDialog.updatePayTypeText()
                            viewBinding.tvPay.performClick()
                        }
                    })
                }.showAllowingLoss(childFragmentManager, "")

            }
        }
        // Reported even when the binding is null and nothing was shown.
        APPUtils.reportEvent("room_limite")


    }

    companion object {
        @JvmStatic
        fun newInstance(timeOutEntity: TimeOutEntity): LimitTimeLiveRoomDialog {
            val fragment = LimitTimeLiveRoomDialog()
            // The entity is held only in a field, not in arguments. After the system recreates the
            // fragment the field is uninitialised, which is why onViewCreated dismisses in that
            // case.
            fragment.timeOutEntity = timeOutEntity
            return fragment
        }
    }
}
