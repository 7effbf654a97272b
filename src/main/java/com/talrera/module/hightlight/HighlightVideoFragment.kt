/*
 * Shows one highlight's cover image and, while the highlight has not expired, plays its video with
 * a TXVodPlayer attached to the layout's video view. onViewCreated builds the player and starts
 * autoplay, then sends player events and cover taps to the play icon's visibility. onPause pauses
 * the player, later onResume calls resume it, and onDestroy stops it. info must be set through
 * newInstance before the view is created.
 */
package com.talrera.module.hightlight

import android.os.Bundle
import android.view.View
import com.talrera.bean.HighlightEntity
import com.talrera.compose.kt.showToast
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.FrHighlightBinding
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer

/**
 * Plays one highlight. info is assigned only by newInstance; a page recreated by the system has
 * none and stays blank.
 */
class HighlightVideoFragment : BaseKotlinFragment<FrHighlightBinding>() {

    /**
     * Reading this before it is set throws. checkIsExpired reads it only from code that runs after
     * the isInitialized guard in onViewCreated.
     */
    private lateinit var info: HighlightEntity.HighlightItem

    /**
     * Stays null when the item had already expired at view creation, so every ?. call on it then
     * does nothing.
     */
    private var txVodPlayer: TXVodPlayer? = null

    /**
     * The first onResume comes after onViewCreated, where autoplay already starts playback. Only
     * later resumes call resume, to undo the pause from onPause.
     */
    private var isFirst = true

    /**
     * Compares in whole seconds: 1700000000500 ms becomes 1700000000. The item is expired only
     * when that value is strictly greater than endTime, and a toast is shown as a side effect.
     */
    private fun checkIsExpired(): Boolean {
        val isExpired = System.currentTimeMillis().div(1000) > info.endTime
        if (isExpired) {
            showToast(1, "视频已失效")
        }
        return isExpired
    }

    /**
     * Keeps the play icon in step with the player: the icon is shown when paused and hidden when
     * resumed.
     */
    private fun enableVideoPlay(pause: Boolean = false) {
        if (pause) {
            txVodPlayer?.pause()
            show(viewBinding?.ivPlayIcon)
        } else {
            hide(viewBinding?.ivPlayIcon)
            txVodPlayer?.resume()
        }
    }

    override fun onDestroy() {
        txVodPlayer?.stopPlay(true)
        viewBinding?.video?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        enableVideoPlay(true)
    }

    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            enableVideoPlay()
        }
        isFirst = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated fragment has no info and returns here, leaving the view blank.
        if (!::info.isInitialized) return
        viewBinding?.let { viewBinding ->
            ImageUtil.loadInto(this, info.cover, viewBinding.ivCover)
            // When the item is expired, no player is created; only the cover shows and taps only
            // produce the toast.
            if (!checkIsExpired()) {
                txVodPlayer = TXVodPlayer(context)
                txVodPlayer?.setPlayerView(viewBinding.video)
                txVodPlayer?.setAutoPlay(true)
                txVodPlayer?.setVodListener(object : ITXVodPlayListener {
                    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle) {
                        when (event) {
                            // playback began / VOD prepared
                            2004, 2013 -> {
                                hide(viewBinding.ivPlayIcon)
                            }
                            // playback ended
                            2006 -> {
                                show(viewBinding.ivPlayIcon)
                            }
                        }
                    }

                    override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {

                    }
                })
                txVodPlayer?.startVodPlay(info.videoUrl)
            }

            // Expiry is checked again on each tap because the page can stay open past endTime, and
            // isPlaying decides whether the tap pauses or resumes.
            viewBinding.ivCover.setOnClickListener {
                if (checkIsExpired()) return@setOnClickListener
                if (txVodPlayer?.isPlaying == true) {
                    txVodPlayer?.pause()
                    show(viewBinding.ivPlayIcon)
                } else {
                    txVodPlayer?.resume()
                    hide(viewBinding.ivPlayIcon)
                }
            }
        }
    }

    companion object {
        /**
         * info goes into a field, not into the arguments Bundle, so only this instance holds it.
         */
        fun newInstance(info: HighlightEntity.HighlightItem): HighlightVideoFragment {
            return HighlightVideoFragment().apply {
                arguments = Bundle()
                this.info = info
            }
        }
    }
}
