/*
 * Shows a purchase dialog that lists the amount and price options of an ActInfo, lets the user pay
 * through one of two buttons, then switches to a success panel. setupAmountPriceList builds the
 * option list and its adapter, and adjustUI and handleAliPay show or hide the pay buttons and the
 * bonus label from Account.getPayType() and the selected option. A pay click runs handlePay, whose
 * success callback clears App.buyList, posts App.myAccount on EventBus and calls
 * handleShowSuccess. acInfo has to be set before the view is created, because most steps return
 * early when it is null.
 */
package com.talrera.module.common

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.dravitor.wheretogo.R
import com.talrera.bean.ActInfo
import com.talrera.bean.FreeRoomInfo
import com.talrera.bean.other.PurchaseInfo
import com.talrera.bean.other.WaWaListInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BuyPurchaseAdapter
import com.talrera.module.common.adapter.LinearDivider
import com.talrera.module.wwj.WaWaLiveRoomActivity
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.GdmV2
import com.talrera.util.LogUtil
import com.talrera.util.NoFastClickUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.BuyPurchaseDialogBinding
import de.greenrobot.event.EventBus
import kotlin.jvm.JvmStatic

class BuyPurchaseDialog : CompatDialogK<BuyPurchaseDialogBinding>() {

    /**
     * Only created when the option list has two or three entries; otherwise it stays null and the
     * first entry of amountPriceList is used.
     */
    private var adapter: BuyPurchaseAdapter? = null

    /**
     * Set by newInstance; adjustUI and handleAliPay overwrite its zfbAward with the selected
     * option's value.
     */
    var acInfo: ActInfo? = null

    /**
     * Read from the account's switch data in onViewCreated; 1 shows vMore in place of vWxpay until
     * vMore is tapped.
     */
    private var firstPopFoldWechat = 0

    /**
     * Sets the Alipay button's aspect ratio and makes it 49% of the parent width.
     */
    private fun adjustAliPay(it: BuyPurchaseDialogBinding) {
        with(it.vAlipay) {
            val param = layoutParams as ConstraintLayout.LayoutParams
            param.dimensionRatio = "370:62"
            param.matchConstraintPercentWidth = 0.49f
            layoutParams = param
        }
    }

    /**
     * Runs once on view creation and again on each option change or vMore tap. An option with
     * zfbAward 5 sets the label to the bonus text with 5, and 0 sets it to the recommended text.
     */
    private fun adjustUI(it: BuyPurchaseDialogBinding) {
        val info = adapter?.getSelectItem() as? PurchaseInfo
        if (info != null && acInfo != null) {
            acInfo!!.zfbAward = info.zfbAward!!
        }
        it.tvRecomend.text = if (acInfo != null && acInfo!!.zfbAward == 0) {
            "推荐"
        } else {
            "加送${acInfo?.zfbAward}币"
        }
        // With both pay types, the WeChat button is folded behind vMore when firstPopFoldWechat is
        // 1. If Account.payWx() is false, the Alipay-only layout is used.
        when (Account.getPayType()) {
            Account.PayType.All -> {
                if (Account.payWx()) {
                    if (firstPopFoldWechat == 1) {
                        hideView(it.vWxpay)
                        showView(it.vMore)
                    } else {
                        hideView(it.vMore)
                        showView(it.vWxpay)
                    }
                } else {
                    handleAliPay(it)
                }
            }
            Account.PayType.Zfb -> handleAliPay(it)
            Account.PayType.Wx -> {
                hideView(it.vWxpay, it.tvRecomend, it.ivJian)
                adjustAliPay(it)
            }
            else -> {
                hideView(
                    it.vWxpay, it.vAlipay, it.tvRecomend, it.ivJian
                )
            }
        }
    }

    /**
     * Alipay-only layout. When the bonus is 0, the label and its arrow are hidden instead of being
     * given text.
     */
    private fun handleAliPay(it: BuyPurchaseDialogBinding) {
        hideView(it.vWxpay)
        val info = adapter?.getSelectItem() as? PurchaseInfo
        if (info != null && acInfo != null) {
            acInfo!!.zfbAward = info.zfbAward!!
        }
        adjustAliPay(it)
        if (acInfo != null && acInfo!!.zfbAward == 0) {
            hideView(it.tvRecomend, it.ivJian)
        } else {
            it.tvRecomend.text = "加送${acInfo?.zfbAward}币"
        }
    }

    private var payType = -1//0 支付宝 1 微信

    /**
     * payType must be set by the click handler before this runs. With no adapter, the first
     * entry's productId is used.
     */
    private fun handlePay() {
        val v = PayReqV2("", "0", payType)
        val acInfo = acInfo ?: return
        val info = adapter?.getSelectItem() as? PurchaseInfo
        v.productId = if (info == null) {
            acInfo.amountPriceList[0].productId
        } else {
            info.productId
        }
        ComposeManager.payV2(activity, v, object : PayAdapter() {
            override fun onPayDone(
                isSuccess: Boolean,
                orderId: String?,
                body: QueryOrderResp?,
            ) {
                super.onPayDone(isSuccess, orderId, body)
                // Only a successful payment changes the dialog. A failure leaves it as it was.
                if (isSuccess) {
                    App.buyList.clear()
                    EventBus.getDefault().post(App.myAccount)
                    handleShowSuccess()
                }
            }

        })
    }

    /**
     * The same price fallback as handlePay. For example, totalAmount 60 puts 60 in the title and
     * in the coin counter, then hides clOne and shows clTwo.
     */
    private fun handleShowSuccess() {
        val it = viewBinding ?: return
        val acInfo = acInfo ?: return
        val info = adapter?.getSelectItem() as? PurchaseInfo
        val price = if (info != null) {
            info.totalAmount
        } else {
            acInfo.amountPriceList[0].totalAmount
        }
        it.tvTitle.text = "充值获得${price}金币\n去抓娃娃吧"
        it.ctvCoin.setNumber(price.toString())
        hideView(it.clOne)
        showView(it.clTwo)
    }

    /**
     * Asks for the new-user free room. A code above 0 with data opens the live room with that room
     * and doll id.
     */
    private fun jumpRoom() {
        App.zwwRetrofit.create(DollService::class.java).getNewUserFreeRoom()
            .enqueue(object : Tcallback<BaseEntity<FreeRoomInfo>>() {
                override fun onCallback(result: BaseEntity<FreeRoomInfo>, code: Int) {
                    if (code > 0) {
                        val info = result.data
                        if (info != null) {
                            val waWaInfo = WaWaListInfo()
                            waWaInfo.roomId = info.roomId
                            waWaInfo.dollId = info.dollId
                            activity?.let { WaWaLiveRoomActivity.start(it, waWaInfo) }
                        }
                    }
                    // Runs for every code, so the dialog closes whether or not a room was opened.
                    dismissAllowingStateLoss()
                }
            }.acceptNullData(true))
    }

    /**
     * Two entries give a vertical list with a line divider. Three entries give a 3-column grid.
     * Any other count hides the list and leaves adapter null.
     */
    private fun setupAmountPriceList() {
        val it = viewBinding ?: return
        val acInfo = acInfo ?: return
        val size = acInfo.amountPriceList.size
        when (size) {
            0, 1 -> hideView(it.rvList)
            2 -> {
                showView(it.rvList)
                it.rvList.layoutManager = LinearLayoutManager(context)
                adapter = BuyPurchaseAdapter(requireContext(), 2)
                adapter?.setNewData(acInfo.amountPriceList)
                it.rvList.adapter = adapter
                // Preselects the first option, so getSelectItem returns it before the user taps
                // anything.
                adapter?.setSelectItem(0)
                val divider = resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s13)
                val itemDivider = resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s11)
                it.rvList.addItemDecoration(LinearDivider(divider, itemDivider))
            }
            3 -> {
                showView(it.rvList)
                it.rvList.layoutManager = GridLayoutManager(context, 3)
                adapter = BuyPurchaseAdapter(requireContext(), 3)
                adapter?.setNewData(acInfo.amountPriceList)
                it.rvList.adapter = adapter
                adapter?.setSelectItem(0)
                val divider = resources.getDimensionPixelSize(R.dimen.pf)
                val verticalDivider = resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s6)
                val itemDivider = resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s16)
                it.rvList.addItemDecoration(
                    GdmV2(
                        divider,
                        itemDivider,
                        verticalDivider,
                        verticalDivider,
                        0
                    )
                )
            }
            else -> hideView(it.rvList)
        }
        // adjustUI needs the binding. The outer it here is the binding, not the listener's
        // argument.
        adapter?.setOnItemSelectedListener {
            adjustUI(it)
        }
    }

    /**
     * With both pay types, the small WeChat and Alipay images are loaded only when their URLs are
     * non-empty. Otherwise only the Alipay button gets aliImage, or the local drawable tc as a
     * fallback.
     */
    private fun showPayImage() {
        val it = viewBinding ?: return
        val type = Account.getPayType()
        if (type == Account.PayType.All) {
            if (!TextUtils.isEmpty(acInfo?.smallImageWeiXin)) {
                ImageUtil.loadImg(it.vWxpay, acInfo?.smallImageWeiXin)
            }
            if (!TextUtils.isEmpty(acInfo?.smallImageAli)) {
                ImageUtil.loadImg(it.vAlipay, acInfo?.smallImageAli)
            }
        } else {
            if (!TextUtils.isEmpty(acInfo?.aliImage)) {
                ImageUtil.loadImg(it.vAlipay, acInfo?.aliImage)
            } else {
                it.vAlipay.setImageResource(R.drawable.tc)
            }
        }
        it.vAlipay.setOnClickListener {
            // Ignores repeat taps within 1000 ms, so one click starts one payment.
            if (NoFastClickUtils.isFastClickNoDelay(1000)) return@setOnClickListener
            // Depends on the order of Account.PayType. A type at or after Zfb pays with 0, and any
            // earlier one, such as All, pays with 1 even from the Alipay button.
            payType = if (Account.getPayType() >= Account.PayType.Zfb) {
                0
            } else {
                1
            }
            handlePay()
        }

        it.vWxpay.setOnClickListener {
            if (NoFastClickUtils.isFastClickNoDelay(1000)) return@setOnClickListener
            payType = 1
            handlePay()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(actInfo: ActInfo?): BuyPurchaseDialog {
            val args = Bundle()
            val buyPurchaseDialog = BuyPurchaseDialog()
            buyPurchaseDialog.arguments = args
            buyPurchaseDialog.acInfo = actInfo
            return buyPurchaseDialog
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the dialog title and applies the style hc.
        setStyle(STYLE_NO_TITLE, R.style.hc)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LogUtil.dx("action -> " + JSON.toJSONString(acInfo))

        val it = viewBinding ?: return
        // Must come before adjustUI, which reads this flag to decide whether WeChat starts folded.
        firstPopFoldWechat = App.myAccount.data.switchData.firstPopFoldWechat//如果为1，默认收起微信
        ImageUtil.loadImg(it.vBg, acInfo?.popImage)
        // setupAmountPriceList has to run before adjustUI so that the adapter and its first
        // selection exist when the bonus is read.
        setupAmountPriceList()
        adjustUI(it)
        showPayImage()
        it.vMore.setOnClickListener {
            // Unfolds WeChat by clearing the flag and running the layout pass again.
            firstPopFoldWechat = 0
            viewBinding?.let { v -> adjustUI(v) }
        }
        it.ivCatch.setOnClickListener {
            jumpRoom()
        }
        // The ivReduce view and the child fragment manager are passed to
        // APPUtils.handleDiscountPay.
        APPUtils.handleDiscountPay(it.ivReduce, childFragmentManager)
    }


}
