/*
 * Lets the user pick one recharge bonus coupon from a list passed in through the arguments bundle.
 * newInstance stores the list and the selected index. onCreate reads them back into fields, which
 * must happen before onViewCreated builds the adapter over the list. Each row shows either the
 * coupon's own name or a threshold-and-award text, plus a marker for the selected row. Tapping a
 * row writes its position into the bean, reports it to onclickListener with ChooseCode.OK when a
 * listener is set, dismisses the dialog and logs a click event.
 */
package com.talrera.module.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravitor.wheretogo.R
import com.talrera.bean.CouponBean
import com.talrera.module.base.CompatDialogK
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogCouponListBinding
import java.util.ArrayList

class CouponLisDialog : CompatDialogK<DialogCouponListBinding>() {

    /**
     * Filled only from the "list" argument. The adapter is given this same list, so the dialog
     * must be created through newInstance.
     */
    lateinit var myList: ArrayList<CouponBean.ChargeCouponBean>
    /**
     * Position of the row drawn as selected, taken from the "index" argument. It defaults to 0
     * when that argument is absent.
     */
    var mIndex = 0
    lateinit var adapter: BaseQuickAdapter<CouponBean.ChargeCouponBean, BaseViewHolder>

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // Unchecked cast of the serialized list back to the element type stored by
            // newInstance.
            myList = getSerializable("list") as ArrayList<CouponBean.ChargeCouponBean>
            mIndex = getInt("index", 0)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(index: Int, list: ArrayList<CouponBean.ChargeCouponBean>): CouponLisDialog {
            val args = Bundle()
            args.putSerializable("list", list)
            args.putInt("index", index)
            val dialog = CouponLisDialog()
            dialog.arguments = args
            return dialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.apply {
            ivClose.setOnClickListener {
                dismissAllowingStateLoss()
                val hashMap = HashMap<String, Any>()
                hashMap["advertise_name"] = "选择充值加成券"
                hashMap["advertise_type"] = "其他"
                hashMap["advertise_id"] = ""
                hashMap["target_url"] = ""
                APPUtils.eventPoint("PlanPopupClick",hashMap)
            }

            rvList.layoutManager = LinearLayoutManager(context)
            adapter =
                object : BaseQuickAdapter<CouponBean.ChargeCouponBean, BaseViewHolder>(
                    R.layout.i9,
                    myList
                ) {
                    override fun convert(
                        helper: BaseViewHolder?,
                        item: CouponBean.ChargeCouponBean?
                    ) {
                        if (helper == null || item == null) {
                            return
                        }
                        // The id -999 marks an entry whose text is its name as given, with no
                        // threshold formula.
                        if (item.couponId==-999){
                            helper.setText(R.id.agd, item.name)
                        }else{
                            // condition is divided by 100 as a float. For example, condition 5000
                            // and award 30 give "满50.0加送30金币", with the trailing ".0" coming from
                            // float formatting.
                            helper.setText(R.id.agd, "满${item.condition/100f}加送${item.award}金币")
                        }
                        // Only the row whose adapter position equals mIndex gets the zx image, and
                        // every other row gets zw. Because views are recycled, both branches are
                        // needed.
                        if (helper.adapterPosition == mIndex) {
                            helper.setImageResource(R.id.t_, R.drawable.zx)
                        } else {
                            helper.setImageResource(R.id.t_, R.drawable.zw)
                        }
                    }
                }
            adapter.setOnItemClickListener { adapter, view, position ->
                val bean = adapter.data[position] as CouponBean.ChargeCouponBean
                // The position is stored on the bean itself, so the receiver can tell which row
                // was chosen without a separate index.
                bean.index = position
                if (onclickListener != null) {
                    onclickListener!!.onClick(bean, ChooseCode.OK)
                }
                dismissAllowingStateLoss()
                val hashMapNegative = HashMap<String, Any>()
                hashMapNegative["advertise_name"] = "选择充值加成券"
                hashMapNegative["advertise_type"] = "其他"
                hashMapNegative["advertise_id"] = ""
                hashMapNegative["target_url"] = ""
                APPUtils.eventPoint("PlanPopupClick",hashMapNegative)
            }
            rvList.adapter = adapter
            // The display event is logged once the list is bound, not when the dialog is created.
            val hashMap = HashMap<String, Any>()
            hashMap["sf_msg_title"] = "选择充值加成券"
            hashMap["advertise_type"] = "其他"
            APPUtils.eventPoint("PlanPopupDisplay", hashMap)
        }

    }

}
