/*
 * Shows six fixed report reasons in a two-column grid and, on confirm, sends the chosen reason
 * together with the message's sender id, room, body and id. ReportAdapter keeps the tapped row as
 * selectItem, and the confirm button reads it. ReportCallback then shows a thank-you toast on
 * success and closes the parent ReportDialog.
 */
package com.talrera.module.guaka

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.talrera.bean.im.Message
import com.talrera.bean.other.ReportInfo
import com.talrera.compose.kt.showToast
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.GridDivider
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogReportNextBinding

class ReportNextDialog() : CompatDialogK<DialogReportNextBinding>() {
    /**
     * Assigned only in newInstance and read only when confirm is pressed.
     */
    private lateinit var message: Message


    /**
     * Each entry's content is both the grid label and the reason sent to the server; six entries
     * fill three rows of two.
     */
    private val list = mutableListOf(
        ReportInfo("色情"), ReportInfo("辱骂"), ReportInfo("反政治"),
        ReportInfo("诈骗"), ReportInfo("广告"), ReportInfo("其他")
    )

    companion object {
        fun newInstance(message: Message): ReportNextDialog {
            val args = Bundle()
            val fragment = ReportNextDialog()
            fragment.arguments = args
            fragment.message = message
            return fragment
        }
    }

    /**
     * Lazy, so it is built in onViewCreated once the context is attached.
     */
    private val adapter by lazy {
        ReportAdapter(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var viewBinding = viewBinding ?: return
        viewBinding.rvList.layoutManager = GridLayoutManager(context, 2)
        viewBinding.rvList.adapter = adapter
        val widthThis = APPUtils.getWidth(context, 7.2f)
        val widthThis2 = APPUtils.getWidth(context, 3.5f)
        val dimens = App.mContext.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s29)
        val heightTop = App.mContext.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s10)
        viewBinding.rvList.addItemDecoration(GridDivider(widthThis, widthThis2, dimens, heightTop, null))
        adapter.setNewData(list)

        // Cancel closes only this dialog.
        viewBinding.negative.setOnClickListener {
            dismissAllowingStateLoss()
        }

        viewBinding.positive.setOnClickListener {
            // No reason picked yet: warn and send nothing.
            if (adapter.selectItem == null) {
                showToast(1, "请选择举报类型")
                return@setOnClickListener
            }
            val server = App.zwwRetrofit.create(DollService::class.java)
            // This dialog stays open while the request runs; ReportCallback then dismisses the
            // parent ReportDialog.
            server.reportComment(
                APPUtils.getUserIdFrom(message.from),
                message.roomid,
                adapter.selectItem!!.content,
                message.body,
                message.message_id
            ).enqueue(ReportCallback(this).acceptNullData(true))
        }

    }
}
