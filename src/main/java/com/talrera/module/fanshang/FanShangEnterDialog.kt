/*
 * Pops up a short-lived dialog for one ShangChiBean. It embeds a FanShangShowFragment for the
 * data, shows the left and total counts, and closes itself after a three-second countdown. The
 * countdown starts in onViewCreated and is cancelled in onDestroyView, so its callbacks stop once
 * the view is gone.
 */
package com.talrera.module.fanshang

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.fragment.app.DialogFragment

import com.dravitor.wheretogo.R
import com.talrera.bean.other.ShangChiBean
import com.talrera.module.base.CompatDialogK
import com.talrera.voicebroadcast.databinding.DialogFanshangEnterBinding

class FanShangEnterDialog : CompatDialogK<DialogFanshangEnterBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(data: ShangChiBean): FanShangEnterDialog {
            val args = Bundle()
            val fragment = FanShangEnterDialog()
            fragment.arguments = args
            fragment.data = data
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.iv)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // data lives only in a field set by newInstance, so a dialog rebuilt without it closes at
        // once.
        if (!::data.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.apply {
            val frag = FanShangShowFragment.newInstance(data)
            childFragmentManager.beginTransaction().add(R.id.mw, frag).commitAllowingStateLoss()

            tvCount.text = "赏品数量（余${data.leftNum}件/总数${data.poolNum}件）"
        }
        timer.start()
    }

    override fun onDestroyView() {
        timer.cancel()
        super.onDestroyView()
    }

    /**
     * lazy builds the timer on first use: 3000 ms in total, with a tick every 1000 ms.
     */
    private val timer: MyTimer by lazy {
        MyTimer(3000, 1000)
    }

    private lateinit var data: ShangChiBean

    private inner class MyTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so adding 1 rounds up: 2999 ms left shows 3s, and 999 ms
            // shows 1s.
            val seconds = millisUntilFinished / 1000 + 1
            // Show the remaining seconds before the dialog closes itself
            viewBinding?.tvTime?.text = "（${seconds}s 后自动关闭弹框 左下角详情可查看）"
        }
    }
}
