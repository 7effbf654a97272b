/*
 * Runs a ten-second circular countdown that offers a way back to the room or another choice, and
 * reports the outcome to the listener given to newInstance. isClickedButton is shared by the timer
 * callback, the click handler and the dismiss listener, so exactly one outcome is reported per
 * path.
 */
package com.talrera.module.dialog

import android.os.Bundle
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.module.base.CompatDialogK
import com.talrera.voicebroadcast.databinding.DialogIdleRecommendBinding

class IdleRecommendDialog : CompatDialogK<DialogIdleRecommendBinding>(), View.OnClickListener {

    /**
     * Set before each report, so the dismiss listener registered in onCreate does not report
     * onTimeout again.
     */
    private var isClickedButton: Boolean = false
    private var listener: IIdleRecommendListener? = null
    private var leftTime = 10 // 倒计时总时长10秒
    
    // 倒计时回掉接口
    interface IIdleRecommendListener {
        fun onBackToRoom() // 返回房间
        fun onTimeout()    // 倒计时结束、未选择返回房间
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: IIdleRecommendListener): IdleRecommendDialog {
            val dialog = IdleRecommendDialog()
            dialog.listener = listener
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Any dismissal not preceded by a button press or the timer's end is reported as a
        // timeout.
        setOnDismissListening {
            if (!isClickedButton) {
                // 用户没有点击任何按钮直接关闭
                listener?.onTimeout()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        startCountdown()
        
        viewBinding?.stBackRoom?.setOnClickListener(this)
        viewBinding?.stOtherDoll?.setOnClickListener(this)
    }

    private fun startCountdown() {
        viewBinding?.circleClock?.let { clock ->
            clock.setMax(leftTime)
            clock.setLeftSecs(leftTime)
            clock.setTimeFinishListener {
                // The flag guards against reporting twice when a click and the timer end close
                // together.
                if (!isClickedButton) {
                    isClickedButton = true
                    listener?.onTimeout()
                    dismissAllowingStateLoss()
                }
            }
            clock.start()
        }
    }

    override fun onDestroy() {
        // Stops the clock so its finish callback cannot fire after the dialog is destroyed.
        viewBinding?.circleClock?.cancel()
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.a68 -> {
                isClickedButton = true
                listener?.onBackToRoom()
            }
            // This button also reports onTimeout, the same outcome as letting the countdown run
            // out.
            R.id.a6u -> {
                isClickedButton = true
                listener?.onTimeout()
            }
        }
        // Both buttons set the flag first, so this dismissal stays silent in the dismiss listener.
        dismissAllowingStateLoss()
    }
}
