/*
 * Draws each report reason as a ShapeText row whose fill depends on isSelected, and on a tap
 * records the row as the adapter's selectItem.
 */
package com.talrera.module.guaka

import android.content.Context
import com.dravitor.wheretogo.R
import com.talrera.bean.other.ReportInfo
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.view.ShapeText

class ReportAdapter(context: Context?) :
    RecyclerAdapter<ReportInfo>(context, R.layout.jb) {

    override fun convert(helper: BaseViewHolder, item: ReportInfo) {
        helper.setText(R.id.cv, item.content)
        helper.getView<ShapeText>(R.id.cv).setFillType(
            if (item.isSelected) 1 else 2,
            if (item.isSelected) -0x361d01 else -0x333334
        )
        // Tapping the already selected row does nothing; otherwise every row is redrawn.
        helper.setOnItemClickListener {
            if (item.isSelected) return@setOnItemClickListener
            selectItem = item
            notifyDataSetChanged()
        }
    }
}
