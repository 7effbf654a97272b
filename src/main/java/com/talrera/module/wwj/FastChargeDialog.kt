/*
 * Shows a quick-recharge dialog that lists the purchase options passed to newInstance, lets the
 * user pick one and a payment method, and starts payment through ComposeManager.payV2. The
 * selected adapter item drives adjustUI, which derives payType and the chooser label. handlePay
 * copies that item and payType into the shared payReq. On success it stores the returned coin
 * amount, posts the account on the EventBus and closes the dialog. The analytics map is shared by
 * the display and every click event, so keys set earlier carry into later events.
 */
package com.talrera.module.wwj

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravitor.wheretogo.R
import com.talrera.bean.other.PurchaseEntity
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.pay.PayAdapter
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.base.MyContext
import com.talrera.module.common.PayTypeListDialog
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.LinearDivider
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogRoomWindowBinding
import de.greenrobot.event.EventBus

class FastChargeDialog : CompatDialogK<DialogRoomWindowBinding>() {

    /**
     * Assigned only in newInstance and never saved to the arguments bundle, so a dialog recreated
     * by the system reaches onViewCreated with this uninitialized.
     */
    private lateinit var fastAmount: List<PurchaseEntity>
    private var firstPopFoldWechat = 0
    private lateinit var payReq: PayReqV2
    private var id: String = ""

    /**
     * Holds payment codes 0, 1 or 22, which setLeftIcon matches. It is overwritten by adjustUI on
     * each item selection and by the pay-type list dialog.
     */
    var payType = 0

    private var map = mutableMapOf<String, Any>()

    companion object {
        @JvmStatic
        fun newInstance(fastAmount: List<PurchaseEntity>, id: String): FastChargeDialog {
            // The bundle stays empty; the list and id live only in fields of this instance.
            val bundle = Bundle()
            val fragment = FastChargeDialog()
            fragment.arguments = bundle
            fragment.fastAmount = fastAmount
            fragment.id = id
            return fragment
        }
    }

    /**
     * Needs the adapter to already have a selected item, or the cast to PurchaseEntity fails. For
     * example, with PayType.All and defaultPayType 2 the result is 1; any other defaultPayType
     * gives 0.
     */
    private fun adjustUI(binding: DialogRoomWindowBinding) {
        val currentItem: PurchaseEntity =
            (binding.rvList.adapter as RecyclerAdapter<*>).selectItem as PurchaseEntity
        payType = when (Account.getPayType()) {
            Account.PayType.Zfb -> {
                0
            }

            Account.PayType.Wx -> {
                1
            }

            Account.PayType.All -> {
                if (currentItem.defaultPayType == 2) {
                    1
                } else {
                    0
                }
            }

            else -> {
                // Any other account pay type maps to 22, the third code setLeftIcon recognizes.
                22
            }
        }
        setLeftIcon(binding)
        // Mutates the first element of the shared MyContext.payList, so that list must be
        // non-empty here.
        MyContext.payList[0].awardDesc = currentItem.zfbAward
    }

    /**
     * Reuses the payReq built in onViewCreated, so it must not run before the view is created.
     */
    private fun handlePay(binding: DialogRoomWindowBinding) {
        val adapter = binding.rvList.adapter as RecyclerAdapter<*>
        val item = adapter.selectItem as PurchaseEntity
        payReq.payType = payType
        payReq.productId = item.productId
        payReq.rmb = item.rmb.toString()
        ComposeManager.payV2(activity, payReq, object : PayAdapter() {
            override fun onPayDone(payWay: Boolean, orderId: String?, result: QueryOrderResp?) {
                // Only a true payWay updates the balance. A null result still sets amount to null
                // before the account is posted.
                if (payWay) {
                    App.myAccount.data.amount = result?.coin
                    EventBus.getDefault().post(App.myAccount)
                    dismissAllowingStateLoss() //支付成功，立即关闭弹框
                }
            }
        })
    }

    internal fun setLeftIcon(binding: DialogRoomWindowBinding) {
        binding.apply {
            // Code 0 keeps this default icon. An unmatched code also keeps it and leaves the label
            // text unchanged.
            var icon = R.drawable.r0
            when (payType) {
                0 -> {
                    tvChooseType.text = "已选支付宝支付"
                }

                1 -> {
                    icon = R.drawable.qy
                    tvChooseType.text = "已选微信支付"
                }

                22 -> {
                    icon = R.drawable.qz
                    tvChooseType.text = "已选云闪付支付"
                }
            }

            binding.tvChooseType.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Covers the recreated-dialog case, where fastAmount was never set, by closing at once
        // instead of crashing on the lateinit.
        if (!::fastAmount.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        firstPopFoldWechat = App.myAccount.data.switchData.firstPopFoldWechat

        map["sf_msg_title"] = "房间余额不足提示"
        map["advertise_type"] = "直播间快捷充值弹框"
        // The display event is sent with the title key, which is then removed. advertise_id is
        // added instead, so every later click event carries the id and not the title.
        APPUtils.eventPoint("PlanPopupDisplay", map)
        //advertise_type 广告类型
        //advertise_id  广告id

        map.remove("sf_msg_title")
        map["advertise_id"] = id

        payReq = PayReqV2()
        payReq.productType = "0"

        viewBinding?.apply binding@{
            APPUtils.handleDiscountPay(ivReduce, childFragmentManager)

            // Scrolling is allowed only when there are more than two options; with two or fewer
            // the list stays fixed.
            val manager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return fastAmount.size > 2
                }
            }

            rvList.run {
                layoutManager = manager
                addItemDecoration(
                    LinearDivider(
                        this@FastChargeDialog.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s18),
                        this@FastChargeDialog.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s12)
                    )
                )

                adapter = object :
                    RecyclerAdapter<PurchaseEntity>(this@FastChargeDialog.context, R.layout.it, fastAmount) {
                    override fun convert(helper: BaseViewHolder?, item: PurchaseEntity) {
                        helper?.apply {
                            setActivated(R.id.qi, item.isSelected)
                            setComposeText(R.id.i1, item.totalAmount)
                            val isVisible = !TextUtils.isEmpty(item.desc)
                            setVisible(R.id.abu, isVisible)
                            if (isVisible) item.desc?.let { setText(R.id.abu, it) }
                            setText(R.id.aej, "¥ ${APPUtils.subZeroAndDot(item.rmb.toString())}")
                            setOnItemClickListener {
                                // Tapping the already selected item does nothing, so a pay type
                                // picked from the list dialog survives.
                                if (item.isSelected) return@setOnItemClickListener
                                selectItem = item
                                notifyDataSetChanged()
                                // Recomputes payType from the new item, which overrides any method
                                // chosen earlier through tvChooseType.
                                adjustUI(this@binding)
                            }
                        }
                    }
                }
            }

            // Clears stale selection flags on the shared entities before index 0 is marked as the
            // starting choice.
            fastAmount.forEach {
                it.isSelected = false
            }
            (rvList.adapter as RecyclerAdapter<*>).setSelectItem(0)
            (rvList.adapter as RecyclerAdapter<*>).notifyDataSetChanged()

            tvPay.setOnClickListener {
                //点击立即支付
                map["target_url"] = ""
                APPUtils.eventPoint("PlanPopupClick", map)
                handlePay(this)
            }

            morePay.setOnClickListener {
                //点击更多彩币选项
                map["target_url"] = "app://myWallet"
                APPUtils.eventPoint("PlanPopupClick", map)
                APPUtils.dealUrl(activity, "app://myWallet")
                dismissAllowingStateLoss()
            }

            tvChooseType.setOnClickListener {
                //选择支付方式 点击
                map["target_url"] = PayTypeListDialog::class.qualifiedName.toString()
                APPUtils.eventPoint("PlanPopupClick", map)
                val dialog = PayTypeListDialog.newInstance()
                dialog.setOnclickListener(object : OnclickListener {
                    override fun onClick(data: Any, code: ChooseCode) {
                        // Only an OK result is applied. data must be an Int pay code, and
                        // performClick then starts payment right away with that method.
                        if (code == ChooseCode.OK) {
                            payType = data as Int
                            setLeftIcon(this@binding)
                            this@binding.tvPay.performClick()
                        }
                    }
                })
                dialog.showAllowingLoss(childFragmentManager, null)
            }

            // Runs after index 0 is selected so that the initial payType, icon and label match the
            // first option.
            adjustUI(this)
        }
    }
}
