/*
 * Shows a reward pool as two three-column grids, with items whose type is -1 or -2 in a head grid
 * and all other items in a second grid. The type comes from prizeType or rewardType depending on
 * the flag given to newInstance. The pool can arrive through newInstance or setNewData, before or
 * after the view exists. flushData runs from both onViewCreated and setNewData, so whichever
 * happens last fills the grids. Tapping an item opens FanShangDetailDialog for it.
 */
package com.talrera.module.fanshang

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.dravitor.wheretogo.R
import com.talrera.bean.other.ShangChiBean
import com.talrera.bean.other.ShangChiBean.LotteryVos
import com.talrera.module.app.App
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.common.Gdm
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.util.APPUtils
import com.talrera.view.ComposeTextView
import com.talrera.voicebroadcast.databinding.FrFanshangShowBinding

class FanShangShowFragment : BaseKotlinFragment<FrFanshangShowBinding>() {

    /**
     * Set only through newInstance or setNewData; flushData returns early while it is unset.
     */
    private lateinit var data: ShangChiBean

    /**
     * When true, items are sorted and styled by prizeType, otherwise by rewardType.
     */
    private var usePrizeType = false

    companion object {
        @JvmStatic
        fun newInstance(data: ShangChiBean, usePrizeType: Boolean = false): FanShangShowFragment {
            // The Bundle stays empty, so the pool and flag live only in the fields set below.
            val args = Bundle()
            val fragment = FanShangShowFragment()
            fragment.arguments = args
            fragment.data = data
            fragment.usePrizeType = usePrizeType
            return fragment
        }
    }

    /**
     * Both grids use this adapter class and the same item layout; each is created on first use.
     */
    private val headAdapter: MyAdapter by lazy {
        MyAdapter(
            activity,
            R.layout.jg
        )
    }
    private val adapter: MyAdapter by lazy {
        MyAdapter(
            activity,
            R.layout.jg
        )
    }

    /**
     * Example: types [-1, 3, -2] put two items in the head grid and one in the lower grid, and the
     * "other" labels are shown. If no item is -1 or -2, the head grid and labels are hidden and
     * the whole list goes to the lower grid. A null or empty list leaves both adapters unchanged.
     */
    private fun flushData(binding: FrFanshangShowBinding) {
        if (!::data.isInitialized) return
        val topList = data.list
        if (!topList.isNullOrEmpty()) {
            val headData = topList.filter { lotteryType(it) == -1 || lotteryType(it) == -2 }
            val otherSc = topList.filter { lotteryType(it) != -1 && lotteryType(it) != -2 }
            if (headData.isNotEmpty()) {
                show(binding.rvHead) //头部展示
                if (otherSc.isNotEmpty()) {
                    show(binding.tvOtherSc, binding.tvOtherTips)//二次送景
                } else {
                    hide(binding.tvOtherSc, binding.tvOtherTips)//二次送景
                }
                headAdapter.setNewData(headData)
                adapter.setNewData(otherSc)
            } else {
                hide(binding.rvHead, binding.tvOtherSc, binding.tvOtherTips)//二次送景
                adapter.setNewData(data.list)
            }


        }
    }

    private fun lotteryType(item: LotteryVos) =
        if (usePrizeType) item.prizeType else item.rewardType


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding nothing is set up, and the data waits for a later setNewData call.
        val me = getViewBinding() ?: return

        //商品池
        val layoutManager2 = GridLayoutManager(context, 3)
        me.rvHead.layoutManager = layoutManager2
        // Both grids get an identical Gdm decoration built from this width and the s10, s12 and
        // s16 dimensions.
        val width = APPUtils.getWidth(context, 4.8f)
        val dimensionPixelSize = App.mContext.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s10)
        val dimensionPixelSize2 = App.mContext.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s12)
        val dimensionPixelSize3 = App.mContext.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s16)
        me.rvHead.adapter = headAdapter
        me.rvHead.addItemDecoration(
            Gdm(
                width,
                dimensionPixelSize,
                dimensionPixelSize2,
                dimensionPixelSize3,
                dimensionPixelSize3
            )
        )

        val layoutManager = GridLayoutManager(context, 3)
        me.rvList.layoutManager = layoutManager
        me.rvList.adapter = adapter
        me.rvList.addItemDecoration(
            Gdm(
                width,
                dimensionPixelSize,
                dimensionPixelSize2,
                dimensionPixelSize3,
                dimensionPixelSize3
            )
        )

        // Fills the grids with any data stored before the view existed.
        flushData(me)


    }

    /**
     * Before the view exists, this only stores the bean, and onViewCreated shows it later.
     */
    fun setNewData(chiBean: ShangChiBean) {
        data = chiBean
        getViewBinding()?.let {
            flushData(it)
        }
    }

    private inner class MyAdapter(context: Context?, layoutResId: Int) :
        RecyclerAdapter<LotteryVos>(context, layoutResId) {

        /**
         * Negative types get a smaller left text size and the label "赠送" instead of a probability.
         */
        override fun convert(helper: BaseViewHolder, item: LotteryVos) {

            val type = lotteryType(item)
            helper.setText(io.dcloud.base.R.id.tv_name, item.dollName)
            helper.setImageUrl(R.id.rr, item.dollImg)
            // This marker is visible only when stock is zero or below.
            helper.setVisible(R.id.tg, item.stock <= 0)
            if (item.bgImg.isNullOrEmpty()) {
                // With no background URL, the icon is chosen by the item's type.
                helper.setImageResource(R.id.t7, ShangChiBean.getTypeIcon(type))
            } else {
                helper.setImageUrl(R.id.t7, item.bgImg)
            }

            val composeTextView = helper.getView(R.id.abu) as ComposeTextView
            composeTextView.leftSize = this@FanShangShowFragment.resources.getDimension(
                if (type < 0) com.talrera.compose.R.dimen.s12 else com.talrera.compose.R.dimen.s16
            )
            helper.setText(R.id.ady, "${item.stock}/${item.totalStock}")
            helper.setComposeText(R.id.abu, item.loRewName.toString())
            // Hidden only when the type is zero or below and the stock is zero or below. For
            // example, type 0 with stock 0 hides it, while type -1 with stock 2 shows "赠送".
            helper.setVisible(R.id.a6x,type > 0 || item.stock > 0)
            helper.setText(
                R.id.a6v,
                "${item.point}积分"
            )
            helper.setText(
                R.id.a6x,
                if (type < 0) "赠送" else "${APPUtils.subZeroAndDot(item.probability)}%"
            )

            helper.setOnItemClickListener {
                // Uses the child fragment manager, so the dialog belongs to this fragment.
                FanShangDetailDialog.newInstance(item).showAllowingLoss(childFragmentManager, null)

            }
        }
    }

}
