/*
 * Shows the chip list for one doll in a four-column grid dialog, with the doll's image, name and
 * chip counts above the grid. onViewCreated logs a display event, then installs the adapter, item
 * decoration and a one-shot layout listener. Only after that does it call requestData, because the
 * network callback casts rvList.adapter and fills it. When the response arrives, the listener sees
 * a non-zero item count and, for more than 16 items, caps the list height using the measured first
 * row. onDestroy logs a click event with fixed values.
 */
package com.talrera.module.chipCompose

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravitor.wheretogo.R
import com.talrera.bean.other.DollChipListInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.Gdm
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.FormatUtils
import com.talrera.util.TransitionTime
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogDollsChipListBinding

class DollsChipListDialog : CompatDialogK<DialogDollsChipListBinding>() {

    /**
     * Kept in the arguments by newInstance, so a dialog the system recreates asks for the same
     * doll.
     */
    private val dollId: String by lazy { requireArguments().getString("dollId", "") }

    companion object {
        /**
         * Puts dollId into a fresh arguments Bundle; the lazy dollId property reads it back with
         * an empty-string default.
         */
        fun newInstance(dollId: String): DollsChipListDialog {
            return DollsChipListDialog().apply {
                arguments = Bundle().apply { putString("dollId", dollId) }
            }
        }
    }

    private fun requestData() {
        App.zwwRetrofit.create(DollService::class.java).reqDollChipList(dollId)
            .enqueue(object : Tcallback<BaseEntity<DollChipListInfo>>() {
                override fun onCallback(result: BaseEntity<DollChipListInfo>?, code: Int) {
                    // A code of zero or below is treated as failure and leaves the dialog
                    // unchanged.
                    if (code <= 0) return
                    // viewBinding can be null once the view is gone, in which case the late
                    // response is dropped.
                    viewBinding?.run {
                        result?.let { data ->
                            (rvList.adapter as RecyclerAdapter<DollChipListInfo.DollChipItemInfo>).onLoadSuccess(
                                data.data.dolls,
                                false
                            )
                            ImageUtil.loadInto(this@DollsChipListDialog, data.data.image, civImg)
                            tvDollName.text = data.data.name
                            // R.string.le is filled with totalNum and then num, both as strings,
                            // and the result is parsed as HTML, so any markup in the resource
                            // shows as styled text.
                            tvChipCount.text = Html.fromHtml(
                                resources.getString(
                                    R.string.le,
                                    data.data.totalNum.toString(),
                                    data.data.num.toString()
                                )
                            )
                        }
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs whenever the dialog is destroyed, so each closing reports one PlanPopupClick event
        // with an empty id and URL.
        APPUtils.eventPoint("PlanPopupClick", mapOf("advertise_name" to "碎片商品列表", "advertise_type" to "其他", "advertise_id" to "", "target_url" to ""))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        APPUtils.eventPoint("PlanPopupDisplay", mapOf("sf_msg_title" to "碎片商品列表", "advertise_type" to "其他"))
        viewBinding?.run {
            rvList.layoutManager = GridLayoutManager(context, 4)
            rvList.adapter = object :
                RecyclerAdapter<DollChipListInfo.DollChipItemInfo>(context, R.layout.ik) {
                override fun convert(
                    helper: BaseViewHolder,
                    item: DollChipListInfo.DollChipItemInfo
                ) {
                    // A null or empty image falls back to the local drawable instead of loading a
                    // URL.
                    if (item.image.isNullOrEmpty()) {
                        helper.setImageResource(R.id.rs, R.drawable.wc)
                    } else {
                        helper.setImageUrl(R.id.rs, item.image)
                    }
                    // catchTime is formatted with the full date-time pattern, while leftTime below
                    // goes through FormatUtils.countdownDayForPiece.
                    helper.setText(
                        R.id.aaw,
                        TransitionTime.convert(item.catchTime, "yyyy-MM-dd HH:mm:ss")
                    )
                    helper.setText(R.id.acz, FormatUtils.countdownDayForPiece(item.leftTime))
                }
            }
            val gravity = resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s16)
            val hGravity = 0
            val top = resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s9)
            val s10 = resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s10)
            val leftRight = resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s20)
            val d = Gdm(gravity, hGravity, top, s10, leftRight)
            rvList.addItemDecoration(d)
            // Once items are laid out, limit the list height to about four and a half rows when there are more than 16 items
            rvList.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val adapter = rvList.adapter as RecyclerAdapter<*>
                    val itemCount = adapter.itemCount
                    // An empty adapter returns without removing the listener, so it fires again
                    // after requestData fills the list.
                    if (itemCount == 0) {
                        return
                    }
                    // The listener is removed on the first non-empty layout, so the height is
                    // computed at most once.
                    rvList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // With four columns, 16 items fit in four rows, so no cap is applied.
                    if (itemCount <= 16) {
                        return
                    }
                    var totalH = 0
                    // Layout positions 0 to 3 are the four cells of the first grid row, and their
                    // heights are summed.
                    for (i in 0..3) {
                        val view = (rvList.findViewHolderForLayoutPosition(i) as BaseViewHolder).getView<View>(R.id.g0)
                        totalH += view.height
                    }
                    // Worked example: cells of 120 px give totalH 480, totalH / 4 is 120 in
                    // integer division, times 5/6 is 100, and with s10 of 10 px the height is 480
                    // + 100 + 40 = 620.
                    val totalH2 = (totalH + totalH / 4 * 5f / 6 + s10 * 4).toInt()
                    rvList.layoutParams.height = totalH2
                    rvList.requestLayout()
                }
            })
            // Called after the adapter is set, because the callback casts rvList.adapter to
            // RecyclerAdapter.
            requestData()
        }
    }
}
