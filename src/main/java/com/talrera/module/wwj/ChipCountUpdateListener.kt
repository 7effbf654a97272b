/*
 * Runs once lottieChip finishes playing. It resets the animation and removes itself, then adds one
 * to the "current/max" chip count text, and calls the fragment's full-chip animation when the
 * count reaches max.
 */
package com.talrera.module.wwj

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.talrera.voicebroadcast.databinding.FrWawaRoomV2MainBinding

/**
 * 筹码数量更新动画监听器
 *
 */
class ChipCountUpdateListener(
    private val binding: FrWawaRoomV2MainBinding,
    private val fragment: WaWaFragmentV2
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        binding.lottieChip.progress = 0f
        // ChipBoxEndListener adds a new instance on every play, so each instance removes itself to
        // avoid firing again on later plays.
        binding.lottieChip.removeAnimatorListener(this)

        val chipCountTip = binding.tvChipCount.text.toString()
        val lfs = chipCountTip.split("/")
        // If the text does not hold exactly one slash, or either part is not a number, the count
        // is left unchanged.
        if (lfs.size != 2) {
            return
        }

        val lf = lfs[0].toIntOrNull() ?: return
        val cur = (lf + 1)
        val max = lfs[1].toIntOrNull() ?: return

        binding.tvChipCount.text = "$cur/$max"

        // For example, "2/3" becomes "3/3" and triggers doChipFullAnimation unless lottieChipStar
        // is already animating, while "1/3" becomes "2/3" and stops here.
        if (cur < max || binding.lottieChipStar.isAnimating) {
            return
        }

        fragment.doChipFullAnimation()
    }
}
