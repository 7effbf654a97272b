/*
 * A dialog showing the details of one LotteryVos prize entry: a title, points, a list of images
 * and an expandable notice. newInstance stores the entry in a field. onViewCreated closes the
 * dialog if that field is unset, then binds the text, attaches the image adapter and calls
 * reqData. The response fills the adapter and shows or hides the notice block. The notice text,
 * its arrow and the press area are kept in step through the expand listener and the click handler.
 */
package com.talrera.module.fanshang

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravitor.wheretogo.R
import com.talrera.bean.other.DollsDetailsEntity
import com.talrera.bean.other.ShangChiBean.LotteryVos
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.talrera.voicebroadcast.databinding.DialogFanshangDetailBinding

class FanShangDetailDialog : CompatDialogK<DialogFanshangDetailBinding>() {

    /**
     * Set only by newInstance and not saved in arguments. A dialog recreated by the system closes
     * in onViewCreated.
     */
    private lateinit var lotteryVos: LotteryVos

    private val adapter by lazy {
        // This is created at its first use in onViewCreated with the activity current at that
        // moment.
        MyAdapter(activity, R.layout.ih)
    }

    private fun reqData() = App.zwwRetrofit.create(DollService::class.java).let {
        it.requestDollsDetails(lotteryVos.dollId).enqueue(object :
            Tcallback<BaseEntity<DollsDetailsEntity>>() {
            override fun onCallback(result: BaseEntity<DollsDetailsEntity>, code: Int) {
                if (code > 0) {
                    // image2 is a comma-separated list, so "a.jpg,b.jpg" becomes two rows. A null
                    // or empty value leaves the list as it was.
                    result.data.image2?.let { str ->
                        if (str.isNotEmpty()) {
                            val arr = str.split(",")
                            adapter.setNewData(arr.toList())
                        }
                    }
                    viewBinding?.apply {
                        // The clAddress block is shown only when userAddrNotice is non-empty, and
                        // otherwise hidden.
                        if (!TextUtils.isEmpty(result.data.userAddrNotice)) {
                            showView(clAddress)
                            tvAnnounce.text = result.data.userAddrNotice
                        } else hideView(clAddress)
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.iv)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards against a system-recreated dialog that has no lotteryVos.
        if (!::lotteryVos.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.run {
            tvTitle.text = "${lotteryVos.loRewName}赏 ：${lotteryVos.dollName}"
            tvPointName.text = "${lotteryVos.point}积分"
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = adapter
            reqData()

            tvAnnounce.setHandleParentScrollConflict(true)
            // Collapsed, the notice shows at most 2 lines.
            tvAnnounce.collapsedMaxLines = 2

            // After each expand or collapse, the arrow's selected state is set to match
            // tvAnnounce. The arrow and press area are visible only while the notice is expanded.
            tvAnnounce.setOnExpandableChangedListener { expand ->
                ivAddressButton.isSelected = tvAnnounce.isExpand
                if (expand) showView(ivAddressButton, ivAddressPress) else hideView(
                    ivAddressButton, ivAddressPress
                )
            }

            ivAddressPress.setOnClickListener {
                // The selected flag is flipped here first. The expand listener then sets it again
                // from isExpand.
                ivAddressButton.isSelected = !ivAddressButton.isSelected
                if (tvAnnounce.isExpand) {
                    tvAnnounce.retract()
                } else {
                    tvAnnounce.expand()
                }
            }
        }
    }

    private inner class MyAdapter(context: Context?, layout: Int) :
        RecyclerAdapter<String>(context, layout) {
        override fun convert(helper: BaseViewHolder, item: String) {
            // Each item is an image URL loaded into the view R.id.ry.
            helper.setImageUrl(R.id.ry, item)
        }
    }

    companion object {
        /**
         * The arguments Bundle stays empty, and the entry is kept only in the field.
         */
        fun newInstance(lotteryVos: LotteryVos): FanShangDetailDialog {
            val args = Bundle()
            val fragment = FanShangDetailDialog()
            fragment.arguments = args
            fragment.lotteryVos = lotteryVos
            return fragment
        }
    }
}
