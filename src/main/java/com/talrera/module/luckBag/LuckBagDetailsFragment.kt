/*
 * Shows the lucky-bag details for one room, which newInstance stores in the arguments as a
 * serialized RoomInfo. When the view is created it fills an optional guaranteed-win tip, attaches
 * a vertical list and requests the bag data through DollService; the callback then replaces the
 * list contents. Each row shows a percentage, an icon and a three-column grid of dolls. Tapping a
 * doll opens LuckBagDetailsDialog. Compliance text, when present, is rendered as rich text whose
 * link clicks open WebViewActivity.
 */
package com.talrera.module.luckBag

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dravitor.wheretogo.R
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.bean.other.LuckyBagInfoEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.setRichTextContent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.module.app.App
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.common.Gdm
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.main.WebViewActivity
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.FrLuckDetailBinding

class LuckBagDetailsFragment : BaseKotlinFragment<FrLuckDetailBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(roomInfo: EnterRoomInfo.RoomInfo) = LuckBagDetailsFragment().apply {
            arguments = Bundle().apply {
                putSerializable("info", roomInfo)
            }
        }
    }

    /**
     * Kept in the arguments by newInstance, so a page the system recreates shows the same room.
     */
    private val info: EnterRoomInfo.RoomInfo by lazy {
        requireArguments().getSerializable("info") as EnterRoomInfo.RoomInfo
    }

    /**
     * Created on first access, which happens in onViewCreated, so the fragment already has a
     * context to hand to the adapter.
     */
    private val adapter by lazy {
        MyAdapter(context, R.layout.iu)
    }

    /**
     * Sends an asynchronous request keyed by the room, doll and machine ids from the arguments and
     * fills the list from the callback.
     */
    private fun reqData() {
        val service = App.zwwRetrofit.create(DollService::class.java)
        service.reqLuckBagDetails(info.roomId, info.dollId, info.machineId)
            .enqueue(object : Tcallback<BaseEntity<LuckyBagInfoEntity>>() {
                override fun onCallback(result: BaseEntity<LuckyBagInfoEntity>, code: Int) {
                    // A code of zero or below leaves the list unchanged, which means it stays
                    // empty on the first load.
                    if (code > 0) {
                        adapter.setNewData(result.data.luckyBag)
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The whole setup, including the request, is skipped when no binding is present.
        viewBinding?.let {
            // The tip is shown only for a positive value; otherwise tvBj keeps whatever visibility
            // the layout gives it.
            if (info.totalTradingValue > 0) {
                show(it.tvBj)
                // Every "{x}" in the template is replaced by the value, so a template containing
                // "{x}" with a value of 500 shows "500" in that place.
                it.tvBj.text =
                    App.myAccount.data.switchData.guaranteedWinTipText.replace("{x}", info.totalTradingValue.toString())
            }
            it.recyclerView.layoutManager = LinearLayoutManager(context)
            it.recyclerView.adapter = adapter
            // Requested after the adapter is attached, so setNewData in the callback updates a
            // list that is already bound.
            reqData()


            // The null check runs first so prizePoolDetail is never read from a null
            // complianceInfo; isEmpty treats both null and "" as absent.
            if (info.complianceInfo == null || TextUtils.isEmpty(info.complianceInfo.prizePoolDetail)) {
                hide(it.tvTips)
            } else {
                show(it.tvTips)
                LogUtil.dx("合规信息：${info.complianceInfo.prizePoolDetail}")
                it.tvTips.setRichTextContent(info.complianceInfo.prizePoolDetail) {
                    // Inside this lambda, it is the value passed by the rich-text click, not the
                    // view binding.
                    WebViewActivity.toWebView(this@LuckBagDetailsFragment.context, it)
                }
            }

        }
    }

    /**
     * An inner class, so the nested click handler can reach this fragment's childFragmentManager.
     */
    inner class MyAdapter(context: Context?, layout: Int) :
        RecyclerAdapter<LuckyBagInfoEntity.LuckyBag>(context, layout) {
        override fun convert(helper: BaseViewHolder, item: LuckyBagInfoEntity.LuckyBag) {
            // The text is probity's string form passed through APPUtils.subZeroAndDot, with "%"
            // appended.
            helper.setText(R.id.id, APPUtils.subZeroAndDot(item.probity.toString()) + "%")
            helper.setImageUrl(R.id.rr, item.icon)

            (helper.getView(R.id.a38) as RecyclerView).let {
                // Rows are recycled, so the grid and its decoration are set up only on the first
                // bind of each view; otherwise every rebind would add another decoration.
                if (it.layoutManager == null) {
                    it.layoutManager = GridLayoutManager(context, 3)
                    val itemOffset = App.mContext.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s18)
                    val vertical = App.mContext.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s12)
                    val horizontal = App.mContext.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s14)
                    val end = App.mContext.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s6)
                    // The four dimension sizes are passed to Gdm in this order, with the s14 size
                    // used twice.
                    val spacing = Gdm(itemOffset, end, vertical, horizontal, horizontal)
                    it.addItemDecoration(spacing)
                }
                // A new adapter is set on every bind, so a recycled row always shows the doll list
                // of its current item.
                it.adapter =
                    object :
                        RecyclerAdapter<LuckyBagInfoEntity.LuckyBagDollList>(
                            context,
                            R.layout.j0,
                            item.luckyBagDollList
                        ) {
                        override fun convert(
                            helper: BaseViewHolder,
                            subItem: LuckyBagInfoEntity.LuckyBagDollList
                        ) {
                            helper.setImageUrl(R.id.fh, subItem.icon)
                            helper.setText(io.dcloud.base.R.id.tv_name, subItem.dollName)
                            // Shown when stock is zero or negative.
                            helper.setVisible(R.id.tf, subItem.stock <= 0)
                            helper.setText(R.id.aef, "可兑积分：${subItem.score}")
                            helper.setOnItemClickListener {
                                // Passes the parent bag's icon along with the doll and uses the
                                // child fragment manager, so the dialog belongs to this fragment.
                                LuckBagDetailsDialog.newInstance(subItem, item.icon).showAllowingLoss(
                                    childFragmentManager,
                                    null
                                )
                            }
                        }
                    }
            }

        }
    }

}
