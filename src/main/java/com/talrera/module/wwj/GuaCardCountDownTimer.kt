/*
 * Ticks once a second and shows the remaining whole seconds in tvSureSecond. On finish it
 * dismisses the fragment's endGameDialog, clears the field and calls giveUpKeep.
 */
package com.talrera.module.wwj

import android.os.CountDownTimer
import com.talrera.voicebroadcast.databinding.FrWawaRoomV2MainBinding

/**
 * 刮卡倒计时器
 *
 */
class GuaCardCountDownTimer(
    private val binding: FrWawaRoomV2MainBinding,
    private val fragment: WaWaFragmentV2,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 4999 ms left shows 4.
        val secondsLeft = millisUntilFinished / 1000
        binding.tvSureSecond.text = secondsLeft.toString()
    }

    override fun onFinish() {
        fragment.endGameDialog?.dismissAllowingStateLoss()
        fragment.endGameDialog = null
        fragment.giveUpKeep()
    }
}
