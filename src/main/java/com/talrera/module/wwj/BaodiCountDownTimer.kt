/*
 * Runs a once-a-second countdown from remain milliseconds. Each tick rewrites tvBaodiCoundown as
 * hours:minutes:seconds, and at the end the fragment hides consBaodi.
 */
package com.talrera.module.wwj

import android.os.CountDownTimer
import com.talrera.voicebroadcast.databinding.FrWawaRoomV2MainBinding

/**
 * 文件名称 com.talrera.module.wwj.BaodiCountDownTimer
 *
 */
class BaodiCountDownTimer(
    private val binding: FrWawaRoomV2MainBinding,
    private val fragment: WaWaFragmentV2,
    remain: Long,
) : CountDownTimer(remain, 1000) {
    override fun onFinish() {
        fragment.hide(binding.consBaodi)
    }

    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000

        // Integer division drops leftover milliseconds. For example, 3725000 ms gives 3725 s, so
        // h=1, m=2, s=5, shown as 01:02:05结束.
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60

        binding.tvBaodiCoundown.text = String.format("%02d:%02d:%02d结束", h, m, s)
    }

}
