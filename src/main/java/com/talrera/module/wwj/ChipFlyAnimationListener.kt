/*
 * Shows chipImg while the fly animation runs. When it ends, notifies the optional compose
 * listener, hides chipImg, puts its scale and alpha back to 1 so the next flight starts unscaled,
 * and then starts the fragment's chip box and count animation.
 */
package com.talrera.module.wwj

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.talrera.module.chipCompose.IChipComposeListener

/**
 * 筹码飞行动画监听器
 */
class ChipFlyAnimationListener(
    private val fragment: WaWaFragmentV2,
    private val listener: IChipComposeListener?
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // The safe calls skip the change when viewBinding or clMain is null.
        fragment.viewBinding?.clMain?.chipImg?.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        listener?.finished()
        fragment.viewBinding?.clMain?.chipImg?.visibility = View.INVISIBLE
        fragment.viewBinding?.clMain?.chipImg?.scaleX = 1f
        fragment.viewBinding?.clMain?.chipImg?.scaleY = 1f
        fragment.viewBinding?.clMain?.chipImg?.alpha = 1f
        fragment.animateChipBoxAndCount()
    }
}
