/*
 * Binds purchase options into a list, using one row layout when itemCount is 2 and another for any
 * other value. Each row shows the price, an optional struck-through original price, the selection
 * state and the total amount. A tap on an unselected row calls setSelectItem, redraws all rows and
 * then runs the optional listener, in that order.
 */
package com.talrera.module.common.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView

import com.dravitor.wheretogo.R
import com.talrera.bean.other.PurchaseInfo
import com.talrera.view.CoinTextView

class BuyPurchaseAdapter(context: Context, private val itemCount: Int) :
    RecyclerAdapter<PurchaseInfo>(
        context,
        if (itemCount == 2) R.layout.i7 else R.layout.i6
    ) {
    /**
     * Optional callback run after a tap changes the selection; while null, taps only update the
     * list.
     */
    private var onItemSelectedListener: (() -> Unit)? = null

    fun setOnItemSelectedListener(listener: () -> Unit) {
        onItemSelectedListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: PurchaseInfo) {
        helper.setComposeRightText(R.id.aej, item.rmb.toString())
        // A null or empty original price hides the label, so a reused row never keeps an earlier
        // item's value.
        if (item.original.isNullOrEmpty()) {
            helper.setVisible(R.id.ae5, false)
        } else {
            helper.setVisible(R.id.ae5, true)
            helper.setText(R.id.ae5, "原价：¥${item.original}")
            val view = helper.getView<TextView>(R.id.ae5)
            view?.run {
                // OR-ing adds strike-through while keeping the paint flags already set on the
                // view.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // Only the three-item layout shifts the label upward, by the s3 dimension.
                if (itemCount == 3) {
                    translationY = -view.context.resources.getDimension(com.talrera.compose.R.dimen.s3)
                }
            }
        }
        helper.setSelected(R.id.q1, item.isSelected)
        helper.setComposeTextColor(R.id.aej, Color.BLACK)
        // The two-item layout shows the total as compose text, while other layouts pass it to a
        // CoinTextView.
        if (itemCount == 2) {
            helper.setComposeText(R.id.ab4, item.totalAmount.toString())
            helper.setComposeTextColor(R.id.ab4, Color.BLACK)
        } else {
            val view = helper.getView<CoinTextView>(R.id.i3)
            view.setNumber(item.totalAmount.toString())
        }

        helper.setOnItemClickListener {
            // A tap on the row that is already selected returns early, so there is no refresh and
            // no listener call.
            if (item.isSelected) return@setOnItemClickListener
            setSelectItem(item)
            // Full refresh so every row redraws its selected state after setSelectItem.
            notifyDataSetChanged()
            onItemSelectedListener?.invoke()

        }
    }

}
