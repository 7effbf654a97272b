/*
 * Routes delayed messages on the given looper to fragment actions by their what code. These
 * actions start the game with arg1, request the result, close the order dialog, handle timeouts,
 * run the chip animations and repeat a ping. Some codes first remove their pending copies, so
 * several posts of the same code lead to only one action.
 */
package com.talrera.module.wwj

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.lifecycleScope
import com.talrera.compose.util.PingManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 抓娃娃主页面Handler
 * 用于处理延迟消息和定时任务
 *
 */
class WaWaMainHandler(
    private val fragment: WaWaFragmentV2,
    looper: Looper
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1070 -> {
                // Dropping the other queued 1070 messages means the game starts once, even if the
                // start was posted several times.
                removeMessages(1070)
                fragment.startGame(msg.arg1)
            }
            // Unlike 1070, queued copies of 1000 are not removed, so each one requests the result.
            1000 -> fragment.reqGameResult(null)
            1021 -> {
                removeMessages(1021)
                // The dialog is dismissed only when it exists and is showing.
                if (fragment.orderHandlerDialog != null && fragment.orderHandlerDialog!!.isShowing) fragment.orderHandlerDialog!!.dismissDialog()
            }
            1080 -> fragment.handleIdleCheckTimeout()
            1060 -> {
                removeMessages(1060)
                fragment.showWaitingSureDialog()
            }
            200 -> fragment.doChipFlyAnimation(null)
            10000 -> fragment.doChipFullAnimation()
            1040 -> fragment.handleOverFiveMinute()
            1050 -> fragment.doChipFirstEnterAnimation()
            // The ping runs on Dispatchers.IO in the fragment's lifecycleScope, and onStatistics
            // is called on that thread. While the coroutine is active it reposts 2000 after 2000
            // ms, which forms a loop about every two seconds that stops reposting once the scope
            // is cancelled.
            2000 -> fragment.lifecycleScope.launch(Dispatchers.IO) {
                val ping = PingManager.ping()
                fragment.onStatistics(ping)
                if (isActive) sendEmptyMessageDelayed(2000, 2000)
            }
        }
    }
}
