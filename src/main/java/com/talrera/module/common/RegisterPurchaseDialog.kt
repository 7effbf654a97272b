/*
 * Shows a purchase offer built from a RegisterPackage and runs its payment. A type of 0 selects
 * the register variant and any other value selects the return variant. newInstance sets info and
 * type, and onViewCreated then fills in the views, picks the payment buttons from getPayChannels
 * and sets the starting payType. onViewCreated also wires the clicks, each of which leads through
 * payWithChannel to pay and on to ComposeManager.payV2. The countdown timer is shared by
 * onViewCreated, pay and onDestroy. Display and click analytics events are logged along the way.
 */
package com.talrera.module.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.alibaba.fastjson.JSON
import com.dravitor.wheretogo.R
import com.talrera.bean.RegisterPackage
import com.talrera.bean.other.WaWaListInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.module.account.Account
import com.talrera.module.account.Account.PayType
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.base.MyContext
import com.talrera.module.wwj.WaWaLiveRoomActivity
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogRegisterPurchaseBinding
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import org.json.JSONObject

class RegisterPurchaseDialog : CompatDialogK<DialogRegisterPurchaseBinding>() {
    /**
     * Created only when info.countdown is positive. It is cancelled in onDestroy and also after a
     * successful payment.
     */
    private var timer: CountDownTimer? = null
    /**
     * Channel code (0, 1 or 22) that pay sends and setLeftIcon shows. onViewCreated sets a
     * default, and each payWithChannel call overwrites it.
     */
    private var payType = 0
    /**
     * Set only through newInstance, which is why onViewCreated checks isInitialized before
     * anything reads it.
     */
    private lateinit var info: RegisterPackage
    /**
     * 0 selects popupPic, closeRegisterAward and the register event label. Any other value selects
     * buyPic, closeRegressionAward and the return label.
     */
    private var type = 0

    /**
     * Switches to the expired state by revealing the close button, hiding the countdown and
     * replacing the description. Called when countdown starts at or below 0, when a tick reaches 0
     * seconds, and from onFinish.
     */
    @SuppressLint("SetTextI18n")
    private fun showEndTimeText(binding: DialogRegisterPurchaseBinding) {
        showView(binding.ivClose)
        hideView(binding.tvTime)
        binding.tvDesc.text = "关闭后将永远错过福利"
    }

    companion object {
        @JvmStatic
        fun newInstance(info: RegisterPackage, type: Int): RegisterPurchaseDialog {
            val bundle = Bundle()
            val fragment = RegisterPurchaseDialog()
            // The bundle is empty. info and type are set directly on the new instance; a dialog
            // recreated without them is dismissed in onViewCreated.
            fragment.arguments = bundle
            fragment.info = info
            fragment.type = type
            return fragment
        }
    }

    override fun onDestroy() {
        timer?.run {
            cancel()
        }
        timer = null
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.apply {
            // Any exception thrown while reading the name is swallowed, so the display event is
            // still sent, just without a title.
            val map = HashMap<String, Any>()
            try {
                val name = if (!TextUtils.isEmpty(info.name)) info.name else info.title
                map["sf_msg_title"] = name
            } catch (e: Exception) {
            }
            map["advertise_type"] = if (type == 0) "注册奖励弹框" else "回归奖励弹框"
            APPUtils.eventPoint("PlanPopupDisplay", map)
            APPUtils.handleDiscountPay(ivReduce, childFragmentManager)
            if (type == 0) {
                if (!info.popupPic.isNullOrEmpty()) {
                    ImageUtil.loadInto(this@RegisterPurchaseDialog, info.popupPic, base)
                }
            } else {
                if (!info.buyPic.isNullOrEmpty()) {
                    ImageUtil.loadInto(this@RegisterPurchaseDialog, info.buyPic, base)
                }
            }
            // Never empty, because getPayChannels falls back to listOf(22), so first() cannot
            // throw. For example, [0, 1] gives singlePayChannel 0.
            val typeList = getPayChannels()
            singlePayChannel = typeList.first()
            // With one channel a single button is shown, using aliImage. With two channels the Ali
            // and WeChat buttons are both shown.
            if (typeList.size == 1) {
                tvPay.isVisible = true
                tvPayAli.isGone = true
                tvPayWx.isGone = true
                if (!info.aliImage.isNullOrEmpty()) {
                    ImageUtil.loadInto(this@RegisterPurchaseDialog, info.aliImage, tvPay)
                }
            } else {
                tvPay.isGone = true
                tvPayAli.isVisible = true
                tvPayWx.isVisible = true
                if (!info.smallImageAli.isNullOrEmpty()) {
                    ImageUtil.loadInto(this@RegisterPurchaseDialog, info.smallImageAli, tvPayAli)
                }
                if (!info.smallImageWeiXin.isNullOrEmpty()) {
                    ImageUtil.loadInto(this@RegisterPurchaseDialog, info.smallImageWeiXin, tvPayWx)
                }
            }
            if (info.countdown <= 0) {
                showEndTimeText(this)
            } else {
                // Adds one second so the first label shows the full countdown. With countdown 5,
                // duration is 6000 ms; the first tick arrives slightly under 6000 and shows 5s.
                // Once fewer than 1000 ms remain, division gives 0 and the expired state is shown.
                val duration = (info.countdown + 1).times(1000L)
                timer = object : CountDownTimer(duration, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val remainTime = millisUntilFinished.div(1000)
                        if (remainTime == 0L) {
                            showEndTimeText(this@apply)
                        } else {
                            tvTime.text = "${remainTime}s"
                        }
                    }

                    override fun onFinish() {
                        // Recording 0 on info means the package itself now reads as expired.
                        info.countdown = 0
                        showEndTimeText(this@apply)
                    }
                }
                timer?.start()
            }
            // An account of type All prefers 1 when purchaseFavor.defaultPayType is 2 and 0
            // otherwise. Any other account type maps to 22.
            val defaultPayType = when (Account.getPayType()) {
                PayType.Zfb -> 0
                PayType.Wx -> 1
                PayType.All -> if (info.purchaseFavor.defaultPayType == 2) 1 else 0
                else -> 22
            }
            // A preferred channel that is not offered falls back to the first offered one. For
            // example, Wx (1) with typeList [0] gives payType 0.
            payType = if (typeList.contains(defaultPayType)) defaultPayType else singlePayChannel
            setLeftIcon(this@apply)
            // Writes zfbAward into the shared MyContext.payList entry, so other readers of that
            // list see this text.
            val zfb = MyContext.payList.firstOrNull { it.chargeType == 0 }
            zfb?.awardDesc = info.purchaseFavor.zfbAward
            // Closing logs the click, stores purchaseFavor as JSON, posts event 2050 with -1 and
            // tells the server. The server reply is ignored. It may then open a room before
            // dismissing.
            ivClose.setOnClickListener {
                val map = HashMap<String, Any>()
                try {
                    val name = if (!TextUtils.isEmpty(info.name)) info.name else info.title
                    map["advertise_name"] = name
                } catch (e: Exception) {
                }
                map["advertise_type"] = if (type == 0) "注册奖励弹框" else "回归奖励弹框"
                map["advertise_id"] = info.id
                // Key is per user id; a successful pay removes the same key.
                MMKV.defaultMMKV().encode("register_or_back_purchase" + Account.curUid(), JSON.toJSONString(info.purchaseFavor))
                EventBus.getDefault().post(MsgEvent.obtainInt(2050, -1))
                if (type == 0) {
                    App.zwwRetrofit.create(DollService::class.java).closeRegisterAward().enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(result: BaseEntity<JSONObject>?, e: Int) {
                        }
                    }.acceptNullData(true))
                } else {
                    App.zwwRetrofit.create(DollService::class.java).closeRegressionAward().enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(result: BaseEntity<JSONObject>?, e: Int) {
                        }
                    }.acceptNullData(true))
                }
                // The room is opened, and target_url is added to the event, only when both ids are
                // non-empty.
                if (!info.dollId.isNullOrEmpty() && !info.roomId.isNullOrEmpty()) {
                    val info1 = WaWaListInfo()
                    info1.roomId = info.roomId
                    info1.dollId = info.dollId.toInt()
                    info1.fromType = 1
                    map["target_url"] = WaWaLiveRoomActivity::class.qualifiedName.toString()
                    context?.let { WaWaLiveRoomActivity.start(it, info1) }
                }
                APPUtils.eventPoint("PlanPopupClick", map)
                dismissAllowingStateLoss()
            }
            // The single button pays with whichever channel came first in getPayChannels.
            tvPay.setOnClickListener {
                payWithChannel(singlePayChannel)
            }
            tvPayAli.setOnClickListener {
                payWithChannel(0)
            }
            tvPayWx.setOnClickListener {
                payWithChannel(1)
            }
            // The click event is logged when the chooser opens. Payment starts only when the
            // chooser reports OK, and its value is cast to Int as the channel.
            tvChooseType.setOnClickListener {
                PayTypeListDialog.newInstance().apply {
                    setOnclickListener(object : CompatDialogK.OnclickListener {
                        override fun onClick(o: Any, code: CompatDialogK.ChooseCode) {
                            if (code == CompatDialogK.ChooseCode.OK) {
                                payWithChannel(o as Int)
                            }
                        }
                    })
                }.showAllowingLoss(childFragmentManager)
                val map = HashMap<String, Any>()
                try {
                    val name = if (!TextUtils.isEmpty(info.name)) info.name else info.title
                    map["sf_msg_title"] = name
                } catch (e: Exception) {
                }
                map["advertise_type"] = if (type == 0) "注册奖励弹框" else "回归奖励弹框"
                map["advertise_id"] = info.id
                map["target_url"] = PayTypeListDialog::class.qualifiedName.toString()
                APPUtils.eventPoint("PlanPopupClick", map)
            }
            // Hidden right after its listener is set, while setLeftIcon keeps updating its text
            // and icon.
            hideView(tvChooseType)
        }
    }

    /**
     * First entry of getPayChannels, assigned in onViewCreated and used by the single pay button.
     */
    private var singlePayChannel = 0

    /**
     * 0 is added unless zfbType is -1. When switchData is null the safe call compares null with
     * -1, so 0 is still added. 1 is added only when switchData exists, firstPopFoldWechat is not
     * 2, and wechatPay is 0, 1, 2 or 4. For example, wechatPay 3 leaves WeChat out, and an empty
     * list becomes [22].
     */
    private fun getPayChannels(): List<Int> {
        val account = App.myAccount
        val list = mutableListOf<Int>()
        val switchData = account?.data?.switchData
        if (switchData?.zfbType != -1) {
            list.add(0)
        }
        if (switchData != null && switchData.firstPopFoldWechat != 2) {
            if (switchData.wechatPay.let { it >= 0 && it < 3 || it == 4 }) {
                list.add(1)
            }
        }
        return list.ifEmpty {
            listOf(22)
        }
    }

    /**
     * Updates payType and refreshes the selected-channel label if the view still exists. It then
     * starts payment and logs the click with an empty target_url.
     */
    fun payWithChannel(channel: Int) {
        payType = channel
        viewBinding?.let {
            setLeftIcon(it)
        }
        pay()
        val map = HashMap<String, Any>()
        try {
            val name = if (!TextUtils.isEmpty(info.name)) info.name else info.title
            map["sf_msg_title"] = name
        } catch (e: Exception) {
        }
        val source = if (type == 0) {
            "注册奖励弹框"
        } else {
            "回归奖励弹框"
        }
        map["advertise_type"] = source
        map["advertise_id"] = info.id
        map["target_url"] = ""
        APPUtils.eventPoint("PlanPopupClick", map)
    }

    /**
     * Sends productId, "0" and payType together with purchaseFavor.rmb. Only success is handled; a
     * failure leaves the dialog as it is.
     */
    private fun pay() {
        val purchaseId = info.purchaseFavor.productId
        val reqV2 = PayReqV2(purchaseId, "0", payType)
        reqV2.rmb = info.purchaseFavor.rmb
        ComposeManager.payV2(activity, reqV2, object : PayAdapter() {
            override fun onPayDone(success: Boolean, orderId: String?, info: QueryOrderResp?) {
                if (success) {
                    // childFragmentManager needs the fragment attached, so the success dialog is
                    // skipped once the fragment is detached.
                    if (isAdded) {
                        RegisterPaySuccessDialog.newInstance(this@RegisterPurchaseDialog.info)
                                .showAllowingLoss(childFragmentManager)
                    }
                    App.myAccount.data.amount = info?.coin
                    MMKV.defaultMMKV().remove("register_or_back_purchase" + Account.curUid())
                    EventBus.getDefault().post(App.myAccount)
                    EventBus.getDefault().post(MsgEvent.obtain(2050))
                    timer?.cancel()
                    timer = null
                    // Hides the content instead of dismissing, so the success dialog shown on
                    // childFragmentManager stays up.
                    super@RegisterPurchaseDialog.hideView(viewBinding?.root)
                }
            }

        })
    }

    private fun setLeftIcon(binding: DialogRegisterPurchaseBinding) {
        // R.drawable.r0 is the default, so a payType other than 0, 1 or 22 keeps that icon and
        // leaves the text unchanged.
        var id = R.drawable.r0
        when (payType) {
            0 -> {
                id = R.drawable.r0
                binding.tvChooseType.text = "已选支付宝支付"
            }
            1 -> {
                id = R.drawable.qy
                binding.tvChooseType.text = "已选微信支付"
            }
            22 -> {
                id = R.drawable.qz
                binding.tvChooseType.text = "已选云闪付支付"
            }
        }
        binding.tvChooseType.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
    }
}
