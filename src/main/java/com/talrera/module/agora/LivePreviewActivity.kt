/*
 * A screen showing one live-stream preview that lets the user change its reservation. start packs
 * the preview info and two ids into intent extras. initData reads them back, fills the views
 * through makeData and wires the button to reqReverse. reqReverse sends the ids to the server
 * behind a loading indicator, and on success it shows a toast and updates the status label from
 * the returned reserve flag.
 */
package com.talrera.module.agora

import android.content.Context
import android.content.Intent
import com.talrera.bean.live.LivePreviewInfo
import com.talrera.bean.live.LiveReverseInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.talrera.module.app.App
import com.talrera.module.base.BaseKotlinActivity
import com.talrera.net.DollService
import com.talrera.util.TransitionTime
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.AcLivePreviewBinding

class LivePreviewActivity : BaseKotlinActivity<AcLivePreviewBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, info: LivePreviewInfo, anchorId: String, previewId: String) {
            val intent = Intent(context, LivePreviewActivity::class.java)
            // These extra keys must match the ones read in initData.
            intent.putExtra("data", info)
            intent.putExtra("source", anchorId)
            intent.putExtra("record", previewId)
            context.startActivity(intent)
        }
    }

    /**
     * These lateinit fields are set only in initData, and reading them earlier throws.
     */
    private lateinit var info: LivePreviewInfo
    private lateinit var anchorId: String
    private lateinit var previewId: String

    override fun initData() {
        super.initData()
        // The fields are assigned only when viewBinding is non-null; otherwise they stay
        // uninitialised and nothing is shown.
        viewBinding?.run {
            // Starting the screen without start() fails here: the cast or the !! on the next lines
            // throws when an extra is missing.
            info = intent.getSerializableExtra("data") as LivePreviewInfo
            anchorId = intent.getStringExtra("source")!!
            previewId = intent.getStringExtra("record")!!

            makeData(this)

            svPreview.setOnClickListener {
                reqReverse(this)
            }
        }
    }

    private fun makeData(binding: AcLivePreviewBinding) {
        ImageUtil.loadInto(this, info.bgUrl, binding.civDoll)
        binding.tvTitle.text = info.title
        binding.tvSubTitle.text = info.desc
        ImageUtil.loadInto(this, info.anchorUrl, binding.civAvatar)
        binding.tvAnchorName.text = info.anchorName
        binding.tvLiveTime.text = TransitionTime.formartLivePreview(info.previewTime)
        // This reserve-to-label mapping is repeated in reqReverse, so both must stay in step.
        binding.tvLiveStatus.text = if (info.reserve) "已预约" else "开播提醒"
    }

    private fun reqReverse(binding: AcLivePreviewBinding) {
        showLoadingProgress()
        // A new service proxy is created from the shared Retrofit instance on each tap.
        val service = App.zwwRetrofit.create(DollService::class.java)

        service.reqLivePreviewReverse(anchorId, previewId)
            .enqueue(object : Tcallback<BaseEntity<LiveReverseInfo>>() {
                override fun onCallback(result: BaseEntity<LiveReverseInfo>?, code: Int) {
                    // The progress indicator is hidden before the result is checked, so it also
                    // hides on failure.
                    dismissLoadingProgress()
                    // Success requires a positive code and a non-null result; otherwise no toast
                    // appears and the label keeps its text.
                    if (code > 0 && result != null) {
                        ToastUtil.show(if (result.data.reserve) "已预约直播" else "预约已取消")
                        binding.tvLiveStatus.text = if (result.data.reserve) "已预约" else "开播提醒"
                    }
                }

            })
    }
}
