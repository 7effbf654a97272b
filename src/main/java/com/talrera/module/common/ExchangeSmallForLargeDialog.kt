/*
 * Shows a dialog listing what one doll can be exchanged for. onViewCreated sets up a spaced list
 * and calls reqData, which requests the exchange data for the room's dollId. On a positive code,
 * the main doll fills the header and the goods list fills the adapter. Tapping the header image
 * opens ExchangeSmallForLargeDetailsDialog without exchange info. Tapping a row opens it with
 * exchange info for that row's item. The go-exchange button opens a web page built from the main
 * doll's id.
 */
package com.talrera.module.common

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravitor.wheretogo.R
import com.talrera.bean.DollToDollVo
import com.talrera.bean.MainDolls
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.app.AppConfig
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.main.WebViewActivity
import com.talrera.net.DollService
import com.talrera.util.image.ImageUtil
import com.talrera.view.ComposeTextView
import com.talrera.voicebroadcast.databinding.DialogExchangeSmallForLargeBinding

/**
 * 公用-娃娃兑换娃娃
 */
class ExchangeSmallForLargeDialog : CompatDialogK<DialogExchangeSmallForLargeBinding>() {

    /**
     * Supplies the dollId for the request and is passed on to every details dialog opened from
     * here.
     */
    private var room: EnterRoomInfo.RoomInfo? = null

    private val adapter: MyAdapter by lazy {
        MyAdapter(context, R.layout.io)
    }

    private fun reqData() {
        val create = App.zwwRetrofit.create(DollService::class.java)
        create.reqDollToDollList(room?.dollId)
            .enqueue(object : Tcallback<BaseEntity<DollToDollVo>>() {
                override fun onCallback(result: BaseEntity<DollToDollVo>?, code: Int) {
                    // A non-positive code leaves both the header and the list untouched.
                    if (code > 0) {
                        updateMainDoll(result?.data?.doll)
                        adapter.setNewData(result?.data?.goodsList)
                    }
                }
            })
    }

    /**
     * Returns without changes when data is null or the view binding is gone.
     */
    private fun updateMainDoll(data: MainDolls?) {
        if (data != null) {
            viewBinding?.let {
                ImageUtil.loadInto(context, data.icon, it.ivImage)
                it.tvName.text = data.dollName
                it.tvScore.text = "可兑积分：${data.goods_score}"
                it.stLeftCount.setRightText(data.needNum.toString())
                // The listeners are set here so they capture this response's doll; each new
                // response replaces them.
                it.ivImage.setOnClickListener { _ ->
                    val dollId = room?.dollId ?: ""
                    // Uses the room's dollId rather than data.dollId, and an empty string when
                    // either is null; false hides the subtitle in the details dialog.
                    ExchangeSmallForLargeDetailsDialog.newInstance(room, data.needNum, dollId, false)
                        .showAllowingLoss(childFragmentManager, "")
                }
                // Every "xxx" in the configured URL is replaced by the doll id; for example, id 25
                // puts "25" in that spot.
                it.tvGoExchange.setOnClickListener { _ ->
                    WebViewActivity.toWebView(context, AppConfig.H5Doll2DollUrl
                        .replace("xxx", data.dollId.toString()))
                }

            }
        }

    }

    /**
     * Declared inner so that rows can read room and open dialogs through childFragmentManager.
     */
    inner class MyAdapter(context: Context?, layout: Int) :
        RecyclerAdapter<MainDolls>(context, layout) {
        override fun convert(helper: BaseViewHolder?, item: MainDolls?) {
            // Rows with a null holder or item are left unbound.
            helper ?: return
            item ?: return
            helper.setImageUrl(R.id.rs, item.icon)
            helper.setText(io.dcloud.base.R.id.tv_name, item.dollName)
            helper.setText(R.id.afa, "可兑积分：${item.goods_score}")
            val stLeftCount = helper.getView(R.id.ab_) as ComposeTextView
            stLeftCount.setRightText(item.needNum.toString())
            // Opens the details dialog with this row's needNum and dollId and the default
            // exchange-info mode.
            helper.itemView.setOnClickListener {
                ExchangeSmallForLargeDetailsDialog.newInstance(room, item.needNum, item.dollId)
                    .showAllowingLoss(childFragmentManager, "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.iv)
        setMyCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.let {
            it.rvData.layoutManager = LinearLayoutManager(context)
            it.rvData.adapter = adapter
            // The spacing values are read from the s12 and s30 dimension resources as pixel sizes.
            it.rvData.addItemDecoration(
                CommonItemDecoration(
                    0, resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s12), 0,
                    resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s12), 0,
                    resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s30)
                )
            )
            // Requested after the adapter and decoration are attached, so the results appear in
            // the set-up list.
            reqData()
            // consume clicks on the content area
            it.base.setOnClickListener { }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(room: EnterRoomInfo.RoomInfo) =
            ExchangeSmallForLargeDialog().apply {
                // The Bundle gets no entries; the room is held only in the field assigned below.
                arguments = Bundle().apply {
                }
                this.room = room
            }
    }
}
