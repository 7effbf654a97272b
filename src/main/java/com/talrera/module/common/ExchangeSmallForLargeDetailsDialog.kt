/*
 * Shows the detail dialog for one exchangeable item. newInstance puts the room, the needed count,
 * the item id and a display flag into fields. onViewCreated reads them to fill the subtitle or
 * title, wires up the image list and the expandable notice, then calls reqData. reqData fetches
 * the item's details by dollId and, on a positive result code, fills in the score, the optional
 * title, the address notice and the images. The fields must be set before the view is created,
 * because they are read only there and in the request callback.
 */
package com.talrera.module.common

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravitor.wheretogo.R
import com.talrera.bean.other.DollsDetailsEntity
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.talrera.voicebroadcast.databinding.DialogExchangeDollDetailsBinding

/**
 * 公用-兑换详情
 */
class ExchangeSmallForLargeDetailsDialog : CompatDialogK<DialogExchangeDollDetailsBinding>() {

    private var room: EnterRoomInfo.RoomInfo? = null
    private var dollId = ""
    private var needNum = 0
    /**
     * When true, the subtitle with the needed count is shown and the title comes from the server's
     * item name; when false, the subtitle is hidden and the room name stays as the title.
     */
    private var showExchangeInfo = true

    /**
     * Lazy, so the adapter is first built in onViewCreated, when the fragment's context is
     * available.
     */
    private val adapter: MyAdapter by lazy {
        MyAdapter(context, R.layout.ih)
    }

    private fun reqData() {
        App.zwwRetrofit.create(DollService::class.java).requestDollsDetails(dollId)
            .enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>() {
                override fun onCallback(result: BaseEntity<DollsDetailsEntity>, code: Int) {
                    // Only a positive code counts as success; otherwise the views keep their
                    // layout defaults.
                    if (code > 0) {
                        // The binding can be gone if the view was destroyed before the response
                        // arrived; the text updates are then skipped, but the image list below
                        // still reaches the adapter.
                        viewBinding?.let {
                            it.tvScore.text = "可兑积分：${result.data.score}"
                            if (showExchangeInfo) {
                                it.tvTitle.text = result.data.name
                            }
                            // A null or empty notice hides the whole address block, not just the
                            // text.
                            if (!TextUtils.isEmpty(result.data.userAddrNotice)) {
                                showView(it.clAddress)
                                it.tvAnnounce.text = result.data.userAddrNotice
                            } else {
                                hideView(it.clAddress)
                            }
                        }
                        // image2 holds URLs joined by commas, so "a.jpg,b.jpg" becomes two rows; a
                        // null or empty value leaves the list as it was.
                        val imgList = result.data.image2
                        if (!imgList.isNullOrEmpty()) {
                            val list = imgList.split(",")
                            adapter.setNewData(list)
                        }
                    }
                }
            })
    }

    /**
     * Each row binds one image URL string into its image view.
     */
    private inner class MyAdapter(context: Context?, layout: Int) :
        RecyclerAdapter<String>(context, layout) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setImageUrl(R.id.ry, item)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a no-title dialog style, and the dialog can be dismissed by the user.
        setStyle(STYLE_NO_TITLE, R.style.iv)
        setMyCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.let {
            it.rvData.layoutManager = LinearLayoutManager(context)
            it.rvData.adapter = adapter
            if (showExchangeInfo) {
                showView(it.tvSubTitle)
                // For example, needNum 3 and a room named X give the subtitle 3个“X”可兑换.
                it.tvSubTitle.text = "${needNum}个“${room?.name}”可兑换"
            } else {
                hideView(it.tvSubTitle)
                it.tvTitle.text = room?.name
            }
            // Called after the adapter is attached, so the images from the response land in the
            // visible list.
            reqData()
            // consume clicks on the content area
            it.base.setOnClickListener { }
            // The notice collapses to two lines and handles scroll conflicts with its parent.
            it.tvAnnounce.setHandleParentScrollConflict(true)
            it.tvAnnounce.setCollapsedMaxLines(2)
            // The callback's flag decides whether the arrow and its press area are visible, while
            // the arrow's selected state is synced to the notice's current expanded state.
            it.tvAnnounce.setOnExpandableChangedListener { isExpand ->
                it.ivAddressButton.isSelected = it.tvAnnounce.isExpand()
                if (isExpand) {
                    showView(it.ivAddressButton, it.ivAddressPress)
                } else {
                    hideView(it.ivAddressButton, it.ivAddressPress)
                }
            }
            // Tapping the press area flips the arrow's selected state and expands or retracts the
            // notice to match.
            it.ivAddressPress.setOnClickListener { _ ->
                it.ivAddressButton.isSelected = !it.ivAddressButton.isSelected
                if (it.tvAnnounce.isExpand()) {
                    it.tvAnnounce.retract()
                } else {
                    it.tvAnnounce.expand()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            room: EnterRoomInfo.RoomInfo?,
            needNum: Int,
            dollId: String,
            showExchangeInfo: Boolean = true
        ) =
            ExchangeSmallForLargeDetailsDialog().apply {
                // The Bundle gets no entries; the four values are held only in the fields assigned
                // below.
                arguments = Bundle().apply {
                }
                this.room = room
                this.needNum = needNum
                this.dollId = dollId
                this.showExchangeInfo = showExchangeInfo
            }
    }
}
