/*
 * Shows a paid offer of coins, with an optional countdown, and starts payment for it through
 * ComposeManager.payV2. The caller sets leftTime and listener before the view is created. When
 * leftTime is positive, TimeCount counts the seconds down on the "继续游戏" button and then switches
 * to the single pay button. Every dismissal passes through handleGiveUp, which reads clickState to
 * decide which events, listener callbacks and logs to emit. A successful payment refreshes the
 * account coins, fetches the new-user room, shows the success dialog or posts event 2055, and
 * dismisses. The offer is kept in MMKV under "tiyanji_hb" plus the current uid.
 */
package com.talrera.module.wwj

import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.alibaba.fastjson.JSON
import com.dravitor.wheretogo.R
import com.talrera.bean.FreeRoomInfo
import com.talrera.bean.RegisterPackage
import com.talrera.bean.other.PurchaseFavor
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.kt.showToast
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.kt.writeLog
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.base.MyContext
import com.talrera.module.common.PayTypeListDialog
import com.talrera.module.common.RegisterPaySuccessDialog
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.LogUtil
import com.talrera.voicebroadcast.databinding.DialogFreePurchaseBinding
import com.tencent.mmkv.MMKV

import de.greenrobot.event.EventBus

import java.util.HashMap

import kotlin.jvm.JvmStatic

class FreePurchaseDialog : CompatDialogK<DialogFreePurchaseBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(freeAward: PurchaseFavor): FreePurchaseDialog {
            val args = Bundle()
            val fragment = FreePurchaseDialog()
            fragment.arguments = args
            fragment.purchaseFavor = freeAward
            return fragment
        }
    }

    // 结束方式
    enum class ClickState {
        NONE, // 默认
        TIME_OVER_NO_CLICK_CLOSE, // 时间结束自动关闭
        TIME_OVER_CLICK_CLOSE, // 时间结束后点击关闭
        TIME_IN_CLICK_CLOSE // 倒计时中点击关闭
    }

    /**
     * Set only by newInstance, and read by onViewCreated, pay and reqNewUserRoom.
     */
    private lateinit var purchaseFavor: PurchaseFavor
    /**
     * In seconds. A value of 0 or less means no timer starts, the pay button shows at once, and
     * handleGiveUp returns early.
     */
    var leftTime = 0 // 体验机倒计时
    private var logContent: String? = null
    /**
     * Holds the MMKV record found when the view was created. It stays null when leftTime was 0 or
     * less.
     */
    private var saveDataString: String? = null
    /**
     * Set by the close button from the parent's answer, and it gates the 2054 post in
     * handleGiveUp.
     */
    private var shouldSaveTiYanNewPurchase = false
    private var mTimer: TimeCount? = null
    var buttonLeftTime: Long = 0 // 继续游戏倒计时
    var clickState = ClickState.NONE

    var listener: ITwoBtnClick2Listener? = null
    var payType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every dismissal, including the one after a successful payment, and clears the
        // parent's reference to this dialog.
        setOnDismissListening { _ ->
            handleGiveUp()
            (parentFragment as? WaWaFragmentV2)?.freePurchaseDialog = null
        }
    }

    private fun handleGiveUp() {
        // A dialog that was never closed or timed out (NONE), or that had no countdown, reports
        // nothing.
        if (clickState == ClickState.NONE || leftTime == 0) return
        if (shouldSaveTiYanNewPurchase && (clickState == ClickState.TIME_OVER_CLICK_CLOSE || clickState == ClickState.TIME_IN_CLICK_CLOSE)) {
            EventBus.getDefault().post(MsgEvent.obtain(2054)) // 用户主动点右上角关闭
        }
        // The listener's left button is called with code 7 only for a close during the countdown
        // or a timeout without a click.
        if (clickState == ClickState.TIME_IN_CLICK_CLOSE || clickState == ClickState.TIME_OVER_NO_CLICK_CLOSE) {
            listener?.onClickLeftBtn(7, this)
        }
        // Only TIME_IN_CLICK_CLOSE and TIME_OVER_NO_CLICK_CLOSE get a non-empty message below.
        // TIME_OVER_CLICK_CLOSE therefore sends no game log, so a close clicked after a timeout
        // does not repeat the log or the callback at dismissal.
        val accId = when (clickState) {
            ClickState.TIME_IN_CLICK_CLOSE -> 21
            ClickState.TIME_OVER_NO_CLICK_CLOSE -> 22
            else -> -1
        }
        val message = when (clickState) {
            ClickState.TIME_IN_CLICK_CLOSE -> "点击下次再来"
            ClickState.TIME_OVER_NO_CLICK_CLOSE -> "超时自动放弃"
            else -> ""
        }
        if (message.isNotEmpty()) {
            APPUtils.sendGameLog(accId)
            LogUtil.dx("$logContent：$message")
        }
    }

    override fun onDestroy() {
        // Cancelling stops onTick and onFinish from touching the binding or the state after the
        // dialog is gone.
        mTimer?.cancel()
        mTimer = null
        super.onDestroy()
    }

    /**
     * Inner, so that each tick can write buttonLeftTime and clickState on the dialog.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            buttonLeftTime = 0
            // Timeout without a click: handleGiveUp reports it now, and the dialog stays open,
            // showing only tvPay.
            clickState = ClickState.TIME_OVER_NO_CLICK_CLOSE
            handleGiveUp()
            viewBinding?.apply {
                showPayButton(this)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 4999 ms gives a label of 4s.
            val secondsFinished = millisUntilFinished / 1000
            buttonLeftTime = secondsFinished
            viewBinding?.negative?.text = "继续游戏 ${secondsFinished}s"
        }
    }

    private fun pay() {
        val orderInfo = PayReqV2(purchaseFavor.productId, "0", payType)
        orderInfo.rmb = purchaseFavor.rmb
        ComposeManager.payV2(activity, orderInfo, object : PayAdapter() {
            override fun onPayDone(isSuccess: Boolean, orderId: String?, queryResp: QueryOrderResp?) {
                if (isSuccess) {
                    // saveDataString is empty when no record existed at open, or when there was no
                    // countdown. In both cases the record for this uid is dropped after the
                    // purchase.
                    if (saveDataString.isNullOrEmpty()) {
                        val kv = MMKV.defaultMMKV()
                        kv.remove("tiyanji_hb" + Account.curUid())
                    }
                    EventBus.getDefault().post(MsgEvent.obtain(2054))
                    // Set to null when the payment result carries no query response.
                    App.myAccount.data.amount = queryResp?.coin
                    EventBus.getDefault().post(App.myAccount)
                    mTimer?.cancel()
                    mTimer = null
                    // Moving the state to TIME_OVER_CLICK_CLOSE keeps the handleGiveUp call made
                    // at dismissal from sending the give-up callback and log after a purchase.
                    if (leftTime > 0) {
                        clickState = ClickState.TIME_OVER_CLICK_CLOSE
                    }
                    reqNewUserRoom()
                }
            }
        })
    }

    // 购买成功后，请求新人房间信息并显示领取成功对话框
    private fun reqNewUserRoom() {
        App.zwwRetrofit.create(DollService::class.java)
            .getNewUserFreeRoom()
            .enqueue(object : Tcallback<BaseEntity<FreeRoomInfo>>() {
                override fun onCallback(result: BaseEntity<FreeRoomInfo>?, code: Int) {
                    // A code above 0 builds the success package. Any other code only dismisses.
                    if (code > 0) {
                        val rp = RegisterPackage()
                        // The coin and the award coin are summed, for example 100 plus 20 gives
                        // "120".
                        rp.coin = (purchaseFavor.coin + purchaseFavor.awardCoin).toString()
                        // With null data allowed by acceptNullData(true), a missing dollId becomes
                        // the string "null".
                        rp.dollId = result?.data?.dollId.toString()
                        rp.roomId = result?.data?.roomId
                        rp.fromType = 0
                        // While attached, the success dialog is shown on the activity's fragment
                        // manager. Otherwise the package is handed off through event 2055.
                        if (isAdded) {
                            RegisterPaySuccessDialog.newInstance(rp).showAllowingLoss(activity?.supportFragmentManager, null)
                        } else {
                            EventBus.getDefault().post(MsgEvent.obtain(2055, rp))
                        }
                    }
                    // The dialog is dismissed whatever the code, and this triggers handleGiveUp.
                    dismissAllowingStateLoss()
                }
            }.acceptNullData(true))
    }

    // 保存体验机购买数据
    private fun savePurchaseData() {
        val kv = MMKV.defaultMMKV()
        // Overwrites the per-uid record that onViewCreated only writes when it is absent.
        kv.encode("tiyanji_hb" + Account.curUid(), JSON.toJSONString(purchaseFavor))
    }

    internal fun setLeftIcon(binding: DialogFreePurchaseBinding) {
        // Pay types other than 0, 1 and 22 keep this icon and leave the label text unchanged.
        var icon = R.drawable.r0
        when (payType) {
            0 -> {
                binding.tvChooseType.text = "已选支付宝支付"
            }
            1 -> {
                binding.tvChooseType.text = "已选微信支付"
                icon = R.drawable.qy
            }
            22 -> {
                binding.tvChooseType.text = "已选云闪付支付"
                icon = R.drawable.qz
            }
        }
        binding.tvChooseType.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }


    private fun showPayButton(binding: DialogFreePurchaseBinding) {
        hideView(binding.negative, binding.positive)
        showView(binding.tvPay)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding, nothing is set up: no timer, no click handlers and no display event.
        val binding = viewBinding ?: return
        APPUtils.handleDiscountPay(binding.ivReduce, childFragmentManager)
        val rmb = APPUtils.subZeroAndDot(purchaseFavor.rmb)
        val coin = purchaseFavor.coin + purchaseFavor.awardCoin
        binding.apply {
            tvTitle.text = "恭喜获得${rmb}元领取${coin}金币"
            tvPrice.text = "¥${rmb}"
            ctvCoin.setLeftText(coin.toString())
            // An empty price or "0.00" hides the original price. Any other value is shown struck
            // through.
            if (purchaseFavor.original.isNullOrEmpty() || purchaseFavor.original == "0.00") {
                hideView(tvOriginal)
            } else {
                // Assigning the flags replaces any earlier paint flags on this TextView with
                // strikethrough and anti-alias.
                tvOriginal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                tvOriginal.text = "原价：¥${APPUtils.subZeroAndDot(purchaseFavor.original)}"
            }
            // Zfb maps to 0 and Wx to 1. All picks 1 only when defaultPayType is 2, and any other
            // account setting maps to 22.
            payType = when (Account.getPayType()) {
                Account.PayType.Zfb -> 0
                Account.PayType.Wx -> 1
                Account.PayType.All -> if (purchaseFavor.defaultPayType == 2) 1 else 0
                else -> 22
            }
            setLeftIcon(binding)
            // Writes the offer's award text into the first entry of the shared pay list that other
            // screens read.
            MyContext.payList[0].awardDesc = purchaseFavor.zfbAward
            if (leftTime <= 0) {
                showPayButton(binding)
            } else {
                val kv = MMKV.defaultMMKV()
                // An existing record is left alone, so an offer saved by an earlier dialog is not
                // overwritten here.
                saveDataString = kv.decodeString("tiyanji_hb" + Account.curUid())
                if (saveDataString.isNullOrEmpty()) {
                    kv.encode("tiyanji_hb" + Account.curUid(), JSON.toJSONString(purchaseFavor))
                }
                // For example, leftTime 30 gives 30000 ms with a tick every 1000 ms.
                mTimer = TimeCount(leftTime * 1000L, 1000).apply { start() }
            }
            ivClose.setOnClickListener {
                val params = HashMap<String, Any>()
                params["advertise_name"] = "体验机购买项"
                params["advertise_type"] = "其他"
                params["advertise_id"] = ""
                params["target_url"] = ""
                APPUtils.eventPoint("PlanPopupClick", params)

                // The countdown case saves the offer when the parent asks for it, then records
                // whether the close came before or after the timeout.
                if (leftTime > 0) {
                    (parentFragment as? WaWaFragmentV2)?.let {
                        shouldSaveTiYanNewPurchase = it.shouldSaveTiYanNewPurchase()
                        if (shouldSaveTiYanNewPurchase) {
                            savePurchaseData()
                        }
                    }
                    // After a timeout the close counts as TIME_OVER_CLICK_CLOSE. Otherwise it
                    // counts as a close during the countdown.
                    clickState = if (clickState == ClickState.TIME_OVER_NO_CLICK_CLOSE) {
                        ClickState.TIME_OVER_CLICK_CLOSE
                    } else {
                        ClickState.TIME_IN_CLICK_CLOSE
                    }
                } else {
                    // Without a countdown, the missed-offer toast only shows when localTime is 0.
                    if (purchaseFavor.localTime == 0L) {
                        showToast(1, "倒计时结束，你已错过了优惠奖励机会")
                    }
                }

                dismissAllowingStateLoss()
            }
            tvPay.setOnClickListener {
                val params = HashMap<String, Any>()
                params["advertise_name"] = "体验机购买项"
                params["advertise_type"] = "其他"
                params["advertise_id"] = ""
                params["target_url"] = ""
                APPUtils.eventPoint("PlanPopupClick", params)

                pay()
            }
            positive.setOnClickListener {
                val params = HashMap<String, Any>()
                params["advertise_name"] = "体验机购买项"
                params["advertise_type"] = "其他"
                params["advertise_id"] = ""
                params["target_url"] = ""
                APPUtils.eventPoint("PlanPopupClick", params)

                pay()
            }
            negative.setOnClickListener {
                val params = HashMap<String, Any>()
                params["advertise_name"] = "体验机购买项"
                params["advertise_type"] = "其他"
                params["advertise_id"] = ""
                params["target_url"] = ""
                APPUtils.eventPoint("PlanPopupClick", params)

                // Reports the right button with code 0 and leaves the dialog open. The timer keeps
                // running.
                listener?.onClickRightBtn(0, this@FreePurchaseDialog)
                writeLog("$logContent：点击再来一局")
            }
            tvChooseType.setOnClickListener {
                val params = HashMap<String, Any>()
                params["advertise_name"] = "体验机购买项"
                params["advertise_type"] = "其他"
                params["advertise_id"] = ""
                params["target_url"] = com.talrera.module.common.PayTypeListDialog::class.qualifiedName.toString()
                APPUtils.eventPoint("PlanPopupClick", params)
                val dialog = PayTypeListDialog.newInstance()
                dialog.setOnclickListener(object : CompatDialogK.OnclickListener {
                    override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                        if (code == CompatDialogK.ChooseCode.OK) {
                            // The chosen pay type arrives as an Int. It updates the label and icon
                            // and then starts payment at once.
                            payType = data as Int
                            setLeftIcon(binding)
                            pay()
                        }
                    }
                })
                dialog.showAllowingLoss(childFragmentManager, null)
            }
            // logContent is set only here, at the end of setup, and is used as the prefix in
            // handleGiveUp and the negative button log.
            logContent = "体验机（含购买项）"
            LogUtil.dx("弹出：$logContent")

            val params = HashMap<String, Any>()
            params["sf_msg_title"] = "体验机购买项"
            params["advertise_type"] = "其他"
            APPUtils.eventPoint("PlanPopupDisplay", params)
        }
    }

}
