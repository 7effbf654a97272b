/*
 * Shows the whole seconds left on the pay dialog's ctvCoin view once per second, then hides that
 * view when the countdown ends.
 */
package com.talrera.module.common

import android.os.CountDownTimer

import com.talrera.voicebroadcast.databinding.DailogPayCoinBinding

class CoinCountDownTimer(val binding: DailogPayCoinBinding, val dialog: PayCoinDialog, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the remainder, so 2999 ms shows as 2s.
        val seconds = millisUntilFinished / 1000
        binding.ctvCoin.setLeftText("${seconds}s")
    }

    override fun onFinish() {
        dialog.invisiableView(binding.ctvCoin)
    }
}
