/*
 * Shows the prize pool for one room as a three-column grid with a header, filled from a single
 * network request. newInstance stores the room info in a field and the arguments bundle stays
 * empty, so when roomInfo is unset onViewCreated returns before any setup or request.
 * onViewCreated builds the adapter and header first, then calls reqDataInfo, whose callback writes
 * into both. Tapping a grid cell opens a detail dialog for that item.
 */
package com.talrera.module.guaka

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravitor.wheretogo.R
import com.talrera.bean.DollsManualPoolEntity
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.setRichTextContent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.module.app.App
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.common.CommonItemDecoration
import com.talrera.module.main.WebViewActivity
import com.talrera.net.DollService
import com.talrera.util.image.ImageUtil
import com.talrera.view.ComposeTextView
import com.talrera.voicebroadcast.databinding.FrNewDollsDetailBinding
import com.talrera.voicebroadcast.databinding.HeaderShangchiTopBinding

class GuakaShangchiFragment : BaseKotlinFragment<FrNewDollsDetailBinding>(), View.OnClickListener {

    private lateinit var roomInfo: EnterRoomInfo.RoomInfo
    var adapter: MyAdapter? = null

    private var topBinding: HeaderShangchiTopBinding? = null

    companion object {
        @JvmStatic
        fun newInstance(roomInfo: EnterRoomInfo.RoomInfo): GuakaShangchiFragment {
            val args = Bundle()
            val fragment = GuakaShangchiFragment()
            fragment.roomInfo = roomInfo
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Binds one pool item per grid cell and opens its detail dialog through the given
     * FragmentManager, which here is the fragment's child manager.
     */
    inner class MyAdapter(
        val context: Context?, layout: Int, val manage: FragmentManager
    ) :
        BaseQuickAdapter<DollsManualPoolEntity.DollsManualPoolItem, BaseViewHolder>(layout) {

        override fun convert(
            helper: BaseViewHolder?,
            item: DollsManualPoolEntity.DollsManualPoolItem?
        ) {

            // Null holders or items are skipped, leaving the cell with whatever it showed before.
            if (helper == null || item == null) {
                return
            }

            val ctTheme = helper.getView<ComposeTextView>(R.id.i0)

            // Point value gets a 积分 suffix and probability a percent sign, e.g. point 200 and prob
            // 5 show as 200积分 and 概率：5%.
            helper.setText(R.id.a70, "${item.point}积分")
            helper.setText(R.id.a6c, "概率：${item.prob}%")
            helper.setText(io.dcloud.base.R.id.tv_name, item.dollName.toString())
            ctTheme.setLeftText(item.rewName.toString())
            val imgView = helper.getView<ImageView>(R.id.rs)
            ImageUtil.loadImg(imgView, item.dollImg)
            ImageUtil.loadImg(helper.getView<ImageView>(R.id.tb), item.rewIcon)

            // The listener is reset on every bind because recycled views would otherwise keep the
            // previous item's listener.
            helper.itemView.setOnClickListener {
                val dialog = GuakaShangDollDetailsDialog.newInstance(item)
                // showAllowingLoss lets the dialog open even if the fragment state was already
                // saved.
                dialog.showAllowingLoss(manage, "")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!::roomInfo.isInitialized) return
        val binding: FrNewDollsDetailBinding? = viewBinding

        binding?.let {
            it.rvList.let {
                // Three items per row; the header is added to the same adapter below.
                it.layoutManager = GridLayoutManager(context, 3)
            }

            adapter = MyAdapter(context, R.layout.jh, childFragmentManager)
            it.rvList.adapter = adapter

            // header
            val inflater = LayoutInflater.from(it.rvList.context)
            // Inflated with no parent, then handed to the adapter as its header view.
            topBinding = HeaderShangchiTopBinding.inflate(inflater, null, false)
            adapter?.setHeaderView(topBinding?.root)

            val horizontalSpace = App.mContext.resources.getDimension(com.talrera.compose.R.dimen.s12).toInt()
            val verticalSpace = App.mContext.resources.getDimension(com.talrera.compose.R.dimen.s16).toInt()
            val topSpace = App.mContext.resources.getDimension(com.talrera.compose.R.dimen.s14).toInt()
            it.rvList.addItemDecoration(
                CommonItemDecoration(
                    horizontalSpace,
                    verticalSpace,
                    topSpace,
                    0,
                    topSpace,
                    topSpace
                )
            )

            // Called last so the callback finds both adapter and topBinding already set.
            reqDataInfo()
        }

    }

    override fun onClick(v: View) {
    }


    private fun reqDataInfo() {
        val dollService = App.zwwRetrofit.create(DollService::class.java)
        dollService.requestManualPool(roomInfo.rename, roomInfo.dollId).enqueue(object : Tcallback<BaseEntity<DollsManualPoolEntity>>(this) {
            override fun onCallback(result: BaseEntity<DollsManualPoolEntity>, code: Int) {
                // A code of zero or less leaves the grid empty and the header views in their
                // inflated visibility.
                if (code <= 0) return

                // Replaces the whole list rather than appending.
                adapter?.setNewData(result.data.list)

                topBinding?.let {
                    if (TextUtils.isEmpty(result.data.ruleDesc)) hide(it.tvText) else {
                        show(it.tvText)
                        it.tvText.text = result.data.ruleDesc
                    }
                    // tvBj is only ever shown here, never hidden, so a zero or negative value
                    // keeps its inflated visibility; a value of 30 turns the "{x}" placeholder in
                    // the account's tip template into 30.
                    if (roomInfo.totalTradingValue > 0) {
                        show(it.tvBj)
                        it.tvBj.text = App.myAccount.data.switchData.guaranteedWinTipText.replace("{x}", roomInfo.totalTradingValue.toString())
                    }
                    val complianceInfo = roomInfo.complianceInfo
                    if (complianceInfo != null && !TextUtils.isEmpty(complianceInfo.prizePoolDetail)) {
                        show(it.tvTips)
                        LogUtil.dx("合规信息：" + complianceInfo.prizePoolDetail)
                        // Links in the compliance text open in WebViewActivity with the tapped
                        // url.
                        it.tvTips.setRichTextContent(complianceInfo.prizePoolDetail){  url->
                            WebViewActivity.toWebView(context, url)
                        }
                    } else {
                        hide(it.tvTips)
                    }
                }
            }
        })
    }

}
