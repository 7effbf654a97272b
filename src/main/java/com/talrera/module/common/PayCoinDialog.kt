/*
 * Shows a coin purchase offer with its price, an optional timeout countdown, a recharge coupon
 * choice and a payment method choice, then starts payment. The caller's PayDialogData arrives
 * through the fragment arguments and is read into parmenter in onCreate; onViewCreated then wires
 * the views, starts the timers and fetches coupons. The coupon choice sets myCouponId through
 * updateText, and the method choice sets defaultPayType through updatePayTypeText. Both are read
 * only when tvPay is clicked to build the PayReqV2. On success two EventBus events are posted and
 * the dialog closes; onDestroy cancels both timers.
 */
package com.talrera.module.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.bean.ActivitySignRewardEntity
import com.talrera.bean.CouponBean
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.base.MyContext
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DailogPayCoinBinding
import de.greenrobot.event.EventBus
import java.io.Serializable

class PayCoinDialog : CompatDialogK<DailogPayCoinBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(data: PayDialogData): PayCoinDialog {
            // The key "PayDialogData" must match the one read in onCreate; renaming one without
            // the other leaves parmenter unset.
            val args = Bundle()
            args.putSerializable("PayDialogData", data)
            val fragment = PayCoinDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Serializable so it can be stored in the Bundle. inType 1 turns on the newuser_signin report
     * events. leftTime is in seconds; a value above zero shows the timeout countdown. A non-null
     * signInfo shows the sign reward row.
     */
    data class PayDialogData(
        var inType: Int = 0,
        val price: String,
        val productId: String,
        var leftTime: Long = 0L,
        var orderId: String? = null,
        var info: QueryOrderResp? = null,
        var signInfo: ActivitySignRewardEntity? = null,
    ) : Serializable

    /**
     * Runs the leftTime countdown and dismisses the dialog when it ends.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Counts down signInfo.leftTime and hides ctvCoin when it ends.
     */
    private var signCountDownTimer: CountDownTimer? = null

    //支付宝送金币
    var zfbAward = 0

    //我的优惠券id
    private var myCouponId = ""

    /**
     * Passed to CouponLisDialog when it opens, and replaced by the index of the bean it returns.
     */
    var mIndex = 0 // 选中的优惠券

    /**
     * Set from the arguments in onCreate; stays null when no arguments were given.
     */
    var parmenter: PayDialogData? = null

    //默认最好支付方式
    var defaultPayType = 1  //22:云闪付 1:微信  0:支付宝

    /**
     * Copied into each PayReqV2 at click time, so it must be set before the pay button is pressed.
     */
    var actId = ""

    /**
     * Holds the coupons whose threshold the price reaches, followed by the "no coupon" entry. It
     * is filled by getCouponData and handed to CouponLisDialog.
     */
    private val chargeCoupon = arrayListOf<CouponBean.ChargeCouponBean>()

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads the data stored by newInstance.
            parmenter = it.getSerializable("PayDialogData") as PayDialogData
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timers stops them from writing to the views, or calling dismiss, after
        // the fragment is destroyed.
        countDownTimer?.cancel()
        signCountDownTimer?.cancel()
    }

    /**
     * Fetches the user's coupons asynchronously. It keeps only "charge" coupons the price
     * qualifies for, appends a "no coupon" entry, and preselects the first. When none qualify, the
     * coupon row is disabled instead.
     */
    private fun getCouponData() {
        val call = App.economicRetrofitV2.create(DollService::class.java).reqUserAvailableCoupon()
        call.enqueue(object : Tcallback<BaseEntity<CouponBean>>() {
            override fun onCallback(result: BaseEntity<CouponBean>?, code: Int) {
                if (code > 0) {
                    val petCoupon = result?.data?.chargeCoupon!!
                    for (bean in petCoupon) {
                        if (TextUtils.equals(bean.type, "charge")) {
                            //判断达到优惠券门槛
                            val pOld = parmenter?.price?.toDouble() ?: 0.0
                            // condition is in cents and price in yuan. With price "30", condition
                            // 3000 gives 30.0 and is kept, while 5000 gives 50.0 and is dropped.
                            if (pOld >= (bean.condition.toDouble() / 100)) {
                                chargeCoupon.add(bean)
                            }
                        }
                    }
                    // The sentinel is added only after at least one real coupon, so index 0 here
                    // is always a real coupon.
                    if (chargeCoupon.isNotEmpty()) {
                        val chargeCouponBean = CouponBean.ChargeCouponBean()
                        // couponId -999 is the marker updateText checks to clear myCouponId.
                        chargeCouponBean.couponId = -999
                        chargeCouponBean.name = "不使用充值券"
                        chargeCoupon.add(chargeCouponBean)
                        //默认第一个是满足优惠券的条件
                        val chargeCouponBean1 = chargeCoupon[0]
                        updateText(chargeCouponBean1!!)
                    } else {
                        viewBinding?.run {
                            llCoupon.isEnabled = false
                            tvTip.text = "无可用优惠券"
                        }
                    }
                }
            }
        })
    }

    /**
     * 更新支付方式显示文字
     */
    fun updatePayTypeText() {
        // Any value other than 1 or 22 keeps drawable a1b. Any value other than 0, 1 or 22 also
        // leaves the text unchanged.
        viewBinding?.let {
            var drawableRes = R.drawable.a1b
            when (defaultPayType) {
                0 -> {
                    it.tvChooseType.text = "已选支付宝支付"
                }
                1 -> {
                    it.tvChooseType.text = "已选微信支付"
                    drawableRes = R.drawable.zs
                }
                22 -> {
                    it.tvChooseType.text = "已选云闪付支付"
                    drawableRes = R.drawable.n8
                }
            }
            it.tvChooseType.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
        }
    }

    fun updateText(chargeCouponBean: CouponBean.ChargeCouponBean) {
        viewBinding?.run {
            // The sentinel clears myCouponId, so the payment goes out with an empty
            // couponRecordId.
            if (-999 == chargeCouponBean.couponId) {
                myCouponId = ""
                tvTip.text = chargeCouponBean.name
            } else {
                // The request uses id, not couponId. The tip shows the threshold in yuan:
                // condition 5000 and award 100 show "满50.0加送100金币".
                myCouponId = chargeCouponBean.id.toString()
                tvTip.text = "满${
                    chargeCouponBean.condition / 100f
                }加送${chargeCouponBean.award}金币"
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.run {
            APPUtils.handleDiscountPay(ivReduce, childFragmentManager)
            // Requires payList to have at least one entry; its first entry gets zfbAward.
            MyContext.payList[0].awardDesc = zfbAward

            // Remaps the stored value: 1 becomes 0, 2 becomes 1, and anything else becomes 22.
            // With the initial 1, the dialog opens on 0 (支付宝).
            defaultPayType = when (defaultPayType) {
                1 -> 0
                2 -> 1
                else -> 22
            }

            // The cost tips are shown only when downLoadUrl equals this exact string.
            if (TextUtils.equals(App.downLoadUrl, "qn.oppo.com"))
                showView(tvCostTips)

            updatePayTypeText()
            ivClose.setOnClickListener {
                if (parmenter?.inType == 1) {
                    APPUtils.reportEvent("newuser_signin_purchase_close")
                }

                dismissAllowingStateLoss()
                APPUtils.eventPoint("PlanPopupClick", hashMapOf<String, Any>().apply {
                    this["advertise_name"] = "支付"
                    this["advertise_type"] = "其他"
                    this["advertise_id"] = ""
                    this["target_url"] = ""
                })
            }
            llCoupon.setOnClickListener {
                // The callback ignores data that is not a ChargeCouponBean. For a bean, it updates
                // both mIndex and the selected coupon id.
                val couponLisDialog = CouponLisDialog.newInstance(mIndex, chargeCoupon)
                couponLisDialog.setOnclickListener { data, code ->
                    if (data is CouponBean.ChargeCouponBean) {
                        mIndex = data.index
                        updateText(data)
                    }
                }
                APPUtils.eventPoint("PlanPopupClick", hashMapOf<String, Any>().apply {
                    this["advertise_name"] = "支付"
                    this["advertise_type"] = "其他"
                    this["advertise_id"] = ""
                    this["target_url"] = CouponLisDialog::class.qualifiedName.toString()
                })
                couponLisDialog.showAllowingLoss(childFragmentManager, "")
            }
            // Price, pay button, countdown and sign reward are set up only when arguments were
            // given.
            parmenter?.let {
                tvPrice.text = getString(R.string.sz, it.price)
                tvPay.setOnClickListener { _ ->
                    if (parmenter?.inType == 1) {
                        APPUtils.reportEvent("newuser_signin_purchase_button")
                    }
                    APPUtils.eventPoint("PlanPopupClick", hashMapOf<String, Any>().apply {
                        this["advertise_name"] = "支付"
                        this["advertise_type"] = "其他"
                        this["advertise_id"] = ""
                        this["target_url"] = ""
                    })
                    // Built at click time, so it uses the current payment type, coupon id and
                    // actId.
                    val payReqV2 = PayReqV2(it.productId, "0", defaultPayType).apply {
                        couponRecordId = myCouponId
                        rmb = it.price
                        actId = this@PayCoinDialog.actId
                    }

                    // The result comes back in onPayDone. A failure only reports an event and
                    // leaves the dialog open.
                    ComposeManager.payV2(activity, payReqV2, object : PayAdapter() {
                        override fun onPayDone(success: Boolean, orderId: String?, info: QueryOrderResp?) {
                            if (success) {
                                if (parmenter?.inType == 1) {
                                    APPUtils.reportEvent("newuser_signin_purchase_button_succeeded")
                                }

                                EventBus.getDefault().post(MsgEvent.obtain(2050))
                                EventBus.getDefault().post(MsgEvent.obtain(2049))
                                dismissAllowingStateLoss()
                            } else {
                                if (this@PayCoinDialog.parmenter?.inType == 1) {
                                    APPUtils.reportEvent("newuser_signin_purchase_button_fail")
                                }
                            }
                        }
                    })
                }
                if (it.leftTime > 0) {
                    countDownTimer?.cancel()
                    tvTimeOut.visibility = View.VISIBLE
                    // leftTime is converted to milliseconds, with a tick every second.
                    countDownTimer = object : CountDownTimer(it.leftTime * 1000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Example: 3725000 ms gives ss 3725, h 1, m 2 and s 5, shown as
                            // "01:02:05". Hours are not wrapped at 24.
                            val ss = millisUntilFinished / 1000
                            val h: Long = ss / 3600
                            val m: Long = ss % 3600 / 60
                            val s: Long = ss % 3600 % 60 % 60
                            tvTimeOut.text = String.format("%02d:%02d:%02d", h, m, s)
                        }

                        override fun onFinish() {
                            dismissAllowingStateLoss()
                        }
                    }

                    countDownTimer?.start()
                }
                it.signInfo?.let { info ->
                    showView(tvCoin, ctvCoin)
                    // Example: amount 600, awardAmount "60" and rewardDesc1 "5" give purchaseCoin
                    // 660 and allCoin 710.
                    val purchaseCoin = info.purchaseItem.amount + info.purchaseItem.awardAmount.toInt()
                    val allCoin = purchaseCoin + info.rewardDesc1.toInt() * 10
                    tvCoin.text = "（${purchaseCoin}金币）"
                    ctvCoin.setRightText("完成充值共得${allCoin}金币，倒计时结束后充值仅得${purchaseCoin}金币")
                    // This timer is kept apart from the leftTime timer above.
                    signCountDownTimer?.cancel()
                    // info.leftTime is also in seconds. Each tick shows the whole seconds left as
                    // the left text.
                    signCountDownTimer = object : CountDownTimer(info.leftTime * 1000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            val ss = millisUntilFinished / 1000
                            ctvCoin.setLeftText("${ss}s")
                        }

                        override fun onFinish() {
                            invisiableView(ctvCoin)
                        }
                    }
                    signCountDownTimer?.start()
                }
            }
            tvChooseType.setOnClickListener {
                val chooseTypeListDialog = PayTypeListDialog.newInstance()
                chooseTypeListDialog.setOnclickListener { data, code ->
                    defaultPayType = data as Int
                    updatePayTypeText()
                    tvPay.performClick()
                }
                APPUtils.eventPoint("PlanPopupClick", hashMapOf<String, Any>().apply {
                    this["advertise_name"] = "支付"
                    this["advertise_type"] = "其他"
                    this["advertise_id"] = ""
                    this["target_url"] = PayTypeListDialog::class.qualifiedName.toString()
                })
                chooseTypeListDialog.showAllowingLoss(childFragmentManager, "")
            }
            // The coupon tip fills in later, when the request answers.
            getCouponData()

            // The method chooser is hidden when payList has one entry or none.
            if (MyContext.payList.size <= 1) {
                tvChooseType.visibility = View.GONE
            } else {
                tvChooseType.visibility = View.VISIBLE
            }

            // Sent once each time the view is created.
            APPUtils.eventPoint("PlanPopupDisplay", hashMapOf<String, Any>().apply {
                this["sf_msg_title"] = "支付"
                this["advertise_type"] = "其他"
            })
        }
    }
}
