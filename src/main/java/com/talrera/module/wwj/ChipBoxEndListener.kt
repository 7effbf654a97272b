/*
 * When the box animation it is attached to ends, adds a fresh ChipCountUpdateListener to
 * lottieChip and plays it, which chains the box animation into the chip count update.
 */
package com.talrera.module.wwj

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.talrera.voicebroadcast.databinding.FrWawaRoomV2MainBinding

/**
 * 筹码盒子动画结束监听器
 *
 */
class ChipBoxEndListener(
    private val binding: FrWawaRoomV2MainBinding,
    private val fragment: WaWaFragmentV2
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        binding.lottieChip.addAnimatorListener(ChipCountUpdateListener(binding, fragment))
        binding.lottieChip.playAnimation()
    }
}
