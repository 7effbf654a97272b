/*
 * Binds pay type entries into list rows, picking an icon by chargeType and, for type 0 only,
 * showing a label badge.
 */
package com.talrera.module.common

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravitor.wheretogo.R
import com.talrera.bean.PayTypeEntity

class PayTypeAdapter(list: ArrayList<PayTypeEntity.Type>) :
    BaseQuickAdapter<PayTypeEntity.Type, BaseViewHolder>(R.layout.i1, list) {
    override fun convert(helper: BaseViewHolder?, item: PayTypeEntity.Type?) {
        helper?:return
        item?:return
        // Hides the label first so a reused row that last showed type 0 does not keep its badge.
        helper.setGone(R.id.z2, false)
        val iv = helper.getView<ImageView>(R.id.aez)
        // Other chargeType values leave whatever image the reused ImageView already had.
        when (item.chargeType) {
            0 -> {
                iv.setImageResource(R.drawable.wk)
                // An award of zero or less shows 推荐; for example, awardDesc 5 shows 加送5币.
                if (item.awardDesc <= 0) {
                    helper.setText(R.id.z2, "推荐")
                } else {
                    helper.setText(R.id.z2, "加送${item.awardDesc}币")
                }
                helper.setGone(R.id.z2, true)
            }
            1 -> {
                iv.setImageResource(R.drawable.wi)
            }
            22 -> {
                iv.setImageResource(R.drawable.wj)
            }
        }
    }

}
