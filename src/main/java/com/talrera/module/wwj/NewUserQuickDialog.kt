/*
 * Shows a purchase dialog for a new user, built from the FastPurchaseInfo.FastAmountPriceVo handed
 * to newInstance, and always pays for the first entry of its amountPrice list. onViewCreated works
 * out which channels are allowed, shows one or two pay buttons and picks a starting payType. Each
 * button, and the chooser dialog, sets payType, refreshes the label through setLeftIcon and then
 * calls reqPay. payType is the state these steps share, and reqPay reads it when it builds the
 * request.
 */
package com.talrera.module.wwj

import android.os.Bundle
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.bean.other.FastPurchaseInfo
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.pay.PayAdapter
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.base.MyContext
import com.talrera.module.common.PayTypeListDialog
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogNewUserFiveMinOverBinding
import de.greenrobot.event.EventBus

@Suppress("NAME_SHADOWING")
class NewUserQuickDialog: CompatDialogK<DialogNewUserFiveMinOverBinding>() {

    /**
     * Set only on the instance by newInstance and never written to the arguments bundle, so a
     * fragment recreated by the system starts without it.
     */
    private lateinit var data: FastPurchaseInfo.FastAmountPriceVo

    /**
     * Returns channel codes 0 and 1, in that order, as allowed by the account's switchData. With
     * no switchData only 0 is added, because wechatType then falls back to -1. Example: zfbType -1
     * and wechatPay 3 allow neither channel, so the result is [22]. wechatPay 4 with
     * firstPopFoldWechat 1 adds 1.
     */
    private fun getNewUserPayChannels(): List<Int> {
        val switchData = App.myAccount?.data?.switchData
        val channels = mutableListOf<Int>()
        if (switchData == null || switchData.zfbType != -1) {
            channels.add(0)
        }
        if (switchData?.firstPopFoldWechat != 2) {
            val wechatType = switchData?.wechatPay ?: -1
            if ((wechatType in 0..2) || wechatType == 4) {
                channels.add(1)
            }
        }
        return if (channels.isEmpty()) listOf(22) else channels
    }

    /**
     * Click path shared by the pay buttons. It stores the channel first because setLeftIcon and
     * reqPay both read payType instead of taking it as a parameter.
     */
    private fun payWithChannel(channel: Int) {
        payType = channel
        getViewBinding()?.setLeftIcon()
        hashMapOf<String, Any>().apply {
            put("advertise_name", "观看时长超过5分钟")
            put("advertise_type", "其他")
            put("advertise_id", "")
            put("target_url", PayTypeListDialog::class.qualifiedName.toString())
        }.let { params -> APPUtils.eventPoint("PlanPopupClick", params) }
        reqPay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the lateinit field uninitialized would throw, so the dialog closes instead of
        // showing without content.
        if (!::data.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val binding = getViewBinding() ?: return

        val params = HashMap<String, Any>()
        params["sf_msg_title"] = "观看时长超过1分钟"
        params["advertise_type"] = "其他"
        APPUtils.eventPoint("PlanPopupDisplay", params)

        APPUtils.reportEvent("insufficient_newuser")
        APPUtils.handleDiscountPay(binding.ivReduce, childFragmentManager)

        if (!data.noticeImg.isNullOrEmpty()) {
            ImageUtil.loadInto(this, data.noticeImg, binding.vBg)
        }
        // Only the first price entry is shown, and reqPay later pays for the same entry.
        val entity = data.amountPrice[0]

        val channels = getNewUserPayChannels()
        // With one allowed channel the single tvPay button shows aliImage. With two channels,
        // separate buttons for 0 and 1 show their own images.
        if (channels.size == 1) {
            binding.tvPay.visibility = View.VISIBLE
            binding.tvPayAli.visibility = View.GONE
            binding.tvPayWx.visibility = View.GONE
            if (!data.aliImage.isNullOrEmpty()) {
                ImageUtil.loadInto(this, data.aliImage, binding.tvPay)
            }
        } else {
            binding.tvPay.visibility = View.GONE
            binding.tvPayAli.visibility = View.VISIBLE
            binding.tvPayWx.visibility = View.VISIBLE
            if (!data.smallImageAli.isNullOrEmpty()) {
                ImageUtil.loadInto(this, data.smallImageAli, binding.tvPayAli)
            }
            if (!data.smallImageWeiXin.isNullOrEmpty()) {
                ImageUtil.loadInto(this, data.smallImageWeiXin, binding.tvPayWx)
            }
        }
        val moduleConfig = Account.getPayType()
        // The configured pay type gives the preferred channel. With All, a defaultPayType of 2
        // selects 1 and any other value selects 0.
        val channel = when (moduleConfig) {
            Account.PayType.Zfb -> 0
            Account.PayType.Wx -> 1
            Account.PayType.All -> if (entity.defaultPayType == 2) 1 else 0
            else -> 22
        }
        payType = channel
        // Falls back to the first allowed channel. Example: a Wx config with channels [0] ends up
        // with payType 0.
        if (payType !in channels) {
            payType = channels.first()
        }
        binding.setLeftIcon()

        // Writes the first price's zfbAward into the shared MyContext.payList entry with
        // chargeType 0, if one exists, so other readers of that list see this award text.
        val amountPriceEntity =
            MyContext.payList.firstOrNull { model -> model.chargeType == 0 }
        amountPriceEntity?.awardDesc = entity.zfbAward

        binding.tvChooseType.setOnClickListener {
            hashMapOf<String, Any>().apply {
                put("advertise_name", "观看时长超过1分钟")
                put("advertise_type", "其他")
                put("advertise_id", "")
                put("target_url", PayTypeListDialog::class.qualifiedName.toString())
            }.let { params -> APPUtils.eventPoint("PlanPopupClick", params) }
            val payTypeListDialog = PayTypeListDialog.newInstance()
            payTypeListDialog.onclickListener =
                object : OnclickListener {
                    override fun onClick(data: Any, code: ChooseCode) {
                        when (code) {
                            ChooseCode.OK -> {
                                // The chooser returns the picked channel as data. It replaces
                                // payType and payment starts at once.
                                payType = data as Int
                                binding.setLeftIcon()
                                reqPay()
                            }

                            else -> {}
                        }
                    }
                }
            payTypeListDialog.showAllowingLoss(childFragmentManager, null)
        }
        hideView(binding.tvChooseType, binding.ivJiantou)
        binding.tvPay.setOnClickListener {
            // channels is captured when onViewCreated runs, so this button pays with the single
            // channel computed then.
            payWithChannel(channels.first())
        }
        binding.tvPayAli.setOnClickListener {
            payWithChannel(0)
        }
        binding.tvPayWx.setOnClickListener {
            payWithChannel(1)
        }
    }

    // 支付
    var payType = 0
    /**
     * Builds a request for the first price entry using the current payType. On success the account
     * balance is replaced by the returned coin value, the account is posted on EventBus and the
     * dialog closes. On failure only an event is reported, and the dialog stays open for another
     * try.
     */
    fun reqPay() {
        val req =
            PayReqV2(
                data.amountPrice[0].productId,
                "0",
                payType
            )
        req.rmb = data.amountPrice[0].rmb.toString()
        ComposeManager.payV2(
            requireActivity(), req,
            object : PayAdapter() {
                override fun onPayDone(
                    success: Boolean,
                    orderId: String?,
                    info: QueryOrderResp?
                ) {
                    super.onPayDone(success, orderId, info)
                    if (success) {
                        APPUtils.reportEvent("insufficient_newuser_button_succeeded")
                        App.myAccount.data.amount = info!!.coin
                        EventBus.getDefault().post(App.myAccount)
                        dismissAllowingStateLoss()
                    } else {
                        APPUtils.reportEvent("insufficient_newuser_button_fail")
                    }
                }
            })
    }

    /**
     * Maps payType to the label and start icon of tvChooseType. 22 and 1 get their own icons,
     * while 0 and unknown codes use r0.
     */
    fun DialogNewUserFiveMinOverBinding.setLeftIcon() {
        var drawable = R.drawable.r0
        val payTypeNameTemp: String?
        when (payType) {
            22 -> {
                payTypeNameTemp = "云闪付"
                drawable = R.drawable.qz
            }

            0 -> {
                payTypeNameTemp = "支付宝"
            }

            1 -> {
                payTypeNameTemp = "微信"
                drawable = R.drawable.qy
            }

            else -> {
                payTypeNameTemp = null
            }
        }
        // Unknown pay types keep the current text and only reset the icon
        if (payTypeNameTemp != null) {
            tvChooseType.text = "已选${payTypeNameTemp}支付"
        }
        tvChooseType.setCompoundDrawablesWithIntrinsicBounds(
            drawable,
            0,
            0,
            0
        )
    }

    companion object {
        /**
         * The only place data is set. A dialog created any other way dismisses itself in
         * onViewCreated.
         */
        @JvmStatic
        fun newInstance(data: FastPurchaseInfo.FastAmountPriceVo): NewUserQuickDialog {
            val args = Bundle()
            val fragment = NewUserQuickDialog()
            fragment.arguments = args
            fragment.data = data
            return fragment
        }
    }
}
