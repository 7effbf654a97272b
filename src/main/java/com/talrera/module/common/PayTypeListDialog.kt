/*
 * Shows the payment methods stored in MyContext.payList as a grid and hands the chosen method's
 * chargeType back to the caller. The caller receives it through the base dialog's click listener
 * with ChooseCode.OK, after which the dialog closes. Showing the dialog, closing it and picking an
 * item each send an APPUtils.eventPoint event with the same fixed title and type fields.
 */
package com.talrera.module.common

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravitor.wheretogo.R
import com.talrera.bean.PayTypeEntity
import com.talrera.module.base.CompatDialogK
import com.talrera.module.base.MyContext
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DailogPayTypeListBinding

/**
 * 购买弹窗
 */
class PayTypeListDialog : CompatDialogK<DailogPayTypeListBinding?>() {

    companion object {
        @JvmStatic
        fun newInstance(productType: String = "0"): PayTypeListDialog {
            val args = Bundle()
            val payTypeListDialog = PayTypeListDialog()
            payTypeListDialog.arguments = args
            payTypeListDialog.productType = productType
            return payTypeListDialog
        }
    }

    private var productType: String? = null
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: BaseQuickAdapter<PayTypeEntity.Type, BaseViewHolder>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewBinding()?.apply {
            // Declared var so the close handler can reuse the variable for its own click payload;
            // the display event fires once per view creation.
            var map = hashMapOf<String, Any>().apply {
                put("sf_msg_title", "选择支付方式")
                put("advertise_type", "其他")
            }
            APPUtils.eventPoint("PlanPopupDisplay", map)
            ivClose.setOnClickListener {
                dismissAllowingStateLoss()
                map = hashMapOf<String, Any>().apply {
                    put("advertise_name", "选择支付方式")
                    put("advertise_type", "其他")
                    put("advertise_id", "")
                    put("target_url", "")
                }
                APPUtils.eventPoint("PlanPopupClick", map)
            }
            // The adapter works on this copy, so later changes to MyContext.payList do not reach
            // the shown grid.
            val items = ArrayList<PayTypeEntity.Type>()
            (MyContext.payList as ArrayList<PayTypeEntity.Type>).apply {
                items.addAll(this)
            }
            // The column count equals the number of items, capped at three: 2 items give 2
            // half-width columns, while 5 items give 3 columns over two rows.
            if (items.size <= 3) {
                rvPayType.layoutManager = GridLayoutManager(context, items.size)
            } else {
                rvPayType.layoutManager = GridLayoutManager(context, 3)
            }
            adapter = object : BaseQuickAdapter<PayTypeEntity.Type, BaseViewHolder>(
                R.layout.ja, items
            ) {
                // Views are recycled, so the badge is hidden first and only chargeType 0 shows it
                // again. Any other chargeType besides 1, 22 and 0 leaves the icon untouched.
                override fun convert(helper: BaseViewHolder?, item: PayTypeEntity.Type?) {
                    if (helper == null || item == null) return
                    helper.setGone(R.id.a1g, false)
                    val ivLeft = helper.getView<ImageView>(R.id.aib)
                    when (item.chargeType) {
                        1 -> {
                            ivLeft.setImageResource(R.drawable.zo)
                        }
                        22 -> {
                            ivLeft.setImageResource(R.drawable.zp)
                        }
                        0 -> {
                            ivLeft.setImageResource(R.drawable.zq)
                            // An awardDesc of zero or less shows the fixed recommendation label;
                            // awardDesc 50 shows "加送50币".
                            if (item.awardDesc <= 0) {
                                helper.setText(R.id.a1g, "推荐")
                            } else {
                                helper.setText(R.id.a1g, "加送${item.awardDesc}币")
                            }
                            helper.setGone(R.id.a1g, true)
                        }
                    }
                }
            }
            adapter.setOnItemClickListener { adapter, view, position ->
                val type = adapter.data[position] as PayTypeEntity.Type
                // The caller is notified before the dismiss and receives only the raw chargeType.
                getOnclickListener()?.onClick(type.chargeType, CompatDialogK.ChooseCode.OK)
                dismissAllowingStateLoss()
                val map = hashMapOf<String, Any>().apply {
                    put("advertise_name", "选择支付方式")
                    put("advertise_type", "其他")
                    put("advertise_id", "")
                    put("target_url", "")
                }
                APPUtils.eventPoint("PlanPopupClick", map)
            }
            rvPayType.adapter = adapter
        }
    }
}
